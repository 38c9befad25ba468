/*
 * Pairs an instrument set id with its name; the companion keys also list sortId.
 */
package de.evrero.rz_med.models

class InstrumentSetModel(id: Int, name: String) {
    companion object {
        val id = "id"
        val sortId = "sortId"
        val name = "name"
    }

    var id: Int = -1
    var name: String = ""

    init {
        this.id = id
        this.name = name
    }

}
