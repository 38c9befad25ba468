/*
 * Single-method listener that receives the InstrumentSetModel of an instrument set item.
 */
package de.evrero.rz_med.onClickListener

import de.evrero.rz_med.models.InstrumentSetModel

interface onInstrumentSetsItemClick {
    fun onInstrumentSetsItemClick(instrumentSetModel: InstrumentSetModel)
}
