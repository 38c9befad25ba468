// Stand-in for Fetch (com.tonyodev.fetch2*), written for this app: only the members the app calls,
// doing real downloads through OkHttp. Not the real library.
package com.tonyodev.fetch2;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import com.tonyodev.fetch2core.Downloader;
import com.tonyodev.fetch2core.Func;
import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * One handle on the download store of a namespace; all handles of a namespace see the same
 * downloads, and a handle's listeners hear about the downloads enqueued through that handle.
 * Downloads run on the namespace's pool of setDownloadConcurrentLimit threads. The final states
 * (COMPLETED, FAILED) are set on the main thread right before the listeners hear of them, so
 * getDownloads called from a listener sees every earlier event and none later.
 */
final class FetchImpl implements Fetch {
    private static final Map<String, Store> stores = new HashMap<>();

    private final Store store;
    private final List<FetchListener> listeners = new ArrayList<>();
    private boolean closed;

    private FetchImpl(Store store) {
        this.store = store;
    }

    static Fetch forNamespace(FetchConfiguration c) {
        synchronized (stores) {
            Store store = stores.get(c.namespace);
            if (store == null) {
                store = new Store(c);
                stores.put(c.namespace, store);
            }
            store.handles++;
            return new FetchImpl(store);
        }
    }

    @Override
    public Fetch addListener(FetchListener listener) {
        synchronized (store) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
        return this;
    }

    @Override
    public Fetch removeListener(FetchListener listener) {
        synchronized (store) {
            listeners.remove(listener);
        }
        return this;
    }

    @Override
    public Fetch removeAllWithStatus(Status status) {
        synchronized (store) {
            store.downloads.values().removeIf(d -> d.status == status);
        }
        return this;
    }

    /**
     * This stub never calls func2, so an enqueue never reports an error; Fetch passes an Error to
     * that callback when an enqueue fails.
     */
    @Override
    public Fetch enqueue(Request request, Func<Request> func, Func<Error> func2) {
        synchronized (store) {
            Item d = store.downloads.get(request.getId());
            // A download that is still unfinished is kept; a finished one starts over.
            if (d == null || d.isFinal()) {
                d = new Item(request, this);
                store.downloads.put(d.id, d);
                if (request.getDownloadOnEnqueue()) {
                    store.start(d);
                }
            }
        }
        if (func != null) {
            post(() -> func.call(request));
        }
        return this;
    }

    @Override
    public Fetch resume(int id) {
        synchronized (store) {
            Item d = store.downloads.get(id);
            if (d != null && (d.status == Status.ADDED || d.status == Status.PAUSED)) {
                store.start(d);
            }
        }
        return this;
    }

    /**
     * In this stub, listeners get no callback for the downloads cancelled here, unlike Fetch,
     * which calls onCancelled for each.
     */
    @Override
    public Fetch cancelAll() {
        synchronized (store) {
            for (Item d : store.downloads.values()) {
                if (!d.isFinal()) {
                    d.status = Status.CANCELLED;
                    if (d.future != null) {
                        d.future.cancel(true);
                    }
                }
            }
        }
        return this;
    }

    @Override
    public Fetch getDownloads(Func<List<Download>> func) {
        List<Download> list = new ArrayList<>();
        synchronized (store) {
            for (Item d : store.downloads.values()) {
                list.add(d.copy());
            }
        }
        post(() -> func.call(list));
        return this;
    }

