/*
 * Shows a title-less dialog on a transparent background whose list of page results follows what
 * the user types. The constructor builds everything at once. It sizes the container from the
 * screen height, connects a vertical RecyclerView to a SearchWithEditTextAdapter, and attaches a
 * text watcher. On each text change the watcher queries PayloadDatabase with the typed text and
 * the subject's identifier string, keeps only the page numbers, and replaces the adapter's list;
 * clearing the text empties the list. A tap on a result goes straight to the supplied callback.
 */
package de.evrero.rz_med.views._common

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.Window
import android.widget.EditText
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import de.evrero.rz_med.R
import de.evrero.rz_med.data.PayloadDatabase
import de.evrero.rz_med.onClickListener.onSearchItemClick

class SearchDialogWithEditTextDialog(
    activity: Activity?,
    subject: CommonFragmentModelInterface,
    onSearchItemClickCallback: onSearchItemClick
) {

    var dialog: Dialog? = null
    var rv_search: RecyclerView? = null
    var rlDialogMainContainer: RelativeLayout? = null
    var et_search: EditText? = null

    init {
        // activity must be non-null, or the !! throws here before any view exists; after this line
        // it is smart-cast to non-null, which is why the later uses need no further !!.
        dialog = Dialog(activity!!)
        // The feature request has to come before setContentView, because the window refuses
        // feature requests once content is set.
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window!!.setContentView(R.layout.layout_search_dialog_with_edittext)
        dialog!!.setCancelable(false)
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.window!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )

        // If the container or its layoutParams is null, the height change below is skipped without
        // error.
        rlDialogMainContainer = dialog!!.findViewById(R.id.rlDialogMainContainer)
        val defaultDisplay = activity.windowManager.defaultDisplay
        val displayMetrics = DisplayMetrics()
        defaultDisplay.getMetrics(displayMetrics)
        // heightPixels is the full display height in pixels; a 1920-pixel screen gives (1920 /
        // 1.5).toInt() = 1280 for the container.
        val dialogHeight = displayMetrics.heightPixels
        // The dialog takes two thirds of the screen height
        rlDialogMainContainer?.layoutParams?.height = (dialogHeight / 1.5).toInt()

        et_search = dialog!!.findViewById(R.id.et_search)
        rv_search = dialog!!.findViewById(R.id.rv_search)
        rv_search?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        // This one adapter instance lasts as long as the dialog; the watcher below captures it and
        // swaps its list on every text change.
        val searchWithEditTextAdapter = SearchWithEditTextAdapter(activity, onSearchItemClickCallback)
        rv_search?.adapter = searchWithEditTextAdapter

        et_search?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Null or empty text clears the results rather than searching with an empty query.
                if(charSequence != null && charSequence.isNotEmpty()) {

                    // Each search index is reduced to its page, keeping the order and any repeats
                    // exactly as getSearchIndexes returns them.
                    val pages = PayloadDatabase.getSearchIndexes(charSequence.toString(), subject.getIdentifierString()).map {
                        it.page
                    }
                    // addItems replaces the list rather than appending, so only the latest query's
                    // pages are shown.
                    searchWithEditTextAdapter.addItems(pages)
                }
                else{
                    searchWithEditTextAdapter.removeAll()
                }

            }

            override fun afterTextChanged(p0: Editable?) {
            }

        })
    }

    /**
     * Throws if dialog has been set to null; the constructor always assigns it.
     */
    fun isShowing() = dialog!!.isShowing

    fun show() {
        // The guard keeps a repeated show call from acting on a dialog that is already open.
        if (!dialog!!.isShowing) dialog?.show()
    }

    fun dismiss() {
        if (dialog != null && dialog!!.isShowing) dialog!!.dismiss()
    }

    fun setCancelable(cancelable: Boolean){
        dialog!!.setCancelable(cancelable)
    }

    fun setCanceledOnTouchOutside(flag: Boolean){
        dialog!!.setCanceledOnTouchOutside(flag)
    }
}
