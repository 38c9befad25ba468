/*
 * Robolectric test of a start with a payload already installed: DownloadActivity must start
 * StartActivity and finish. The StartActivity built from that Intent must then show the right
 * screen for every drawer entry. For each menu item, in menu order, the test checks that the
 * destination id equals the item id, that the shown fragment's class is the destination's class,
 * and that the toolbar title is the item's title.
 */
package de.evrero.rz_med

import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.findNavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LaterStartTest : AppTest() {

    @Test
    fun payloadPresentGoesStraightOnAndEveryDrawerEntryOpensItsScreen() {
        TestSupport.installSamplePayload()
        val download = Robolectric.buildActivity(DownloadActivity::class.java).setup().get()
        // The Intent DownloadActivity started on its own, with no dialog in between.
        val next = shadowOf(download).nextStartedActivity
        assertEquals(StartActivity::class.java.name, next.component!!.className)
        assertTrue(download.isFinishing)

        val start = Robolectric.buildActivity(StartActivity::class.java, next).setup().get()
        val navView = start.findViewById<NavigationView>(R.id.nav_view)
        val header = navView.getHeaderView(0) as ViewGroup
        // Child 2 of the drawer header is the status text that reports the last update.
        assertEquals("Last update has failed", (header.getChildAt(2) as TextView).text.toString())

        val navController = start.findNavController(R.id.nav_host_fragment_content_home)
        val host = start.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_home) as NavHostFragment
        for (i in 0 until navView.menu.size()) {
            val item = navView.menu.getItem(i)
            navView.menu.performIdentifierAction(item.itemId, 0)
            // Waits for the newest fragment to resume before the destination is read.
            TestSupport.idleUntil { host.childFragmentManager.fragments.lastOrNull()?.isResumed == true }
            // The cast fails if any drawer entry leads to something other than a fragment
            // destination.
            val destination = navController.currentDestination as FragmentNavigator.Destination
            // The item's title is used as the message, so a failure names the entry.
            assertEquals(item.title.toString(), item.itemId, destination.id)
            assertEquals(destination.className, host.childFragmentManager.primaryNavigationFragment!!::class.java.name)
            assertEquals(item.title, start.findViewById<Toolbar>(R.id.toolbar).title)
        }
    }
}