    @Override
    public void close() {
        synchronized (stores) {
            if (closed) {
                return;
            }
            closed = true;
            if (--store.handles == 0) {
                stores.values().remove(store);
                store.pool.shutdownNow();
            }
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static final class Store {
        final Downloader downloader;
        final int retries;
        final ExecutorService pool;
        final Map<Integer, Item> downloads = new LinkedHashMap<>();
        int handles;

        Store(FetchConfiguration c) {
            downloader = c.httpDownloader;
            retries = c.autoRetryMaxAttempts;
            pool = Executors.newFixedThreadPool(c.downloadConcurrentLimit, r -> {
                Thread t = new Thread(r, "Fetch " + c.namespace);
                t.setDaemon(true);
                return t;
            });
        }

        void start(Item d) {
            d.status = Status.QUEUED;
            d.future = pool.submit(() -> run(d));
        }

        /** On a pool thread: the first attempt and up to retries more. */
        private void run(Item d) {
            synchronized (this) {
                if (d.status != Status.QUEUED) {
                    return;
                }
                d.status = Status.DOWNLOADING;
            }
            File file = new File(d.file);
            int code = 0;
            Exception failure = null;
            for (int attempt = 0; attempt <= retries && d.status == Status.DOWNLOADING; attempt++) {
                try {
                    code = downloader.download(d.url, file);
                    failure = null;
                    if (code / 100 == 2) {
                        break;
                    }
                } catch (Exception e) {
                    code = 0;
                    failure = e;
                }
            }
            Error error;
            if (code / 100 == 2) {
                error = Error.NONE;
            } else if (code == 404) {
                error = Error.HTTP_NOT_FOUND;
            } else if (code != 0) {
                error = Error.REQUEST_NOT_SUCCESSFUL;
            } else if (failure instanceof SocketTimeoutException) {
                error = Error.CONNECTION_TIMED_OUT;
            } else if (failure instanceof IOException) {
                error = Error.UNKNOWN_IO_ERROR;
            } else {
                error = Error.UNKNOWN;
            }
            long size = file.length();
            Throwable throwable = failure;
            post(() -> finish(d, error, size, throwable));
        }

        /** On the main thread. */
        private void finish(Item d, Error error, long size, Throwable throwable) {
            Download copy;
            List<FetchListener> targets;
            synchronized (this) {
                // Cancelled in the meantime.
                if (d.status != Status.DOWNLOADING) {
                    return;
                }
                if (error == Error.NONE) {
                    d.status = Status.COMPLETED;
                    d.total = size;
                    d.downloaded = size;
                } else {
                    d.status = Status.FAILED;
                }
                copy = d.copy();
                targets = new ArrayList<>(d.owner.listeners);
            }
            // Only completion and failure reach listeners in this stub; Fetch also reports events
            // such as added, queued, started and progress.
            for (FetchListener listener : targets) {
                if (error == Error.NONE) {
                    listener.onCompleted(copy);
                } else {
                    listener.onError(copy, error, throwable);
                }
            }
        }
    }

    private static final class Item implements Download {
        final int id;
        final String url;
        final String file;
        final int group;
        final FetchImpl owner;
        volatile Status status;
        long total = -1;
        long downloaded;
        Future<?> future;

        Item(Request request, FetchImpl owner) {
            this(request.getId(), request.getUrl(), request.getFile(), request.getGroupId(),
                    Status.ADDED, owner);
        }

        private Item(int id, String url, String file, int group, Status status, FetchImpl owner) {
            this.id = id;
            this.url = url;
            this.file = file;
            this.group = group;
            this.status = status;
            this.owner = owner;
        }

        boolean isFinal() {
            return status == Status.COMPLETED || status == Status.CANCELLED
                    || status == Status.FAILED || status == Status.REMOVED
                    || status == Status.DELETED;
        }

        Item copy() {
            Item c = new Item(id, url, file, group, status, owner);
            c.total = total;
            c.downloaded = downloaded;
            return c;
        }

        @Override
        public int getId() {
            return id;
        }

        @Override
        public String getUrl() {
            return url;
        }

        @Override
        public String getFile() {
            return file;
        }

        @Override
        public Uri getFileUri() {
            return Uri.fromFile(new File(file));
        }

        @Override
        public Status getStatus() {
            return status;
        }

        @Override
        public long getTotal() {
            return total;
        }

        @Override
        public long getDownloaded() {
            return downloaded;
        }

        @Override
        public int getGroup() {
            return group;
        }
    }
}
