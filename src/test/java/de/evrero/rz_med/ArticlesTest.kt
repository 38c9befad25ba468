/*
 * Robolectric tests of the article screens, driven through the real StartActivity on a 1000x2000
 * dp screen: the drawer opens the article list, typing into its search field filters the rows, and
 * tapping a row or a document thumbnail navigates on. openArticleList must run first in each test,
 * because it calls TestSupport.installSamplePayload and sets the start field that shown reads.
 * shown waits for the nav host's primary fragment to be a resumed T, and children waits for the
 * RecyclerView to finish layout, so rows are never read or clicked on a half-built screen.
 */
package de.evrero.rz_med

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import de.evrero.rz_med.views._common.CatalogFragment
import de.evrero.rz_med.views._common.ThumbedDocumentFragment
import de.evrero.rz_med.views.articles.ArticleFragment
import de.evrero.rz_med.views.articles.ArticleListAdapter
import de.evrero.rz_med.views.articles.ArticleListFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1000dp-h2000dp")
class ArticlesTest : AppTest() {

    /**
     * Set only by openArticleList; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var start: StartActivity

    /** Opens the articles list from the drawer, as the user does. */
    private fun openArticleList(): RecyclerView {
        TestSupport.installSamplePayload()
        start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        // performIdentifierAction with flags 0 runs the same handler a tap on the drawer entry
        // would.
        start.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_articles_list, 0)
        return shown<ArticleListFragment>().requireView().findViewById(R.id.rvArticleList)
    }

    /**
     * T is reified, so the as? check is a real type test. The wait ends only once the primary
     * fragment is a resumed T, which means the unchecked cast on return cannot fail.
     */
    private inline fun <reified T : Fragment> shown(): T {
        val host = start.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_home) as NavHostFragment
        TestSupport.idleUntil { (host.childFragmentManager.primaryNavigationFragment as? T)?.isResumed == true }
        return host.childFragmentManager.primaryNavigationFragment as T
    }

    private fun children(rv: RecyclerView): List<View> {
        // Waits until no layout is pending, so childCount reflects the latest adapter contents.
        // Only laid-out children are returned, not every adapter item.
        TestSupport.idleUntil { !rv.isLayoutRequested }
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    /** Article rows show their number, reference rows theirs, the header row is "#". */
    private fun rows(rv: RecyclerView) = children(rv).map {
        (it.findViewById<TextView?>(R.id.tv_name) ?: it.findViewById<TextView?>(R.id.tvNumber))?.text?.toString() ?: "#"
    }

    /**
     * The list may change after setText returns, so the rows are polled for up to 5000 ms.
     * runCatching drops the timeout, and the assertEquals below, labelled with the query, then
     * reports the rows actually shown.
     */
    private fun search(rv: RecyclerView, query: String, expected: List<String>) {
        shown<ArticleListFragment>().requireView().findViewById<EditText>(R.id.et_search).setText(query)
        runCatching { TestSupport.idleUntil(5000) { rows(rv) == expected } }
        assertEquals(query, expected, rows(rv))
    }

    @Test
    fun searchFiltersArticlesAddsReferencesAndOpensTheArticleOfARow() {
        val rv = openArticleList()
        // The six articles in list order when the query is empty.
        val all = listOf("10-100-15", "10-100-18", "10-200-05", "20-200-05", "30-400-01", "40-500-20")
        assertEquals(all, rows(rv))

        // Number prefix: matching articles, then one header and the public references (HID- is not).
        search(rv, "10-100", listOf("10-100-15", "10-100-18", "#", "REF-10-100-15", "REF-10-100-18"))
        // Clearing shows every article, one header and all references, each time.
        val cleared = all + listOf("#", "REF-10-100-15", "REF-10-100-18", "REF-20-200-05")
        // Ten rows: the six articles, the "#" header and three references.
        search(rv, "", cleared)
        // English words ignore case; no reference matches, so no header.
        search(rv, "fORCEPS", listOf("10-100-15", "10-100-18"))
        // Article numbers match only as a prefix, references anywhere.
        search(rv, "200-05", listOf("#", "REF-20-200-05"))
        // A second clear must give the same ten rows, with no header or references added twice.
        search(rv, "", cleared)
        // The adapter's list holds 6 entries even though 10 rows are shown.
        assertEquals(6, (rv.adapter as ArticleListAdapter).list.size)

        // The last laid-out row is REF-20-200-05 (see cleared), so this checks that a reference
        // row opens the article 20-200-05 it points to.
        children(rv).last().performClick()
        assertEquals("20-200-05", shown<ArticleFragment>().requireArguments().getString("artNumber"))
    }

    @Test
    fun articleShowsBothDescriptionsAndOpensEachDocumentAtItsHitPage() {
        val list = openArticleList()
        // Row 1 of the unfiltered list is 10-100-18.
        children(list)[1].performClick()
        val article = shown<ArticleFragment>().requireView()
        assertEquals("10-100-18", shown<ArticleFragment>().requireArguments().getString("artNumber"))
        assertEquals("Pinzette, chirurgisch", article.findViewById<TextView>(R.id.tv_descriptionDE).text.toString())
        assertEquals("Forceps, surgical", article.findViewById<TextView>(R.id.tv_descriptionEN).text.toString())

        // Hits of 10-100-18: Brochure-1 p0, Brochure-2 p2, Catalog-2 p1, Catalog-2 p3.
        val expected = listOf(Triple("BrochureId", 1, 0), Triple("BrochureId", 2, 2), Triple("CatalogId", 2, 1), Triple("CatalogId", 2, 3))
        // One thumbnail for each of the four hits in expected.
        assertEquals(4, children(shown<ArticleFragment>().requireView().findViewById(R.id.rv_brocures)).size)
        expected.forEachIndexed { i, (key, id, page) ->
            val thumbs = children(shown<ArticleFragment>().requireView().findViewById(R.id.rv_brocures))
            thumbs[i].findViewById<View>(R.id.ivBrochureImage).performClick()
            // The key decides which screen is awaited: BrochureId means ThumbedDocumentFragment,
            // anything else means CatalogFragment.
            val document = if (key == "BrochureId") shown<ThumbedDocumentFragment>() else shown<CatalogFragment>()
            assertEquals(id, document.requireArguments().getInt(key))
            assertEquals(page, document.requireArguments().getInt("StartPage"))
            // Goes back to the article so the next thumbnail can be tapped.
            start.findNavController(R.id.nav_host_fragment_content_home).popBackStack()
        }
    }
}
