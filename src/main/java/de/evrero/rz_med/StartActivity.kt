/*
 * Main screen reached from DownloadActivity. It builds the drawer and toolbar from
 * ActivityHomeBinding, wires them to the navigation controller of nav_host_fragment_content_home,
 * and shows the last update result in the drawer header. Tapping that header text reopens
 * DownloadActivity with forceUpdate=true and finishes this activity, so a fresh StartActivity
 * follows the update. A fragment lifecycle callback keeps one captured title between resume and
 * pause to hold the toolbar title steady.
 */
package de.evrero.rz_med

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import de.evrero.rz_med.data.PayloadUpdaterProvider
import de.evrero.rz_med.databinding.ActivityHomeBinding
import de.evrero.rz_med.utilities.DateFormatter
import java.util.Date

class StartActivity : AppCompatActivity() {

    /**
     * Set first thing in onCreate; updateTVUpdateStatus reads it, so it must not be called before
     * onCreate has run.
     */
    private lateinit var binding: ActivityHomeBinding
    private lateinit var appBarConfiguration: AppBarConfiguration
    private var tvUpdateStatus: AppCompatTextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.appBarHome.toolbar)
        binding.appBarHome.fab.setOnClickListener { view ->
            Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                .setAction("Action", null).show()
        }
        val drawerLayout: DrawerLayout = binding.drawerLayout
        val navView: NavigationView = binding.navView

        navView.setNavigationItemSelectedListener {
            menuItem: MenuItem ->
            menuItem.setChecked(true)
            true
        }

        val header = navView.getHeaderView(0) as ViewGroup
        // The status text is the third child (index 2) of the first header view; if the header
        // layout changes order, this cast throws ClassCastException.
        this.tvUpdateStatus = header.getChildAt(2) as AppCompatTextView

        this.tvUpdateStatus?.setOnClickListener {
            val myIntent = Intent(this, DownloadActivity::class.java)
            val bundle = Bundle()
            // DownloadActivity checks this key, so the update runs even when a database path
            // already exists.
            bundle.putBoolean("forceUpdate", true)
            myIntent.putExtras(bundle)
            this.startActivity(myIntent)
            // Finishing here means the only way back is the new StartActivity that
            // DownloadActivity opens once it completes or is cancelled.
            this.finish()
        }

        // A null lastSuccessDate is shown as a failed update.
        updateTVUpdateStatus(PayloadUpdaterProvider.lastSuccessDate)

        val navController = findNavController(R.id.nav_host_fragment_content_home)
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        appBarConfiguration = AppBarConfiguration(setOf(
                R.id.nav_start_screen,
                R.id.nav_company_introduction,
                R.id.nav_products,
                R.id.nav_news,
                R.id.nav_products_qm,
                R.id.nav_category,
                R.id.nav_instrument_sets,
                R.id.nav_instrument_set_bundle,
                R.id.nav_articles,
                R.id.nav_customer_login,
                R.id.nav_privacy_policy,
                R.id.nav_credit_card,
                R.id.nav_my_memos_list,
                R.id.nav_add_memo,
                R.id.nav_forceps_configrator,
                R.id.nav_incident,
                R.id.nav_quick_request,
                R.id.nav_videos,
                R.id.nav_thumbed_document,
                R.id.nav_articles_list,
                R.id.nav_certificates,
                R.id.nav_manuals,
                R.id.nav_service,
                R.id.nav_catalog
            ), drawerLayout, fallbackOnNavigateUpListener = { false }
        )
        // Because every menu destination is top-level, the toolbar shows the drawer icon on each
        // of them instead of an up arrow.
        setupActionBarWithNavController(navController, appBarConfiguration)
        navView.setupWithNavController(navController)

        // Navigation brings the next screen up before the screen it leaves is paused, whose
        // onPause then puts back the title it replaced; a screen paused with the app keeps its
        // title when it resumes: the title of the screen resumed last is set again.
        var shownTitle: CharSequence? = null
        // The true flag makes the callbacks fire for nested child fragments as well, so each of
        // their resumes and pauses also reads and writes shownTitle.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                shownTitle = binding.appBarHome.toolbar.title
            }

            override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
                binding.appBarHome.toolbar.title = shownTitle
            }
        }, true)
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment_content_home)
        // On a top-level destination navigateUp opens the drawer, and otherwise it pops the back
        // stack; if it returns false because the fallback listener gives false, the call falls
        // through to the superclass.
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }

    /**
     * Looks the header text up again instead of using tvUpdateStatus, so it needs only binding.
     * With a null date it shows the failure text; otherwise it shows "Updated: " followed by
     * DateFormatter.shortDate(date).
     */
    fun updateTVUpdateStatus(date: Date?) {
        val navView: NavigationView = binding.navView
        val header = navView.getHeaderView(0) as ViewGroup
        val tvUpdateStatusChild = header.getChildAt(2) as AppCompatTextView

        if (date == null) {
            tvUpdateStatusChild.text = "Last update has failed"
        } else {
            tvUpdateStatusChild.text = "Updated: " + DateFormatter.shortDate(date)
        }
    }
}
