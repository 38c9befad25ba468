/*
 * Single-method listener that receives a model item as an untyped object.
 */
package de.evrero.rz_med.onClickListener

interface onModelItemClick {
    fun onModelItemClick(model: Any)
}
