/*
 * Holds a manual group id and two names, name_en and name_de, with companion keys of the same
 * names plus sortId.
 */
package de.evrero.rz_med.models

class ManualGroupModel(id: Int, name_en: String, name_de: String) {
    companion object {
        val id = "id"
        val sortId = "sortId"
        val name_en = "name_en"
        val name_de = "name_de"
    }

    var id: Int = -1
    var name_en: String = ""
    var name_de: String = ""

    init {
        this.id = id
        this.name_en = name_en
        this.name_de = name_de
    }

}
