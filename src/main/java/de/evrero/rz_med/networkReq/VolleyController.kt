/*
 * A process-wide singleton that owns one lazily built Volley RequestQueue and adds
 * CustomJSONObjectRequest instances to it. getInstance is synchronized, so concurrent first calls
 * create only one controller. The init block reads requestQueue, so the queue already exists once
 * construction finishes. The queue always uses MyApplication's application context, never the
 * context passed in.
 */
package de.evrero.rz_med.networkReq

import android.content.Context

import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley

import de.evrero.rz_med.MyApplication

class VolleyController private constructor(private var mCtx: Context) {
    private var mRequestQueue: RequestQueue? = null
    val requestQueue: RequestQueue?
        get() {
            if (mRequestQueue == null) {
                // getApplicationContext() is key, it keeps you from leaking the
                // Activity or BroadcastReceiver if someone passes one in.
                mRequestQueue = Volley.newRequestQueue(MyApplication.instance.applicationContext)
            }
            return mRequestQueue
        }

    fun addToRequestQueue(req: CustomJSONObjectRequest) {
        // The !! cannot fail here, because the getter assigns the queue before returning it.
        requestQueue!!.add(req)
    }

    companion object {
        private var mInstance: VolleyController? = null

        @Synchronized
        fun getInstance(context: Context): VolleyController? {
            if (mInstance == null) {
                mInstance = VolleyController(context)
            }
            return mInstance
        }
    }

    init {
        mRequestQueue = requestQueue
    }
}
