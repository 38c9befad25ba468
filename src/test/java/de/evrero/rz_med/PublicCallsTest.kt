/*
 * Robolectric tests of three parts of the app: the Volley request class, the update dialog and the
 * PayloadDatabase queries. The Volley test runs against a JDK HttpServer on localhost. The dialog
 * test shows the update dialog for two payload files, first on the default mobile network and then
 * on Wi-Fi. The database test runs queries on the sample payload that TestSupport installs.
 * Replies come back from other threads through the main looper, so the tests spin it with
 * TestSupport.idleUntil, and AppTest clears the app's objects after each test.
 */
package de.evrero.rz_med

import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.sun.net.httpserver.HttpServer
import de.evrero.rz_med.data.PayloadDatabase
import de.evrero.rz_med.data.PayloadFileEntry
import de.evrero.rz_med.data.PayloadUpdaterDialog
import de.evrero.rz_med.networkReq.CustomJSONObjectRequest
import de.evrero.rz_med.networkReq.VolleyController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class PublicCallsTest : AppTest() {

    @Test
    fun volleyRequestPostsParamsAsFormAndDeliversBodyOrError() {
        // Written on the server's thread with the Content-Type header and the UTF-8 decoded
        // request body, and read only after idleUntil has seen a reply.
        var received: Pair<String?, String>? = null
        // Port 0 lets the system pick a free port, which the test reads back from server.address
        // to build the URL.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/ok") { exchange ->
            received = exchange.requestHeaders.getFirst("Content-Type") to exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            // The body holds 21 characters but 22 bytes, because "ä" takes two bytes in UTF-8. The
            // length sent is the byte count, and the test checks that the reply keeps the "ä"
            // intact.
            val body = "{\"name\":\"Pinzette ä\"}".toByteArray(Charsets.UTF_8)
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.createContext("/fail") { exchange ->
            exchange.sendResponseHeaders(500, 5)
            exchange.responseBody.use { it.write("error".toByteArray()) }
        }
        server.start()
        try {
            val url = "http://127.0.0.1:${server.address.port}"
            val controller = VolleyController.getInstance(RuntimeEnvironment.getApplication())!!
            var response: Any? = null
            var error: VolleyError? = null
            // Each value needs encoding: a space, a non-ASCII letter and an "&".
            val params = mapOf("device" to "a b", "name" to "ü&")
            controller.addToRequestQueue(CustomJSONObjectRequest(Request.Method.POST, "$url/ok", params,
                Response.Listener { response = it }, Response.ErrorListener { error = it }))
            TestSupport.idleUntil { response != null || error != null }
            assertEquals("{\"name\":\"Pinzette ä\"}", response)
            // Expected form: "a b" becomes "a+b", and "ü&" becomes "%C3%BC%26" (the UTF-8 bytes of
            // ü, then the escaped "&"). Every pair is followed by "&", the last one too, in the
            // map's insertion order.
            assertEquals("application/x-www-form-urlencoded; charset=UTF-8" to "device=a+b&name=%C3%BC%26&", received)

            // This is cleared so the second wait needs a new reply. The error is still null here
            // because the first request succeeded.
            response = null
            controller.addToRequestQueue(CustomJSONObjectRequest(Request.Method.POST, "$url/fail", params,
                Response.Listener { response = it }, Response.ErrorListener { error = it }))
            TestSupport.idleUntil { response != null || error != null }
            assertEquals(null, response)
            // The server's 500 reaches the error listener, carried in the error's networkResponse.
            assertEquals(500, error!!.networkResponse.statusCode)
        } finally {
            // Placed in finally, so the server stops even when an assertion fails.
            server.stop(0)
        }
    }

    @Test
    fun updateDialogShowsSizeAndWarningYesCallsOnNoOnlyCloses() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // 3145728 is 3 MiB and 524288 is 0.5 MiB, which adds up to 3.5 MiB. The message is
        // expected to read "4.0 MiB" for this pair.
        val files = listOf(PayloadFileEntry("/uploads/a.png", 3145728f), PayloadFileEntry("/uploads/b.png", 524288f))
        // Counts calls of the callback passed to showUpdateDialog. Only the positive button should
        // raise it.
        var clicks = 0

        // Robolectric's default network is mobile: the metered warning is added.
        PayloadUpdaterDialog.showUpdateDialog(activity, files) { _, _ -> clicks++ }
        var dialog = showDialog()
        assertTrue(message(dialog).contains("Update size: 4.0 MiB\n"))
        assertTrue(message(dialog).endsWith("You are connected to a metered/mobile network"))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The looper runs here so the click's dismissal is processed before isShowing is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(1, clicks)
        assertFalse(dialog.isShowing)

        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The active network becomes connected Wi-Fi, so the second dialog must leave out the
        // metered warning.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        PayloadUpdaterDialog.showUpdateDialog(activity, files) { _, _ -> clicks++ }
        dialog = showDialog()
        assertFalse(message(dialog).contains("Warning"))
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // It is still 1, so the negative button closed the dialog without calling the callback.
        assertEquals(1, clicks)
        assertFalse(dialog.isShowing)
    }

    private fun showDialog(): AlertDialog {
        // Runs the looper first, so the dialog that showUpdateDialog posted is shown and
        // registered as the latest.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    private fun message(dialog: AlertDialog) = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()

    @Test
    fun payloadDatabaseRulesOnSampleData() {
        TestSupport.installSamplePayload()
        val categories = PayloadDatabase.categories
        assertEquals(listOf(1, 2), categories[0].brochureIds)
        assertEquals(emptyList<Int>(), categories[2].catalogIds)
        assertEquals(emptyList<Int>(), categories[2].instrumentSetIds)

        // An empty id list gives no sets, while null (next line) gives all three, so null means no
        // filter.
        assertEquals(0, PayloadDatabase.getInstrumentSets(emptyList()).size)
        assertEquals(listOf("Basic Set", "Forceps Set", "Care Set"), PayloadDatabase.getInstrumentSets(null).map { it.name })
        // Only two pairs come back, although there are at least three categories. The third
        // category has no instrument set ids (see above) and does not appear.
        assertEquals(listOf("Surgical Instruments" to listOf(1, 2), "Forceps" to listOf(3)),
            PayloadDatabase.categoryInstrumentSetsPairs.map { (c, sets) -> c.name to sets.map { it.id } })

        // With no parent, "forceps" matches pages in both brochures and both catalogs, listed by
        // parent and then by page.
        assertEquals(listOf("Brochure-1" to 0, "Brochure-1" to 1, "Brochure-2" to 2, "Catalog-1" to 0,
            "Catalog-2" to 1, "Catalog-2" to 3),
            PayloadDatabase.getSearchIndexes("forceps", null).map { it.parent to it.page })
        // Naming a parent keeps only the hits in that document.
        assertEquals(listOf("Catalog-2" to 1, "Catalog-2" to 3),
            PayloadDatabase.getSearchIndexes("forceps", "Catalog-2").map { it.parent to it.page })

        // A part of an article number finds the reference that contains it.
        assertEquals(listOf("REF-10-100-15"), PayloadDatabase.getArticleReferences("10-100-15").map { it.number })
        // An empty search returns ids 1, 2 and 4 but not 3, so the query does more than match
        // text.
        assertEquals(listOf(1, 2, 4), PayloadDatabase.getArticleReferences("").map { it.id })

        assertEquals(listOf("Operating Manuals" to "Gebrauchsanweisungen", "Care Instructions" to "Pflegeanleitungen"),
            PayloadDatabase.getManuals().map { it.name_en to it.name_de })
    }
}
