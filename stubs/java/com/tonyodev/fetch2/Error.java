// Stand-in for Fetch (com.tonyodev.fetch2*), written for this app: only the members the app calls,
// doing real downloads through OkHttp. Not the real library.
package com.tonyodev.fetch2;

public enum Error {
    NONE,
    /** Anything that is neither an HTTP status nor an I/O failure, e.g. a malformed URL. */
    UNKNOWN,
    HTTP_NOT_FOUND,
    /** Any other status outside 2xx. */
    REQUEST_NOT_SUCCESSFUL,
    CONNECTION_TIMED_OUT,
    UNKNOWN_IO_ERROR
}
