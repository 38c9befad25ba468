/*
 * Opens a title-less dialog for picking a catalog section or a page, and builds it fully in the
 * constructor. When sections are non-empty and isPrint is false, the list scrolls vertically and
 * shows section names; otherwise it scrolls horizontally and shows page numbers. This matches the
 * mode test in SelectSectionPageAdapter. A tap forwards the zero-based position to
 * fragment.update. The title text is set separately through setTitle.
 */
package de.evrero.rz_med.views._common

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import de.evrero.rz_med.R
import de.evrero.rz_med.models.CatalogSectionModel
import de.evrero.rz_med.models.ThumbedDocumentModel
import de.evrero.rz_med.onClickListener.onSearchItemClick

class SelectSectionPageDialog(
    activity: Activity?,
    thumbedDocuments: List<ThumbedDocumentModel>,
    sections: List<CatalogSectionModel>?,
    isPrint:Boolean,
    fragment: SelectSectionPageDialogFragmentInterface
) {

    var dialog: Dialog? = null
    var tv_search_dialog_title: TextView? = null
    var rv_search: RecyclerView? = null

    init {
        // activity must be non-null; after the !! it is smart-cast, so it can be passed below as
        // the layout manager's and adapter's Context.
        dialog = Dialog(activity!!)
        // The feature request must come before setContentView, or the window throws.
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window!!.setContentView(R.layout.layout_search_dialog)
        dialog!!.setCancelable(false)
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.window!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        tv_search_dialog_title = dialog!!.findViewById(R.id.tv_search_dialog_title)
        rv_search = dialog!!.findViewById(R.id.rv_search)
        // This test has to match the one in SelectSectionPageAdapter; if the two drifted apart, a
        // mode would get the wrong scroll direction.
        if (sections != null && sections.size > 0 && isPrint == false)
            rv_search?.layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        else
            rv_search?.layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)

        // The listener only forwards the position and does not close the dialog; any dismissal is
        // left to the caller.
        rv_search?.adapter = SelectSectionPageAdapter(activity, thumbedDocuments, sections, isPrint, object : onSearchItemClick {
            override fun onSearchItemClick(position: Int) {
                fragment.update(position)
            }
        })
    }

    fun isShowing() = dialog!!.isShowing

    fun show() {
        if (!dialog!!.isShowing) dialog?.show()
    }

    fun dismiss() {
        if (dialog != null && dialog!!.isShowing) dialog!!.dismiss()
    }

    fun setCancelable(cancelable: Boolean) {
        dialog!!.setCancelable(cancelable)
    }

    fun setCanceledOnTouchOutside(flag: Boolean) {
        dialog!!.setCanceledOnTouchOutside(flag)
    }

    fun setTitle(title:String){
        // Does nothing if the layout has no tv_search_dialog_title view.
        tv_search_dialog_title?.text = title
    }
}
