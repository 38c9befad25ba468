/*
 * Callbacks through which PayloadUpdater reports a search result, each finished or failed
 * download, errors and the end of a batch.
 */
package de.evrero.rz_med.data

import com.tonyodev.fetch2.Download

interface PayloadUpdaterListenerInterface {
    fun onUpdateAvailable(filesToDownload: List<PayloadFileEntry>, filesToDelete: List<String>)

    fun onError(message: String)

    fun onDownloadError(
        downloadData: com.tonyodev.fetch2.Download,
        error: com.tonyodev.fetch2.Error,
        throwable: Throwable?
    )

    /**
     * Invoked when all downloads are completed
     */
    fun onCompleted(filesToDelete: List<String>)

    /**
     * doneCounter, counter and downloadedBytes carry the downloader's downloaded count, total
     * count and downloaded bytes at the time of the call.
     */
    fun onDownloadCompleted(
        downloadData: Download,
        doneCounter: Int,
        counter: Int,
        downloadedBytes: Double
    )
}
