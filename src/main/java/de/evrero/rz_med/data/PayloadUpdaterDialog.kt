/*
 * Builds the two modal dialogs shown before payload files are fetched. Each states the summed
 * download size and adds a warning when the active network is metered. The passed listener runs
 * only on the positive button. The update dialog can also be closed with its negative button,
 * while the initial dialog offers no choice but to download.
 */
package de.evrero.rz_med.data

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import de.evrero.rz_med.utilities.Environment

object PayloadUpdaterDialog {
    fun showUpdateDialog(
        activity: Activity,
        filesToDownload: List<PayloadFileEntry>,
        listener: DialogInterface.OnClickListener
    ) {
        var builder: AlertDialog.Builder = AlertDialog.Builder(activity)
        builder.setTitle("Data update is available")
        var message = "There are f.e updated catalogs, brochures or articles\nUpdate size: ${
            _getUpdateSize(
                filesToDownload
            )
        }\n\nDo you want to start the update now?"

        // The metered-network warning is appended after the size line, so it ends the message.
        if (Environment.isActiveNetworkRestricted(activity)) {
            message += "\n\nWarning: \nYou are connected to a metered/mobile network"
        }
        builder.setMessage(message)
        // Back presses and taps outside the dialog do not close it, so the user must choose a
        // button.
        builder.setCancelable(false)
        builder.setPositiveButton("Yes, update now") { dialog, which ->
            dialog?.dismiss()
            listener.onClick(dialog, which)
        }
        builder.setNegativeButton("No, later") { dialog, which ->
            dialog?.dismiss()
        }
        builder.show()
    }

    fun showInitialLoadDialog(
        activity: Activity,
        filesToDownload: List<PayloadFileEntry>,
        listener: DialogInterface.OnClickListener
    ) {
        var builder: AlertDialog.Builder = AlertDialog.Builder(activity)
        builder.setTitle("Welcome to the Acme Android App!")
        var message =
            "Thank you for downloading the app and welcome to the Acme Android App!\n\nThis app provides a high quality selection of catalogs, brochures, videos, articles, among other data.\nBecause of the hugh selection, you have to download the payload before you can use it. \nAs a benefit, you can us the app offline on the road!\n\nData size to download: ${
                _getUpdateSize(
                    filesToDownload
                )
            }\n\nDo you want to start the download now?"

        if (Environment.isActiveNetworkRestricted(activity)) {
            message += "\n\nWarning: \nYou are connected to a metered/mobile network"
        }

        builder.setMessage(message)
        builder.setCancelable(false)
        builder.setPositiveButton("Yes, download now") { dialog, which ->
            dialog?.dismiss()
            listener.onClick(dialog, which)
        }
        builder.show()
    }

    /**
     * Sums the entry sizes as bytes, converts them to MiB and rounds to a whole number with rint,
     * which rounds halves to even. So 3,670,016 bytes is 3.5 MiB and shows as "4.0 MiB", while 2.5
     * MiB shows as "2.0 MiB".
     */
    private fun _getUpdateSize(filesToDownload: List<PayloadFileEntry>): String {
        var size: Double = 0.0
        filesToDownload.forEach { fileEntry ->
            size += fileEntry.size.toDouble()
        }

        return (Math.rint((size / 1024.0 / 1024.0)).toString()) + " MiB"
    }
}
