// Stand-in for Fetch (com.tonyodev.fetch2*), written for this app: only the members the app calls,
// doing real downloads through OkHttp. Not the real library.
package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.Func;
import java.util.List;

/** Listener and Func callbacks run on the main thread. */
public interface Fetch {
    Fetch addListener(FetchListener listener);

    Fetch removeListener(FetchListener listener);

    /** Drops the downloads with this status from the store; their files stay. */
    Fetch removeAllWithStatus(Status status);

    Fetch enqueue(Request request, Func<Request> func, Func<Error> func2);

    /** Starts a download that was added without downloadOnEnqueue. */
    Fetch resume(int id);

    /** Marks every unfinished download CANCELLED and stops those in flight. */
    Fetch cancelAll();

    Fetch getDownloads(Func<List<Download>> func);

    /** Releases this handle; the namespace's store and threads go with its last handle. */
    void close();

    class Impl {
        private Impl() {
        }

        /** Handles with the same namespace share one download store and thread pool. */
        public static Fetch getInstance(FetchConfiguration configuration) {
            return FetchImpl.forNamespace(configuration);
        }
    }
}
