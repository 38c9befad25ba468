/*
 * Collects download requests under one group and runs them through a Fetch instance set up for
 * sequential OkHttp downloads, with auto start turned off. Requests are gathered with addRequest.
 * Then execute enqueues each one and resumes it once Fetch accepts it, while progress and errors
 * reach the listener given to the constructor. receiveStatistic sums up every download the
 * instance knows, by status. cancel stops all downloads and releases the instance, after which
 * receiveStatistic throws because it dereferences the cleared field.
 */
package de.evrero.rz_med.download

import android.util.Log
import com.tonyodev.fetch2.AbstractFetchListener
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2.Priority
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2.Status
import com.tonyodev.fetch2core.Downloader.FileDownloaderType
import com.tonyodev.fetch2okhttp.OkHttpDownloader
import de.evrero.rz_med.MyApplication

class Downloader(groupId: String, listener: AbstractFetchListener) {
    private val _requests: MutableList<Request> = mutableListOf()
    private val _groupId: String
    private val _listener: AbstractFetchListener
    private var _fetch: Fetch? = null

    init {
        _groupId = groupId
        _listener = listener

        val fetchConfiguration = FetchConfiguration.Builder(MyApplication.instance)
            .setDownloadConcurrentLimit(20)
            .setHttpDownloader(OkHttpDownloader(FileDownloaderType.SEQUENTIAL))
            .setNamespace(MyApplication::class.java.name)
            .setAutoRetryMaxAttempts(3)
            .createDownloadFileOnEnqueue(false)
            .enableAutoStart(false)
            .enableLogging(false)
            .enableFileExistChecks(true)
            .setProgressReportingInterval(500)
            .preAllocateFileOnCreation(true)
            .enableRetryOnNetworkGain(true)
            .build()

        val fetch = Fetch.Impl.getInstance(fetchConfiguration)
        _fetch = fetch

        fetch.addListener(_listener)
        // Clears records of downloads that already finished, for example from an earlier run in
        // the same namespace, so they do not show up in receiveStatistic.
        fetch.removeAllWithStatus(Status.COMPLETED)
    }

    fun addRequest(source: String, target: String) {
        val req = Request(source, target)
        // Fetch group ids are Ints, so the group name is reduced to its hash, and downloaders
        // built with the same name share one group id.
        req.groupId = _groupId.hashCode()
        req.priority = Priority.HIGH
        // Together with enableAutoStart(false), the request stays queued until the resume call in
        // the enqueue success callback.
        req.downloadOnEnqueue = false
        _requests.add(req)
    }

    fun execute() {
        _enqueueRequests(_requests)
    }

    /**
     * Also releases the Fetch instance and the listener; this Downloader is not used again.
     */
    fun cancel() {
        _fetch?.cancelAll()
        _fetch?.removeListener(_listener)
        _fetch?.close()
        _fetch = null
    }

    private fun _enqueueRequests(requests: List<Request>) {
        for (request in requests) {
            _fetch?.enqueue(
                request,
                {
                    // auto start is disabled, so each request is resumed once it is enqueued
                    _fetch?.resume(request.id)
                },
                { error ->
                    Log.e("error in enqueue req: ", error.toString())
                }
            )
        }
        Log.e("request enqueued: ", "")
    }

    fun receiveStatistic(callable: (statistic: DownloaderStatistic) -> Unit) {
        _fetch!!.getDownloads {
            val statistic = DownloaderStatistic()
            for (download in it) {
                // Every state in which a download is no longer active counts as done, so failures
                // and cancellations raise downloadedCount too; with 3 completed, 1 failed and 1
                // queued, downloadedCount is 4 and downloadingCount is 1.
                if (download.status == Status.CANCELLED || download.status == Status.FAILED || download.status == Status.DELETED || download.status == Status.REMOVED || download.status == Status.COMPLETED) {
                    statistic.downloadedCount++
                }
                if (download.status == Status.COMPLETED) {
                    // Only completed downloads add bytes, taken from each download's total size.
                    statistic.downloadedBytes += download.total
                }
            }
            statistic.totalCount = it.size
            statistic.downloadingCount = it.size - statistic.downloadedCount
            callable(statistic)
        }
    }
}
