/*
 * Describes a catalog-like model: name, id, identifier string and thumbnailed documents.
 */
package de.evrero.rz_med.views._common

import de.evrero.rz_med.models.ThumbedDocumentModel

interface CommonFragmentModelInterface {
    val name: String
    fun getIdentifierString(): String
    val id: Int
    fun getThumbedDocuments(): List<ThumbedDocumentModel>
}
