/*
 * Checks a payload server for the files the app should hold locally and brings the payload
 * directory in line with that list. search fetches the server's file list on a worker thread and
 * compares it with the local files. It then posts either onUpdateAvailable or onCompleted to the
 * main thread, with the files to fetch and the files to drop. download hands the files to a
 * Downloader and reports each finished or failed file until none is running, and clear deletes a
 * given list of paths. The single Downloader in _downloader is shared by download, its Fetch
 * callbacks and cancel, and each of them replaces or releases it.
 */
package de.evrero.rz_med.data

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONArrayRequestListener
import com.tonyodev.fetch2.AbstractFetchListener
import com.tonyodev.fetch2.Download
import de.evrero.rz_med.download.Downloader
import de.evrero.rz_med.utilities.Environment
import java.io.File
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class PayloadUpdater {
    companion object {
        // The system property "payload.server" points the app at another server, e.g. a local one.
        val BASE_URL: String = System.getProperty("payload.server", "https://payload-server.example")!!
        /**
         * Group id passed to every Downloader this class creates.
         */
        val FETCH_GROUP_ID = "PAYLOAD_UPDATER"
    }

    /**
     * Downloader of the batch in progress. It is null when no batch runs or after cancel, and the
     * Fetch callbacks check this before acting.
     */
    private var _downloader: Downloader? = null

    fun search(listener: PayloadUpdaterListenerInterface) {
        // Pending requests from an earlier search are cancelled first, so only the newest response
        // reaches a listener; the cancelled requests' errors are dropped in onError below.
        AndroidNetworking.cancelAll()
        AndroidNetworking.forceCancelAll()

        val t = Thread {
            var client =
                OkHttpClient().newBuilder().connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS).writeTimeout(20, TimeUnit.SECONDS).build()

            // The device name and Android version are sent URL-encoded as one query value, so a
            // name and version such as "Pixel 7, 14" become Pixel+7%2C+14.
            AndroidNetworking.get(BASE_URL + "/api_apps_thumbed.php?device=" + URLEncoder.encode(
                Environment.getDeviceName() + ", " + Environment.getAndroidVersion(),
                "UTF-8"
            )).setPriority(
                Priority.HIGH
            ).setOkHttpClient(
                client
            ).build().getAsJSONArray(object : JSONArrayRequestListener {
                override fun onResponse(response: JSONArray) {
                    var currentPayloadPathList = ArrayList<String>()
                    var filesToDownload = ArrayList<PayloadFileEntry>()

                    try {
                        var i = 0
                        var l: Int = response.length()

                        while (i < l) {
                            // Each element is re-parsed from its string form. A non-object
                            // element, or a missing filePath or size, throws JSONException and
                            // turns the whole response into onError.
                            var entry = JSONObject(response.get(i).toString())
                            var filePath = entry.getString("filePath")
                            var size = entry.getDouble("size").toFloat()
                            var packageEntry = PayloadFileEntry(filePath, size)
                            var f = Payload.getFile(packageEntry.filePath)

                            // Entries that would resolve outside the payload directory are neither
                            // kept nor downloaded.
                            if (!isInsidePayloadDir(f)) {
                                i++
                                continue
                            }

                            currentPayloadPathList.add(f.absolutePath)

                            // A present file shorter than the server's, such as one cut short by
                            // an interrupted download, is fetched again. The database can grow
                            // once opened, so a longer file is kept.
                            if (!f.exists() || f.length().toFloat() < size) {
                                filesToDownload.add(packageEntry)
                            }

                            i++
                        }

                        // local files no longer listed by the server
                        var filesToDelete = ArrayList<String>()
                        // Only direct children of the payload directory are compared, by absolute
                        // path, against the kept list.
                        for (f in Payload.dir.listFiles()!!) {
                            if (!currentPayloadPathList.contains(f.absolutePath)) {
                                filesToDelete.add(f.absolutePath)
                            }
                        }

                        // Listener calls are posted to the main looper, so the listener always
                        // runs on the UI thread.
                        if (filesToDownload.size > 0) {

                            Handler(Looper.getMainLooper()).post {
                                listener.onUpdateAvailable(
                                    filesToDownload,
                                    filesToDelete
                                )
                            }
                        } else {
                            Handler(Looper.getMainLooper()).post {
                                listener.onCompleted(filesToDelete)
                            }
                        }
                    } catch (e: JSONException) {
                        Handler(Looper.getMainLooper()).post {
                            listener.onError(
                                "Failed to parse server response - please try again later"
                            )
                        }
                    }
                }

                override fun onError(anError: ANError?) {
                    // A request cancelled by a newer search or by cancel() is only logged and
                    // never reaches the listener.
                    if (anError != null && anError.errorDetail == "requestCancelledError") {
                        Log.w("Error thrown: ", anError.getErrorDetail().toString());
                        return
                    }

                    Handler(Looper.getMainLooper()).post {
                        listener.onError(
                            "Failed to communicate to server"
                        )
                    }
                }
            })
        }

        t.start()
    }

    fun cancel() {
        AndroidNetworking.cancelAll()
        AndroidNetworking.forceCancelAll()

        _downloader?.cancel()
        _downloader = null
    }

    fun download(
        filesToDownload: List<PayloadFileEntry>,
        filesToDelete: List<String>,
        listener: PayloadUpdaterListenerInterface
    ) {

        _downloader?.cancel()
        _downloader = null

        // With nothing to fetch, onCompleted is called directly on the caller's thread instead of
        // being posted.
        if (filesToDownload.size == 0) {

            listener.onCompleted(filesToDelete)
            return
        }

        var fetchListener = object : AbstractFetchListener() {
            override fun onCompleted(downloadData: Download) {
                super.onCompleted(downloadData)

                // A null downloader means cancel() or a finished batch has released it, so late
                // callbacks are ignored.
                if (_downloader == null) {
                    return
                }

                _downloader!!.receiveStatistic { statistic ->
                    listener.onDownloadCompleted(
                        downloadData,
                        statistic.downloadedCount,
                        statistic.totalCount,
                        statistic.downloadedBytes
                    )

                    // Progress is reported for every finished file, but onCompleted fires only
                    // once no download is still running, e.g. after the third of three files.
                    if (statistic.downloadingCount == 0) {
                        // The batch is over, so its Fetch instance is released.
                        _downloader?.cancel()
                        _downloader = null
                        listener.onCompleted(filesToDelete)
                    }
                }
            }

            override fun onError(
                downloadData: com.tonyodev.fetch2.Download,
                error: com.tonyodev.fetch2.Error,
                throwable: Throwable?
            ) {
                super.onError(downloadData, error, throwable)

                listener.onDownloadError(downloadData, error, throwable)

                // The failed download can be the last one still running.
                _downloader?.receiveStatistic { statistic ->
                    if (statistic.downloadingCount == 0) {
                        _downloader?.cancel()
                        _downloader = null
                        listener.onCompleted(filesToDelete)
                    }
                }
            }
        }

        // Each call builds a new Downloader, and requests must be registered before execute starts
        // them.
        _downloader = Downloader(FETCH_GROUP_ID, fetchListener)

        for (fileEntry in filesToDownload) {
            val target = Payload.getFile(fileEntry.filePath)
            // Paths outside the payload directory are skipped here as well, so a list that did not
            // come from search is still confined to that directory.
            if (!isInsidePayloadDir(target)) {
                continue
            }
            // register Requests
            _downloader!!.addRequest(BASE_URL + fileEntry.filePath, target.absolutePath)
        }

        _downloader!!.execute()
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved first. Requiring
     * the trailing separator rejects the directory itself and siblings such as /payload2/a when
     * the base is /payload.
     */
    private fun isInsidePayloadDir(f: File): Boolean {
        val basePath = Payload.dir.canonicalPath
        val targetPath = f.canonicalPath
        return targetPath.startsWith(basePath + File.separator)
    }

    /**
     * Deletes each listed path that exists; a delete that fails is not reported.
     */
    fun clear(filesToDelete: List<String>) {
        filesToDelete.forEach { filePath ->
            var f = File(filePath)

            if (f.exists()) {
                f.delete()
            }
        }
    }
}
