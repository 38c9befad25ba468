/*
 * Holds one brochure as a CommonFragmentModelInterface, with its texts copied in init and its
 * related thumbed documents fetched on demand from PayloadDatabase. getIdentifierString and
 * getFromIdentifierString form a round trip through strings of the form Brochure-<id>.
 */
package de.evrero.rz_med.models

import de.evrero.rz_med.data.PayloadDatabase
import de.evrero.rz_med.views._common.CommonFragmentModelInterface

class BrochureModel(id: Int,
                    name: String,
                    hasFlagNew: String,
                    thumbnail_210: String,
                    searchIndexes: String,
                    uploadTimestamp: String,
                    thumbedDocument: String): CommonFragmentModelInterface {
    override val id: Int
    override val name: String
    var hasFlagNew = ""
    var thumbnail_210 = ""
    var searchIndexes = ""
    var uploadTimestamp = ""
    var thumbedDocument = ""

    companion object {
        val id = "id"
        val sortId = "sortId"
        val name = "name"
        val hasFlagNew = "hasFlagNew"
        val thumbnail_210 = "thumbnail_210"
        val searchIndexes = "searchIndexes"
        val uploadTimestamp = "uploadTimestamp"
        val thumbedDocument = "thumbedDocument"

        // identifier has the form "Brochure-<id>"
        fun getFromIdentifierString(identifier: String): BrochureModel? {
            // For Brochure-12 the split gives Brochure and 12, so brochure 12 is loaded; an
            // identifier without a dash or with a non-numeric part throws instead of returning
            // null.
            return PayloadDatabase.getBrochure(Integer.parseInt(identifier.split('-')[1]))
        }
    }

    init {
        this.id = id
        this.name = name
        this.hasFlagNew = hasFlagNew
        this.thumbnail_210 = thumbnail_210
        this.searchIndexes = searchIndexes
        this.uploadTimestamp = uploadTimestamp
        this.thumbedDocument = thumbedDocument
    }

    override fun getIdentifierString(): String {
        return "Brochure-$id"
    }

    override fun getThumbedDocuments(): List<ThumbedDocumentModel> {
        // The stored thumbedDocument string is passed as the lookup key.
        return PayloadDatabase.getThumbedDocuments(thumbedDocument)
    }
}
