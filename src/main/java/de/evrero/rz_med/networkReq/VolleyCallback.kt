/*
 * Callback pair for request results: success receives the response object, and error receives a
 * message string.
 */
package de.evrero.rz_med.networkReq

import org.json.JSONException

interface VolleyCallback {
    @Throws(JSONException::class)
    fun onSuccess(result: Any)
    @Throws(Exception::class)
    fun onError(result: String)
}
