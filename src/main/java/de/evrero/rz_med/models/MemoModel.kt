/*
 * Holds a memo id and text; the companion gives TABLE_NAME "MyMemo" and the ID and MemoText keys.
 */
package de.evrero.rz_med.models

class MemoModel(ID: Int, MemoText: String) {
    companion object {
        val TABLE_NAME = "MyMemo"

        val ID = "ID"
        val MemoText = "MemoText"
    }

    var ID: Int = -1
    var MemoText: String = ""

    init {
        this.ID = ID
        this.MemoText = MemoText
    }

}
