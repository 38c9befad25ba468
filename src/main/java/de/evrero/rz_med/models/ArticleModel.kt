/*
 * Holds one article with its number, German and English descriptions and an external flag, all
 * copied from the constructor in init. The companion strings are key names matching the
 * properties, plus sortId, which has no property here.
 */
package de.evrero.rz_med.models

class ArticleModel(id: Int, number: String, descriptionDE: String, descriptionEN: String, isExternal: Boolean) {
    var id = -1
    var number = ""
    var descriptionDE = ""
    var descriptionEN = ""
    var isExternal = false

    companion object {
        val id = "id"
        val sortId = "sortId"
        val number = "number"
        val descriptionDE = "descriptionDE"
        val descriptionEN = "descriptionEN"
    }

    init {
        this.id = id
        this.number = number
        this.descriptionDE = descriptionDE
        this.descriptionEN = descriptionEN
        this.isExternal = isExternal
    }
}
