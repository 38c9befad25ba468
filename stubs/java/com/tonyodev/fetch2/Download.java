// Stand-in for Fetch (com.tonyodev.fetch2*), written for this app: only the members the app calls,
// doing real downloads through OkHttp. Not the real library.
package com.tonyodev.fetch2;

import android.net.Uri;

/** A copy of one download's state at the time it was handed out. */
public interface Download {
    int getId();

    String getUrl();

    String getFile();

    Uri getFileUri();

    Status getStatus();

    /** The file's size once completed, -1 before. */
    long getTotal();

    long getDownloaded();

    int getGroup();
}
