// Stand-in for Fetch (com.tonyodev.fetch2*), written for this app: only the members the app calls,
// doing real downloads through OkHttp. Not the real library.
package com.tonyodev.fetch2;

import android.content.Context;
import com.tonyodev.fetch2core.Downloader;
import com.tonyodev.fetch2okhttp.OkHttpDownloader;

public class FetchConfiguration {
    final int downloadConcurrentLimit;
    final Downloader httpDownloader;
    final String namespace;
    final int autoRetryMaxAttempts;

    private FetchConfiguration(Builder b) {
        downloadConcurrentLimit = b.downloadConcurrentLimit;
        httpDownloader = b.httpDownloader;
        namespace = b.namespace;
        autoRetryMaxAttempts = b.autoRetryMaxAttempts;
    }

    /**
     * The stand-in has no logging, progress reports, file pre-allocation, enqueue-time file
     * creation, network watching or restart resume: those setters are accepted and have no effect.
     */
    public static class Builder {
        private int downloadConcurrentLimit = 1;
        private Downloader httpDownloader =
                new OkHttpDownloader(Downloader.FileDownloaderType.SEQUENTIAL);
        private String namespace = "LibGlobalFetchLib";
        private int autoRetryMaxAttempts = 0;

        public Builder(Context context) {
        }

        public Builder setDownloadConcurrentLimit(int limit) {
            downloadConcurrentLimit = limit;
            return this;
        }

        public Builder setHttpDownloader(Downloader downloader) {
            httpDownloader = downloader;
            return this;
        }

        public Builder setNamespace(String namespace) {
            this.namespace = namespace;
            return this;
        }

        /** A failed download is tried this many more times before it is FAILED. */
        public Builder setAutoRetryMaxAttempts(int attempts) {
            autoRetryMaxAttempts = attempts;
            return this;
        }

        public Builder createDownloadFileOnEnqueue(boolean create) {
            return this;
        }

        public Builder enableAutoStart(boolean enabled) {
            return this;
        }

        public Builder enableLogging(boolean enabled) {
            return this;
        }

        public Builder enableFileExistChecks(boolean enabled) {
            return this;
        }

        public Builder setProgressReportingInterval(long milliseconds) {
            return this;
        }

        public Builder preAllocateFileOnCreation(boolean preAllocate) {
            return this;
        }

        public Builder enableRetryOnNetworkGain(boolean enabled) {
            return this;
        }

        public FetchConfiguration build() {
            return new FetchConfiguration(this);
        }
    }
}
