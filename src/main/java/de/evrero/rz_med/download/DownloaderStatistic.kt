/*
 * Holds the counts and byte total that Downloader.receiveStatistic fills in.
 */
package de.evrero.rz_med.download

class DownloaderStatistic {
    var totalCount: Int = 0
    var downloadedCount: Int = 0
    var downloadingCount: Int = 0
    var downloadedBytes: Double = 0.0
}
