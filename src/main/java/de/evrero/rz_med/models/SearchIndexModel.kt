/*
 * Holds one search index entry as mutable id, parent, page and content fields, with companion
 * string constants for those names plus sortId, which has no field.
 */
package de.evrero.rz_med.models

class SearchIndexModel(
    id: Int,
    parent: String,
    page: Int,
    content: String
) {
    var id: Int = -1
    var parent: String = ""
    var page: Int = -1
    var content: String = ""

    companion object{
        val id = "id"
        val sortId = "sortId"
        val parent = "parent"
        val page = "page"
        val content = "content"

    }

    init {
        this.id = id;
        this.parent = parent
        this.page = page
        this.content = content
    }
}
