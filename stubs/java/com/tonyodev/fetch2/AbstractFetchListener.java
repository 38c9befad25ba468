// Stand-in for Fetch (com.tonyodev.fetch2*), written for this app: only the members the app calls,
// doing real downloads through OkHttp. Not the real library.
package com.tonyodev.fetch2;

public abstract class AbstractFetchListener implements FetchListener {
    @Override
    public void onCompleted(Download download) {
    }

    @Override
    public void onError(Download download, Error error, Throwable throwable) {
    }
}
