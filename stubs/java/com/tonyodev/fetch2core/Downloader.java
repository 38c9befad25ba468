// Stand-in for Fetch (com.tonyodev.fetch2*), written for this app: only the members the app calls,
// doing real downloads through OkHttp. Not the real library.
package com.tonyodev.fetch2core;

import java.io.File;
import java.io.IOException;

/** The HTTP side of Fetch. */
public interface Downloader {
    enum FileDownloaderType {
        SEQUENTIAL,
        PARALLEL
    }

    /**
     * GETs url. On a 2xx reply the body is written to file (parent folders are created); a
     * transfer that breaks off leaves no file. Returns the HTTP status.
     */
    int download(String url, File file) throws IOException;
}
