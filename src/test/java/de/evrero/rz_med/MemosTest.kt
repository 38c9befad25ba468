/*
 * Robolectric tests of memos. Text typed on the add screen is stored once the user navigates away,
 * the list shows memos in the order they were added, and tapping a row opens an edit screen whose
 * change shows in the list. Memos also outlive a new StartActivity after the user data connection
 * is dropped. Screens are reached only through drawer actions; open and shown wait for the newest
 * fragment to resume and return the primary navigation fragment, and rows forces a 1000x1000 px
 * layout so list rows exist as children.
 */
package de.evrero.rz_med

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import de.evrero.rz_med.data.Database
import de.evrero.rz_med.data.Installer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MemosTest : AppTest() {

    private fun startApp(): StartActivity = Robolectric.buildActivity(StartActivity::class.java).setup().get()

    /** Picks a drawer entry and returns the screen it shows once that screen is resumed. */
    private fun open(start: StartActivity, id: Int): Fragment {
        start.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(id, 0)
        // Waits for the screen the drawer action opened.
        return shown(start)
    }

    private fun shown(start: StartActivity): Fragment {
        val host = start.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_home) as NavHostFragment
        // Works for whatever screen is current, so it also serves after a row tap.
        TestSupport.idleUntil { host.childFragmentManager.fragments.lastOrNull()?.isResumed == true }
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    /**
     * Only replaces the field's text; the tests check what was stored only after navigating to
     * another screen.
     */
    private fun type(screen: Fragment, text: String) = screen.requireView().findViewById<EditText>(R.id.et_memo).setText(text)

    /** The list screen's rows, laid out so they can be tapped. */
    private fun rows(list: Fragment): List<TextView> {
        val rv = list.requireView().findViewById<RecyclerView>(R.id.rvMemoList)
        val spec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY)
        rv.measure(spec, spec)
        rv.layout(0, 0, 1000, 1000)
        // Each row must itself be a TextView, or the cast throws ClassCastException.
        return (0 until rv.childCount).map { rv.getChildAt(it) as TextView }
    }

    private fun texts(list: Fragment) = rows(list).map { it.text.toString() }

    @Test
    fun memosAreAddedFromTheAddScreenAndEditedFromTheList() {
        TestSupport.installSamplePayload()
        val start = startApp()
        // Opening a second add screen leaves the first, which stores "Order care oil".
        type(open(start, R.id.nav_add_memo), "Order care oil")
        type(open(start, R.id.nav_add_memo), "Call the sales office")
        assertEquals(listOf("Order care oil", "Call the sales office"), texts(open(start, R.id.nav_my_memos_list)))

        // The list is already current, so shown is used rather than open; row 0 is "Order care
        // oil".
        rows(shown(start))[0].performClick()
        val edit = shown(start)
        assertEquals("Order care oil", edit.requireView().findViewById<EditText>(R.id.et_memo).text.toString())
        // The edit is stored when the next open leaves this screen, as shown by the list below.
        type(edit, "Order 2 l care oil")
        assertEquals(listOf("Order 2 l care oil", "Call the sales office"), texts(open(start, R.id.nav_my_memos_list)))

        // Leaving the add screen empty saves nothing.
        open(start, R.id.nav_add_memo)
        // Still 2 after an add screen was opened and left empty.
        assertEquals(2, rows(open(start, R.id.nav_my_memos_list)).size)
    }

    @Test
    fun memosSurviveARestartOfTheApp() {
        TestSupport.installSamplePayload()
        val start = startApp()
        type(open(start, R.id.nav_add_memo), "Keep me")
        open(start, R.id.nav_products)

        // Clears the private static _userDataConnection through reflection (null receiver for a
        // static field), so the next access opens a new connection.
        Database::class.java.getDeclaredField("_userDataConnection").apply { isAccessible = true }.set(null, null)
        // Runs the user data copy step with the application context, as an app restart would.
        Installer.copyUserDataDatabase(RuntimeEnvironment.getApplication())
        // A new StartActivity reads the memo saved before the connection was dropped.
        assertEquals(listOf("Keep me"), texts(open(startApp(), R.id.nav_my_memos_list)))
    }
}
