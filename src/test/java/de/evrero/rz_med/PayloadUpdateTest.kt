/*
 * Robolectric tests of DownloadActivity against the test server whose files live under
 * TestSupport.serverRoot. Unless forceUpdate is set, the activity searches the server, asks with
 * the download size in an AlertDialog, then downloads, shows the toast "Data is up to date" and
 * starts StartActivity. Errors appear in a dialog holding tvMessage, pbLoading and btnRetry. The
 * tests steer the server through its root: the ".api-error" file makes the search fail, files
 * added or linked under uploads change what is listed, and stopServer refuses connections.
 */
package de.evrero.rz_med

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.navigation.NavigationView
import de.evrero.rz_med.data.Installer
import de.evrero.rz_med.data.Payload
import de.evrero.rz_med.data.PayloadDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.nio.file.Files
import java.text.SimpleDateFormat
import java.util.Date

/** Jobs 1 and 2 against the payload server stand-in; each test restores the server root it changes. */
@RunWith(RobolectricTestRunner::class)
class PayloadUpdateTest : AppTest() {
    /**
     * Files whose names start with "." here are control files and are not compared as payload.
     */
    private val root = TestSupport.serverRoot
    /**
     * While this file exists, the search fails with "Error: Failed to communicate to server".
     */
    private val apiError = File(root, ".api-error")

    @Test
    fun firstStartAsksWithTheSizeThenDownloadsEverythingAndStarts() {
        // 3 MiB on top of the ~0.1 MiB sample, so the size shown means something
        val big = File(root, "uploads/videos/big.mp4").apply { writeBytes(ByteArray(3 shl 20)) }
        // The try block lets finally delete the 3 MiB file even when an assertion fails.
        try {
            val download = Robolectric.buildActivity(DownloadActivity::class.java).setup().get()
            // The size dialog appears only after the search, so it is waited for.
            TestSupport.idleUntil { ShadowDialog.getLatestDialog() is AlertDialog }
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            // 3 shl 20 is 3,145,728 bytes, exactly 3 MiB.
            assertTrue(dialog.findViewById<TextView>(android.R.id.message)!!.text.contains("Data size to download: 3.0 MiB"))
            val yes = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            assertEquals("Yes, download now", yes.text.toString())
            yes.performClick()

            // The full download may take up to 60000 ms.
            TestSupport.idleUntil(60000) { shadowOf(download).peekNextStartedActivity() != null }
            assertEquals("Data is up to date", ShadowToast.getTextOfLatestToast())
            // Every payload file on the server must exist locally, at the same path with a leading
            // "/", and with the same length.
            root.walk().filter { it.isFile && !it.name.startsWith(".") }.forEach {
                assertEquals(it.path, it.length(), Payload.getFile("/" + it.relativeTo(root).path).length())
            }
            // The payload database file is found among the downloaded files by its name suffix.
            assertTrue(Payload.databaseFilePath!!.name.endsWith("_mmm.jpg"))
            assertEquals(3, PayloadDatabase.categories.size)
            // StartActivity is built from the Intent the finished download started.
            val start = Robolectric.buildActivity(StartActivity::class.java, shadowOf(download).nextStartedActivity).setup().get()
            // After a successful update the header shows today's date in dd.MM.yyyy form.
            assertEquals("Updated: " + SimpleDateFormat("dd.MM.yyyy").format(Date()), header(start).text.toString())
        } finally {
            big.delete()
        }
    }

