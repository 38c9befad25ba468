/*
 * A Volley request that sends the given parameters and delivers the response body as a UTF-8
 * String rather than a parsed JSON object. Volley calls parseNetworkResponse on a worker thread,
 * which decodes the raw bytes and attaches cache entries derived from the response headers. Volley
 * then passes the successful result to deliverResponse, which forwards it to the listener.
 * Failures go to the error listener given to the base Request constructor.
 */
package de.evrero.rz_med.networkReq

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser

import java.io.UnsupportedEncodingException

import kotlin.text.Charsets

import org.json.JSONException

class CustomJSONObjectRequest: Request<Any> {
    override fun compareTo(other: Request<Any>): Int = super.compareTo(other)

    var mPriority: Priority? = null

    private val listener: Response.Listener<Any>
    private val params: Map<String, String>

    constructor(
        method: Int, url: String?,
        params: Map<String, String>,
        listener: Response.Listener<Any>,
        errorListener: Response.ErrorListener?,
    ) : super(method, url, errorListener) {

        this.params = params
        this.listener = listener
    }

    /**
     * Volley form-encodes these pairs into the body of POST and PUT requests.
     */
    override fun getParams(): Map<String, String>? {
        return params
    }

    override fun parseNetworkResponse(response: NetworkResponse): Response<Any> {
        return try {
            Response.success(
                String(
                    response.data,
                    charset = Charsets.UTF_8
                ),
                HttpHeaderParser.parseCacheHeaders(response)
            )
        } catch (e: UnsupportedEncodingException) {
            Response.error(ParseError(e))
        } catch (e: JSONException) {
            Response.error(ParseError(e))
        }
    }

    override fun deliverResponse(response: Any?) {
        listener.onResponse(response)
    }
}
