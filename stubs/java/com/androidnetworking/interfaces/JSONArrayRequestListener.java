// Stand-in for Fast Android Networking (com.androidnetworking), written for this app: only the
// members the app calls. Not the real library.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;
import org.json.JSONArray;

public interface JSONArrayRequestListener {
    void onResponse(JSONArray response);

    void onError(ANError anError);
}
