/*
 * Single-method listener that receives the InstrumentSetBundleModel of a bundle list item.
 */
package de.evrero.rz_med.onClickListener

import de.evrero.rz_med.models.InstrumentSetBundleModel

interface onInstrumentSetBundleItemClick {
    fun onInstrumentSetBundleItemClick(instrumentSetBundleModel: InstrumentSetBundleModel)
}
