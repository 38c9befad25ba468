/*
 * Links an instrument set id to an amount and an article number string; unlike the other models,
 * its companion keys have no id or sortId.
 */
package de.evrero.rz_med.models

class InstrumentSetBundleModel(instrumentSet: Int, amount: Int, artNr: String) {
    companion object {
        val instrumentSet = "instrumentSet"
        val amount = "amount"
        val artNr = "artNr"
    }

    var instrumentSet: Int = 0
    var amount: Int = 0
    var artNr: String = ""

    init {
        this.instrumentSet = instrumentSet
        this.amount = amount
        this.artNr = artNr
    }

}