    @Test
    fun headerTapForcesAnUpdateWithoutAskingAndItsDialogCanBeCancelled() {
        TestSupport.installSamplePayload()
        // A local file the server does not list, so the update must delete it.
        val dropped = Payload.getFile("/uploads/dropped.png").apply { writeText("old") }
        val added = File(root, "uploads/added.png").apply { writeText("new") }
        // Locally 2 bytes against 3 on the server; the length mismatch must lead to a fresh
        // download.
        Payload.getFile("/uploads/added.png").writeText("ne") // cut short by a broken download
        try {
            val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
            header(start).performClick()
            // The header tap starts an Intent carrying forceUpdate=true.
            val force = shadowOf(start).nextStartedActivity
            assertTrue(force.getBooleanExtra("forceUpdate", false))
            val download = Robolectric.buildActivity(DownloadActivity::class.java, force).setup().get()
            TestSupport.idleUntil(60000) { shadowOf(download).peekNextStartedActivity() != null }
            assertEquals("new", Payload.getFile("/uploads/added.png").readText())
            assertFalse(dropped.exists())
            // No AlertDialog was shown, so the forced update skipped the size question.
            assertTrue(ShadowDialog.getShownDialogs().none { it is AlertDialog })
            assertEquals("Data is up to date", ShadowToast.getTextOfLatestToast())

            // a payload exists, so back on the (failed) search dialog cancels and goes on
            apiError.createNewFile()
            // The same forcing Intent, now facing a failing search.
            val again = Robolectric.buildActivity(DownloadActivity::class.java, force).setup().get()
            TestSupport.idleUntil { message() == "Error: Failed to communicate to server" }
            // Back on the error dialog cancels it, because a payload is already installed.
            ShadowDialog.getLatestDialog().onBackPressed()
            TestSupport.idleUntil { shadowOf(again).peekNextStartedActivity() != null }
            assertEquals(StartActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
            // The single toast is the one from the first download, so the cancelled run showed
            // none.
            assertEquals(1, ShadowToast.shownToastCount())
        } finally {
            added.delete()
            apiError.delete()
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as on a device, so long messages wrap
    fun searchErrorsOfferRetryWhichSearchesAgainThenDownloads() {
        // Created before the activity, so its very first search fails.
        apiError.createNewFile()
        try {
            val download = Robolectric.buildActivity(DownloadActivity::class.java).setup().get()
            TestSupport.idleUntil { message() == "Error: Failed to communicate to server" }
            val dialog = ShadowDialog.getLatestDialog()
            // The progress bar in the error dialog is tinted purple_200.
            assertEquals(download.getColor(R.color.purple_200), dialog.findViewById<ProgressBar>(R.id.pbLoading).progressTintList!!.defaultColor)
            // no payload yet: the dialog cannot be cancelled
            dialog.onBackPressed()
            // Back is ignored while no payload exists, so the dialog stays up.
            assertTrue(dialog.isShowing)
            val retry = dialog.findViewById<Button>(R.id.btnRetry)
            assertEquals(View.VISIBLE, retry.visibility)
            // the message is tall enough for all its lines
            val tvMessage = dialog.findViewById<TextView>(R.id.tvMessage)
            // The text area (height minus top and bottom padding) must be at least the height of
            // the laid-out text, so no wrapped line is cut off.
            assertTrue(tvMessage.height - tvMessage.totalPaddingTop - tvMessage.totalPaddingBottom >= tvMessage.layout.height)

            // a refused connection is reported too
            TestSupport.stopServer()
            // With the server stopped, the retry fails at connection level.
            retry.performClick()
            // The message alone would still match the old dialog, so the wait also requires a new
            // dialog instance.
            TestSupport.idleUntil { ShadowDialog.getLatestDialog() !== dialog && message() == "Error: Failed to communicate to server" }
            val refused = ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btnRetry)
            assertEquals(View.VISIBLE, refused.visibility)

            apiError.delete()
            TestSupport.startServer(root)
            // With the error file gone and the server back, this retry searches successfully and
            // leads to the size question.
            refused.performClick()
            TestSupport.idleUntil { ShadowDialog.getLatestDialog() is AlertDialog }
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            TestSupport.idleUntil(60000) { shadowOf(download).peekNextStartedActivity() != null }
            // The downloaded payload database holds the 3 sample categories.
            assertEquals(3, PayloadDatabase.categories.size)
        } finally {
            apiError.delete()
            TestSupport.startServer(root)
        }
    }

    @Test
    fun filesTheServerRefusesEndTheUpdateWithRetryAndCancelDropsThePendingRetry() {
        // The local payload is made a full copy of the server's files, so only the two refused
        // files remain to fetch.
        Installer.preparePayloadDirectory()
        root.walk().filter { it.isFile && !it.name.startsWith(".") }.forEach { it.copyTo(Payload.getFile("/" + it.relativeTo(root).path)) }
        // listed with a size, but outside the server's root, so every download of them fails
        val outside = File.createTempFile("refused", ".png")
        // Two symbolic links to one temp file outside the root.
        val refused = (1..2).map { File(root, "uploads/refused$it.png").apply { Files.createSymbolicLink(toPath(), outside.toPath()) } }
        var uncaught: Throwable? = null
        // Records an exception thrown on any thread, so a crash after the cancel fails the test
        // below.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught = e }
        try {
            // forceUpdate skips the size question and goes straight to downloading.
            Robolectric.buildActivity(DownloadActivity::class.java, Intent().putExtra("forceUpdate", true)).setup()
            TestSupport.idleUntil { message() == "Error: Failed to download some files. Please retry" }
            val dialog = ShadowDialog.getLatestDialog()
            assertEquals(View.VISIBLE, dialog.findViewById<Button>(R.id.btnRetry).visibility)

            // cancel stops the one retry that both failures wait for: a search would now show an error
            dialog.onBackPressed()
            // Created after the cancel: if a retry still ran, its search would fail and change the
            // message.
            apiError.createNewFile()
            val end = System.currentTimeMillis() + 7000
            // Idles for 7 s of wall-clock time, long enough for a pending retry to run.
            TestSupport.idleUntil { System.currentTimeMillis() > end }
            // The message is unchanged, so no retry ran after the cancel.
            assertEquals("Error: Failed to download some files. Please retry", dialog.findViewById<TextView>(R.id.tvMessage).text.toString())
            assertNull(uncaught)
        } finally {
            // Restores the default handler for the tests that follow.
            Thread.setDefaultUncaughtExceptionHandler(null)
            (refused + outside + apiError).forEach { it.delete() }
        }
    }

    /**
     * Null when no dialog has been shown or the latest one has no tvMessage.
     */
    private fun message() = ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tvMessage)?.text?.toString()

    /**
     * Child 2 of the drawer header, the text that shows the update status.
     */
    private fun header(start: StartActivity) =
        (start.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0) as ViewGroup).getChildAt(2) as TextView
}
