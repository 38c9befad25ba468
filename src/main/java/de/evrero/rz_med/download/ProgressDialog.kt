/*
 * Wraps a Dialog showing the progress_dialog layout, with a title, a message, a percentage text, a
 * progress bar and a retry button. The constructor builds the dialog without a title bar and with
 * a transparent background, stops back press and outside touch from closing it, and tints the bar.
 * Callers then update the texts and the progress and call show and dismiss, both of which do
 * nothing when the dialog is already in the requested state.
 */
package de.evrero.rz_med.download

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import de.evrero.rz_med.R

class ProgressDialog(context: Context) {
    private var _dialog: Dialog? = null
    private val _tvTitle: TextView
    private val _tvMessage: TextView
    private val _tvProgress: TextView
    private val _progressBar: ProgressBar
    private val _btnRetry: Button

    init {
        _dialog = Dialog(context)
        // The no-title feature has to be requested before the content view is set, otherwise
        // Android throws.
        _dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        _dialog!!.window!!.setContentView(R.layout.progress_dialog)
        _tvTitle = _dialog!!.findViewById(R.id.tvTitle)
        _tvMessage = _dialog!!.findViewById(R.id.tvMessage)
        _tvProgress = _dialog!!.findViewById(R.id.tvProgress)
        _progressBar = _dialog!!.findViewById(R.id.pbLoading)
        _btnRetry = _dialog!!.findViewById(R.id.btnRetry)
        _progressBar.max = 100
        _progressBar.progress = 0
        // The bar starts at 1 of 100 rather than 0.
        _progressBar.incrementProgressBy(1)
        _dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(false, null)
        setCanceledOnTouchOutside(false)
        setColor(ContextCompat.getColor(context, R.color.purple_200))
    }

    fun setColor(colour: Int) {
        // Tinting both lists gives the bar the same colour whether it is indeterminate or not.
        _progressBar.progressTintList = ColorStateList.valueOf(colour)
        _progressBar.indeterminateTintList = ColorStateList.valueOf(colour)
    }

    fun show() {
        if (!_dialog!!.isShowing) {
            if (_dialog != null) {
                _dialog!!.show()
            }
        }
    }

    fun dismiss() {
        if (_dialog!!.isShowing) {
            if (_dialog != null) {
                _dialog!!.dismiss()
            }
        }
    }

    fun enableRetryButton(listener: View.OnClickListener) {
        _btnRetry.visibility = Button.VISIBLE
        _btnRetry.setOnClickListener(listener)
    }

    fun setCancelable(cancelable: Boolean, listener: DialogInterface.OnCancelListener?) {
        _dialog!!.setCancelable(cancelable)
        _dialog!!.setOnCancelListener(listener)
    }

    fun setCanceledOnTouchOutside(flag: Boolean) {
        _dialog!!.setCanceledOnTouchOutside(flag)
    }

    fun setTitle(title: String) {
        _tvTitle.text = title
    }

    fun setMessage(message: String) {
        _tvMessage.text = message
    }

    fun setProgressPercText(message: String) {
        _tvProgress.text = message
    }

    fun setProgress(progress: Int) {
        // Switches the bar to determinate mode, so the value shows as a fraction of the max of
        // 100.
        _progressBar.isIndeterminate = false
        _progressBar.progress = progress
    }

    fun isShowing(): Boolean {
        return _dialog!!.isShowing
    }
}
