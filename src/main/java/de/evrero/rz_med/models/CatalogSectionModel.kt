/*
 * Holds one catalogue section, a page range tied to a catalogue id, and serves it through
 * CommonFragmentModelInterface with an identifier string and thumbed documents fetched from
 * PayloadDatabase by its thumbedDocument value. The companion strings repeat the property names
 * and add sortId, which has no property.
 */
package de.evrero.rz_med.models

import de.evrero.rz_med.data.PayloadDatabase
import de.evrero.rz_med.views._common.CommonFragmentModelInterface

class CatalogSectionModel(
    id: Int, catalog: Int, name: String, firstPage: Int, lastPage: Int,
    thumbedDocument: String
) :
    CommonFragmentModelInterface {
    companion object {
        val id = "id"
        val sortId = "sortId"
        val catalog = "catalog"
        val name = "name"
        val firstPage = "firstPage"
        val lastPage = "lastPage"
        val thumbedDocument = "thumbedDocument"
    }

    override var id: Int = -1
        private set
    var catalog: Int = -1
    override var name: String = ""
        private set
    var firstPage: Int = -1
    var lastPage: Int = -1
    var thumbedDocument: String = ""

    /**
     * Here the bare names are the constructor parameters, so each line copies an argument over the
     * -1 or empty default.
     */
    init {
        this.id = id
        this.catalog = catalog
        this.name = name
        this.firstPage = firstPage
        this.lastPage = lastPage
        this.thumbedDocument = thumbedDocument
    }

    override fun getIdentifierString(): String {
        return "CatalogSection-${this.id}"
    }

    override fun getThumbedDocuments(): List<ThumbedDocumentModel> {
        return PayloadDatabase.getThumbedDocuments(this.thumbedDocument)
    }

}
