// Stand-in for Fast Android Networking (com.androidnetworking), written for this app: only the
// members the app calls, doing real HTTP through OkHttp. Not the real library.
package com.androidnetworking;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;
import okhttp3.Call;

public class AndroidNetworking {
    private static final List<Call> calls = new ArrayList<>();

    private AndroidNetworking() {
    }

    public static void initialize(Context context) {
    }

    public static ANRequest.GetRequestBuilder get(String url) {
        return new ANRequest.GetRequestBuilder(url);
    }

    /** Cancels every request still in flight; each reports "requestCancelledError". */
    public static void cancelAll() {
        synchronized (calls) {
            for (Call call : calls) {
                call.cancel();
            }
            calls.clear();
        }
    }

    public static void forceCancelAll() {
        cancelAll();
    }

    static void track(Call call, boolean add) {
        synchronized (calls) {
            if (add) {
                calls.add(call);
            } else {
                calls.remove(call);
            }
        }
    }
}
