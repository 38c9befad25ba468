package de.evrero.rz_med

import android.app.Dialog
import android.content.DialogInterface
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.google.android.material.navigation.NavigationView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Not a test: README's start command. Starts the app under Robolectric from its launcher
 * DownloadActivity against the payload server stand-in (started from stubs/ unless
 * "payload.server" names one), answers "Yes" and prints what the screens show. pom.xml leaves it
 * out of the test run.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp : AppTest() {

    @Test
    fun start() {
        if (System.getProperty("payload.server") == null) TestSupport.serverRoot
        println("payload server: " + System.getProperty("payload.server"))
        val download = Robolectric.buildActivity(DownloadActivity::class.java).setup().get()
        TestSupport.idleUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        println("[dialog] " + show(dialog, androidx.appcompat.R.id.alertTitle) + "\n" + show(dialog, android.R.id.message))
        println("[tap] Yes, download now")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        TestSupport.idleUntil(120000) { shadowOf(download).peekNextStartedActivity() != null }
        println("[toast] " + ShadowToast.getTextOfLatestToast())
        val start = Robolectric.buildActivity(StartActivity::class.java, shadowOf(download).nextStartedActivity).setup().get()
        val navView = start.findViewById<NavigationView>(R.id.nav_view)
        println("[screen] " + start.findViewById<Toolbar>(R.id.toolbar).title + ", drawer header: " + ((navView.getHeaderView(0) as ViewGroup).getChildAt(2) as TextView).text)
        println("[drawer] " + (0 until navView.menu.size()).joinToString(", ") { navView.menu.getItem(it).title })
    }

    private fun show(dialog: Dialog, id: Int) = dialog.findViewById<TextView>(id)?.text
}
