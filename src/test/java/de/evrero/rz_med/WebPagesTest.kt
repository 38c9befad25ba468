/*
 * Robolectric tests of the screens that StartActivity's navigation drawer opens. Each test
 * installs the sample payload, starts StartActivity and picks a drawer entry through open, which
 * waits until the nav host's newest fragment is resumed. The tests check the address loaded into
 * each screen's WebView and the toolbar title seen at resume. They also check how a child window
 * the page asks for takes the place of the browser layout and is removed by the close button, by
 * the chrome client or by the refresh menu. The last test checks that the PDF screen's progress
 * bar hides once the document loads.
 */
package de.evrero.rz_med

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.webkit.WebView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import com.github.barteksc.pdfviewer.PDFView
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebPagesTest : AppTest() {

    /**
     * Set on the first call of open in a test and reused by later calls that pass started = true.
     */
    private lateinit var start: StartActivity
    /**
     * Written by the fragment lifecycle callback and read by the test after open returns.
     */
    private var titleOnResume = ""

    /**
     * Starts the app (the start screen reads the payload) and picks a drawer entry. Notes the
     * toolbar title as the screen comes up: with fragment 1.2.5 the screen left behind is paused
     * only after that and puts its own earlier title (the app name) back.
     */
    private fun open(id: Int, started: Boolean = false): Fragment {
        // With started = true this step and the callback registration are skipped, so one activity
        // can open several entries in turn.
        if (!started) {
            TestSupport.installSamplePayload()
            start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        }
        val host = start.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_home) as NavHostFragment
        // Registered once per activity, since a second registration would add a second callback.
        // Passing false limits it to fragments of this manager, not nested ones.
        if (!started) host.childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                titleOnResume = start.findViewById<Toolbar>(R.id.toolbar).title.toString()
            }
        }, false)
        // Acts as a tap on the drawer entry. Navigation then runs through the main looper, so the
        // next line waits.
        start.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(id, 0)
        TestSupport.idleUntil { host.childFragmentManager.fragments.lastOrNull()?.isResumed == true }
        // The current destination. The !! makes the test fail if navigation produced none.
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    @Test
    fun everyWebScreenOpensFromTheDrawerWithItsTitleAndAddress() {
        // Each entry gives a drawer id, the expected title and the expected address.
        // forEachIndexed passes started = i > 0, so only the first entry starts the app.
        listOf(
            Triple(R.id.nav_news, "News", "https://vendor-site.example/en/news/"),
            Triple(R.id.nav_incident, "Incident", "https://vendor-site.example/en/service/incidents/"),
            Triple(R.id.nav_forceps_configrator, "Forceps Configurator", "https://www.vendor-site.example/forceps-configurator/?lang=en"),
            Triple(R.id.nav_customer_login, "Customer Login", "https://vendor-site.example/en/login/"),
            Triple(R.id.nav_credit_card, "Credit Card Payment", "https://vendor-site.example/en/service/payments/"),
            Triple(R.id.nav_privacy_policy, "Privacy Policy", "file:///android_asset/privacy-policy.html")
        ).forEachIndexed { i, (id, title, url) ->
            val page = open(id, started = i > 0).requireView()
            assertEquals(title, titleOnResume)
            // The shadow records the address of the most recent loadUrl on this WebView.
            assertEquals(url, shadowOf(page.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
        }
        // The privacy page ships with the app.
        assertTrue(start.assets.open("privacy-policy.html").reader().readText().contains("<h1>Privacy Policy</h1>"))
    }

    @Test
    fun forcepsRefreshMenuClosesAChildWindowAndLoadsTheStartPageAgain() {
        val page = open(R.id.nav_forceps_configrator).requireView()
        val webView = page.findViewById<WebView>(R.id.webview)
        // A different page is loaded first, so the check after refresh shows that the start
        // address was loaded again.
        webView.loadUrl("https://www.vendor-site.example/forceps-configurator/step-2")
        // WebView hands a new window back through this transport. onCreateWindow is expected to
        // put the child WebView into it.
        val transport = webView.WebViewTransport()
        // The arguments mean: not a dialog, and started by a user gesture.
        shadowOf(webView).webChromeClient.onCreateWindow(webView, false, true,
            Message.obtain(Handler(Looper.getMainLooper())).apply { obj = transport })
        val childLayout = page.findViewById<RelativeLayout>(R.id.mainAdChildLayout)
        assertSame(childLayout, transport.webView.parent)
        val toolbar = start.findViewById<Toolbar>(R.id.toolbar)
        // The refresh item appears only once the fragment's options menu has been built, which
        // happens through the looper.
        TestSupport.idleUntil { toolbar.menu.findItem(R.id.menu_refresh) != null }
        toolbar.menu.performIdentifierAction(R.id.menu_refresh, 0)
        assertEquals("https://www.vendor-site.example/forceps-configurator/?lang=en", shadowOf(webView).lastLoadedUrl)
        // After refresh the child is gone from its layout, that layout is hidden and the browser
        // layout is shown again.
        assertEquals(-1, childLayout.indexOfChild(transport.webView))
        assertEquals(View.GONE, childLayout.visibility)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.mainBrowserLayout).visibility)
    }

    @Test
    fun childWindowShowsWithItsTitleAndClosesByButtonOrByItself() {
        val page = open(R.id.nav_news).requireView()
        val webView = page.findViewById<WebView>(R.id.webview)
        val client = shadowOf(webView).webChromeClient
        val childLayout = page.findViewById<RelativeLayout>(R.id.mainAdChildLayout)
        val browserLayout = page.findViewById<RelativeLayout>(R.id.mainBrowserLayout)
        val titleText = page.findViewById<TextView>(R.id.mainTitleText)

        /** Asks for a window as WebView does for a page; returns the WebView handed back. */
        fun openChild(): WebView {
            val transport = webView.WebViewTransport()
            val msg = Message.obtain(Handler(Looper.getMainLooper()))
            msg.obj = transport
            assertTrue(client.onCreateWindow(webView, false, true, msg))
            val child = transport.webView
            assertSame(childLayout, child.parent)
            assertEquals(View.VISIBLE, childLayout.visibility)
            assertEquals(View.GONE, browserLayout.visibility)
            client.onReceivedTitle(child, "Sign in")
            assertEquals("Sign in", titleText.text.toString())
            return child
        }

        // Shared by both ways of closing: the child is removed, and the two layouts swap back.
        fun assertClosed(child: WebView) {
            assertEquals(-1, childLayout.indexOfChild(child))
            assertEquals(View.GONE, childLayout.visibility)
            assertEquals(View.VISIBLE, browserLayout.visibility)
        }

        var child = openChild()
        page.findViewById<View>(R.id.mainCloseButton).performClick()
        assertClosed(child)

        child = openChild()
        // This is the path taken when the page closes its own window, as with window.close(), and
        // not the close button.
        client.onCloseWindow(child)
        assertClosed(child)
    }

    @Test
    fun companyIntroductionHidesItsProgressOnceThePdfReportsItsPages() {
        val page = open(R.id.nav_company_introduction).requireView()
        val progress = page.findViewById<View>(R.id.pbLoading)
        // Polls because the PDF loads and reports its pages through the looper.
        TestSupport.idleUntil { progress.visibility == View.GONE }
        // The error listener hides it too: the real page count shows the load completed.
        assertEquals(3, page.findViewById<PDFView>(R.id.pdfView).pageCount)
    }
}
