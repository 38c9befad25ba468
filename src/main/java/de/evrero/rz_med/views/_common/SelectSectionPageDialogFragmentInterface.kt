/*
 * Receives the zero-based row position tapped in SelectSectionPageDialog.
 */
package de.evrero.rz_med.views._common

interface SelectSectionPageDialogFragmentInterface {

    fun update(position: Int)

}
