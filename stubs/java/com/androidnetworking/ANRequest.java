// Stand-in for Fast Android Networking (com.androidnetworking), written for this app: only the
// members the app calls, doing real HTTP through OkHttp. Not the real library.
package com.androidnetworking;

import android.os.Handler;
import android.os.Looper;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import java.io.IOException;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * One GET request. The answer is delivered on the main thread; a request cancelled through
 * AndroidNetworking in the meantime reports the error detail "requestCancelledError" instead.
 */
public class ANRequest {
    private static OkHttpClient defaultClient;

    private final String url;
    private final OkHttpClient client;

    private ANRequest(String url, OkHttpClient client) {
        this.url = url;
        this.client = client;
    }

    public void getAsJSONArray(JSONArrayRequestListener listener) {
        Call call = client.newCall(new Request.Builder().url(url).build());
        AndroidNetworking.track(call, true);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(call, listener, null, new ANError(0, "connectionError", e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    String body = r.body().string();
                    if (!r.isSuccessful()) {
                        // The body is read and then dropped: this stub's ANError carries only the
                        // status code and the detail "responseFromServerError", unlike the
                        // library's ANError, which also carries the server's error body.
                        deliver(call, listener, null,
                                new ANError(r.code(), "responseFromServerError", null));
                        return;
                    }
                    try {
                        deliver(call, listener, new JSONArray(body), null);
                    } catch (JSONException e) {
                        deliver(call, listener, null, new ANError(0, "parseError", e));
                    }
                } catch (IOException e) {
                    deliver(call, listener, null, new ANError(0, "connectionError", e));
                }
            }
        });
    }

    private static void deliver(Call call, JSONArrayRequestListener listener, JSONArray response,
            ANError error) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AndroidNetworking.track(call, false);
            if (call.isCanceled()) {
                listener.onError(new ANError(0, "requestCancelledError", null));
            } else if (error == null) {
                listener.onResponse(response);
            } else {
                listener.onError(error);
            }
        });
    }

    public static class GetRequestBuilder {
        private final String url;
        private OkHttpClient client;

        GetRequestBuilder(String url) {
            this.url = url;
        }

        /** Accepted for the app's call; the stand-in starts every request at once. */
        public GetRequestBuilder setPriority(Priority priority) {
            return this;
        }

        public GetRequestBuilder setOkHttpClient(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public ANRequest build() {
            if (client != null) {
                return new ANRequest(url, client);
            }
            synchronized (ANRequest.class) {
                if (defaultClient == null) {
                    defaultClient = new OkHttpClient();
                }
                return new ANRequest(url, defaultClient);
            }
        }
    }
}
