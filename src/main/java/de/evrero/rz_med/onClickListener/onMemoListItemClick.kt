/*
 * Single-method listener that receives the MemoModel of a memo list item.
 */
package de.evrero.rz_med.onClickListener

import de.evrero.rz_med.models.MemoModel

interface onMemoListItemClick {
    fun onMemoListItemClick(memoModel: MemoModel)
}
