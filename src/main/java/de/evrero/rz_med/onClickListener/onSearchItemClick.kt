/*
 * Single-method listener that receives only the list position of a search item.
 */
package de.evrero.rz_med.onClickListener

interface onSearchItemClick {
    fun onSearchItemClick(position: Int)
}
