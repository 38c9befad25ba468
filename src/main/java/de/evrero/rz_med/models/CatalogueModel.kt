/*
 * Holds one catalogue's metadata and exposes it through CommonFragmentModelInterface; its
 * identifier string "Catalog-<id>" can be turned back into a model by the companion, which looks
 * the id up in PayloadDatabase.
 */
package de.evrero.rz_med.models

import de.evrero.rz_med.data.PayloadDatabase
import de.evrero.rz_med.views._common.CommonFragmentModelInterface

class CatalogueModel(
    id: Int, name: String, thumbnail_210: String, searchIndexes: String, uploadTimestamp: Long,
    appIcon: String,
    thumbedDocument: String
) :
    CommonFragmentModelInterface {
    companion object {
        val id = "id"
        val sortId = "sortId"
        val name = "name"
        val thumbnail_210 = "thumbnail_210"
        val searchIndexes = "searchIndexes"
        val uploadTimestamp = "uploadTimestamp"
        val appIcon = "appIcon"
        val thumbedDocument = "thumbedDocument"

        /**
         * Parses the text after the first '-', so "Catalog-7" yields id 7; a string without '-'
         * throws IndexOutOfBoundsException and a non-numeric part throws NumberFormatException.
         */
        fun getFromIdentifierString(identifier: String): CatalogueModel? {
            return PayloadDatabase.getCatalog(identifier.split('-').get(1).toInt())
        }
    }

    /**
     * id and name are assigned only in init; the other properties stay writable from outside.
     */
    override var id: Int = 0
        private set
    override var name: String = ""
        private set
    var thumbnail_210: String = ""
    var searchIndexes: String = ""
    var uploadTimestamp: Long = -1
    var appIcon: String = ""
    var thumbedDocument: String = ""

    init {
        this.id = id
        this.name = name
        this.thumbnail_210 = thumbnail_210
        this.searchIndexes = searchIndexes
        this.uploadTimestamp = uploadTimestamp
        this.appIcon = appIcon
        this.thumbedDocument = thumbedDocument
    }

    override fun getIdentifierString(): String {
        return "Catalog-${this.id}"
    }

    override fun getThumbedDocuments(): List<ThumbedDocumentModel> {
        return PayloadDatabase.getThumbedDocuments(this.thumbedDocument)
    }

}
