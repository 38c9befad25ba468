/*
 * Robolectric tests of the certificates and videos screens: each test opens a drawer entry in a
 * fresh StartActivity and checks the RecyclerView it shows. openList forces a 1000x1000 px measure
 * and layout, so rows exist as children without waiting on the looper. The video test follows a
 * tap to the Intent it starts, then builds VideoPlayerActivity from that same Intent. The
 * empty-list test edits the database file returned by installSamplePayload before the app reads
 * it.
 */
package de.evrero.rz_med

import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.widget.VideoView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import bg.devlabs.fullscreenvideoview.FullscreenVideoView
import com.google.android.material.navigation.NavigationView
import de.evrero.rz_med.data.Payload
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVideoView

@RunWith(RobolectricTestRunner::class)
class CertificatesVideosTest : AppTest() {

    /**
     * setup() drives the activity through create, start and resume.
     */
    private fun startApp(): StartActivity = Robolectric.buildActivity(StartActivity::class.java).setup().get()

    /** Picks a drawer entry and returns the list it shows, laid out so its rows can be tapped. */
    private fun openList(start: StartActivity, id: Int, listId: Int): RecyclerView {
        start.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(id, 0)
        val host = start.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_home) as NavHostFragment
        // Waits until the newest fragment in the nav host is resumed, so its view exists.
        TestSupport.idleUntil { host.childFragmentManager.fragments.lastOrNull()?.isResumed == true }
        val rv = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(listId)
        // EXACTLY 1000 in both directions, then a layout over the same bounds, gives the list a
        // fixed size large enough for the 2 certificate rows and the 3 video rows.
        val spec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY)
        rv.measure(spec, spec)
        rv.layout(0, 0, 1000, 1000)
        return rv
    }

    @Test
    fun certificatesScreenShowsOneRowPerCertificate() {
        TestSupport.installSamplePayload()
        // One row for each of the two sample certificates.
        assertEquals(2, openList(startApp(), R.id.nav_certificates, R.id.rvCertificateList).childCount)
    }

    @Test
    fun tappedVideoIsPlayedByThePlayer() {
        TestSupport.installSamplePayload()
        val activity = startApp()
        val rv = openList(activity, R.id.nav_videos, R.id.rvVideos)
        assertEquals(3, rv.childCount)

        // Row 1 is the video whose file is intro.mp4 and whose thumbnail is forceps.png.
        rv.getChildAt(1).performClick()
        // nextStartedActivity takes the Intent the tap started off the recorded queue.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, intent.component!!.className)
        // Both extras hold absolute paths of local files under Payload.
        val file = Payload.getFile("/uploads/videos/intro.mp4").absolutePath
        assertEquals(file, intent.getStringExtra("video_url"))
        assertEquals(Payload.getFile("/uploads/videos/forceps.png").absolutePath, intent.getStringExtra("thumbnail"))

        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().get()
        val fullscreen = player.findViewById<FullscreenVideoView>(R.id.fullscreenVideoView)
        // The VideoView is found among the player view's direct children; single() fails if there
        // is none or more than one.
        val video = shadowOf((0 until fullscreen.childCount).map { fullscreen.getChildAt(it) }.filterIsInstance<VideoView>().single())
        assertEquals(file, video.videoPath)
        // START shows that playback was started, not only prepared.
        assertEquals(ShadowVideoView.START, video.currentVideoState)
    }

    @Test
    fun withNoVideosTheListIsHidden() {
        // Every Video row is deleted and the connection is closed before startApp, so the app
        // reads an empty table.
        val db = SQLiteDatabase.openDatabase(TestSupport.installSamplePayload().path, null, SQLiteDatabase.OPEN_READWRITE)
        db.execSQL("DELETE FROM Video")
        db.close()
        // With no videos the list is hidden rather than shown empty.
        assertEquals(View.GONE, openList(startApp(), R.id.nav_videos, R.id.rvVideos).visibility)
    }
}
