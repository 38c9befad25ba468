/*
 * Holds an article reference with a company, a number and an Int public value, all copied in init;
 * public is backticked because it is a Kotlin keyword, and the companion strings name the
 * properties.
 */
package de.evrero.rz_med.models

class ArticleReferenceModel(id: Int, articleNumber: String, company: Long, number: String, publicValue: Int) {
    var id = -1
    var articleNumber = ""
    var company: Long = -1
    var number = ""
    var `public` = -1

    companion object {
        val id = "id"
        val articleNumber = "articleNumber"
        val company = "company"
        val number = "number"
        val `public` = "public"
    }

    init {
        this.id = id
        this.articleNumber = articleNumber
        this.company = company
        this.number = number
        this.`public` = publicValue
    }
}
