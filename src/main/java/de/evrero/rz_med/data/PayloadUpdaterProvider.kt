/*
 * Runs one update of the local payload. It shows a progress dialog, asks PayloadUpdater to search
 * for updates, then downloads and clears files. A single listener object does this work, and its
 * callbacks share the dialog, an error flag and the expected byte total. A search leads to
 * onUpdateAvailable, which either shows the initial load dialog on the first run or downloads at
 * once. A download error schedules one delayed new search. onCompleted either reports a failure or
 * clears unused files, records the time of success and notifies the caller. The updater and the
 * retry thread live in this object, so each call to begin replaces the updater.
 */
package de.evrero.rz_med.data

import android.app.Activity
import android.content.DialogInterface
import android.util.Log
import android.view.View
import android.widget.Toast
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import de.evrero.rz_med.download.ProgressDialog
import java.util.Calendar
import java.util.Date

object PayloadUpdaterProvider {

    private var _updater: PayloadUpdater? = null
    private var _retryThread: Thread? = null

    private var _lastSuccessDate: Date? = null
    val lastSuccessDate: Date?
        get() = _lastSuccessDate

    fun begin(
        activity: Activity,
        listener: PayloadUpdaterProviderListenerInterface
    )
    {

        // With no local database file, the run is forced: the dialog cannot be cancelled, and the
        // initial load dialog is shown once before downloading.
        var showInitialDialog = Payload.databaseFilePath == null
        val force = showInitialDialog

        var hasDownloadErrors = false
        var expectedCompletedSize = 0.0

        var progressDialog: ProgressDialog? = _getInitializedProgressDialog(activity, force, listener)
        progressDialog!!.show()

        _updater = PayloadUpdater()

        // Declared before it is assigned so the anonymous object can pass itself to download and
        // search from inside its own callbacks.
        var updateListener:PayloadUpdaterListenerInterface? = null
        updateListener = object : PayloadUpdaterListenerInterface {
            override fun onUpdateAvailable(
                filesToDownload: List<PayloadFileEntry>,
                filesToDelete: List<String>
            ) {

                /* Method to commence download */
                val onClickDownload = DialogInterface.OnClickListener { _, i ->

                    if(progressDialog == null){
                        // The dialog is null after the initial load dialog replaced it, so a fresh
                        // one is created when the user starts the download.
                        progressDialog = _getInitializedProgressDialog(activity, force, listener)
                        progressDialog!!.show()
                    }

                    // Reset on each attempt, so an error flag or size total from an earlier pass
                    // does not carry into this one.
                    hasDownloadErrors = false
                    expectedCompletedSize = 0.0

                    // The sum of all file sizes becomes the denominator for the byte-weighted
                    // progress in onDownloadCompleted.
                    filesToDownload.forEach {
                        expectedCompletedSize += it.size
                    }
                    progressDialog?.setMessage("Starting download...")
                    _updater!!.download(
                        filesToDownload,
                        filesToDelete,
                        updateListener!!
                    )
                }

                if(showInitialDialog){
                    progressDialog?.dismiss()
                    progressDialog = null

                    PayloadUpdaterDialog.showInitialLoadDialog(activity, filesToDownload, onClickDownload)

                    /* Do not show initial dialog again. If we update it, we download directly. */
                    showInitialDialog = false
                }else{
                    // After the first prompt, later searches, such as those after a retry,
                    // download without asking.
                    onClickDownload.onClick(null,0)
                }
            }
            override fun onDownloadError(download: Download, error: Error, throwable: Throwable?) {
                progressDialog?.setMessage("Error while receiving a file, retrying..")
                Log.e("Failed to download: ", download.url.toString())
                hasDownloadErrors = true

                /* Try again in 5 seconds; a pending retry also covers this file */
                if (_retryThread != null) return
                // The thread clears _retryThread itself after searching or being interrupted, so
                // at most one delayed search is pending at a time.
                _retryThread = Thread{
                    try {
                        Thread.sleep(5000)
                    } catch (e: InterruptedException) {
                        // The dialog was cancelled while waiting, so the search is dropped.
                        _retryThread = null
                        return@Thread
                    }
                    _updater!!.search(updateListener!!)
                    _retryThread = null
                }
                _retryThread!!.start()

            }
            override fun onError(message: String) {
                progressDialog?.setMessage("Error: $message")
                listener.onError(message)

                // Retrying replaces the dialog with a fresh searching dialog only if one is still
                // open, then starts over from the search.
                val onClickRetry = View.OnClickListener {
                    hasDownloadErrors = false
                    if(progressDialog != null) {
                        progressDialog!!.dismiss()
                        progressDialog = _getInitializedProgressDialog(activity, force, listener)
                        progressDialog!!.show()
                    }

                    _updater!!.search(updateListener!!)

                }

                /* Fill the progress bar and offer a retry */
                progressDialog?.setProgress(100)
                progressDialog?.enableRetryButton(onClickRetry)
            }
            override fun onDownloadCompleted(download: Download, doneCounter: Int, counter: Int, downloadedBytes: Double) {

                Log.e("Download completed: ", download.fileUri.toString())
                progressDialog?.setMessage("File No : $doneCounter / ${counter}")

                /* Calculate actual percentage of completed files. Weight progress by bytes to be written. */
                val progress:Double

                // With 200.0 bytes expected and 100.0 downloaded, progress is 5 + 0.5 * 95 = 52.5,
                // shown as 52%. With nothing expected, it stays at a fixed 50%.
                progress = if(expectedCompletedSize == 0.0) {
                    50.0
                }else{
                    (5 + downloadedBytes / expectedCompletedSize * 95)
                }
                progressDialog?.setProgress(progress.toInt())
                progressDialog?.setProgressPercText(progress.toInt().toString() + "%")

            }

            override fun onCompleted(filesToDelete: List<String>) {
                // Any failed file during this pass goes through onError, which leaves the retry
                // button in place and clears no files.
                if(hasDownloadErrors){
                    updateListener?.onError("Failed to download some files. Please retry")
                    return
                }

                /* Clear files which are no longer used and retain files which where just downloaded. */
                _updater!!.clear(filesToDelete)

                progressDialog?.dismiss()

                // Set only when a pass finishes without download errors; until then
                // lastSuccessDate is null.
                _lastSuccessDate = Calendar.getInstance().time

                Toast.makeText(
                    activity,
                    "Data is up to date",
                    Toast.LENGTH_SHORT
                ).show()

                /* DONE */
                listener.onCompleted()
            }
        }

        /* Start search for updates */
        _updater!!.search(updateListener!!)
    }

    /**
     * Builds a new dialog each time it is called. Only runs that are not forced can be cancelled,
     * and cancelling interrupts a sleeping retry, cancels the updater and calls listener.onCancel.
     */
    private fun _getInitializedProgressDialog(
        activity: Activity,
        force: Boolean,
        listener: PayloadUpdaterProviderListenerInterface
    ): ProgressDialog {

        /* Initialize new progress dialog */
        val p = ProgressDialog(activity)
        p.setMessage("Searching for content updates...")


        /* If the update is not forced, i.e. a database file already exists locally */
        if(!force) {

            /* Let dialog be cancellable. Cancelling stops a pending retry and the updater. */
            p.setCancelable(true) {
                _retryThread?.interrupt()
                _updater!!.cancel()

                listener.onCancel()
            }
        }
        return p
    }
}
