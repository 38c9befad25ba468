package de.evrero.rz_med.views._common

import de.evrero.rz_med.models.ThumbedDocumentModel

/**
 * Model shown by CatalogFragment: name titles the toolbar, id finds sections.
 */
interface CommonFragmentModelInterface {
    val name: String
    val identifierString: String
    val id: Int
    val thumbedDocuments: List<ThumbedDocumentModel>
}
