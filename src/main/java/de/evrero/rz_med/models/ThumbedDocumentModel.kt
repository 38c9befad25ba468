/*
 * Holds a page number and file name, with companion string constants for those names plus subject,
 * which has no matching field.
 */
package de.evrero.rz_med.models

class ThumbedDocumentModel(
    page: Int,
    fileName: String
) {
    var page: Int = -1
    var fileName: String = ""

    companion object{
        val subject = "subject"
        val page = "page"
        val fileName = "fileName"

    }

    init {
        this.page = page
        this.fileName = fileName
    }
}
