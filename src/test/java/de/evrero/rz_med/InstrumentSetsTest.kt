/*
 * Robolectric tests of the instrument set screens, reached from the drawer and from a category's
 * listing row on a 1000x2000 dp screen. Each category is a row holding a nested RecyclerView of
 * set names, so children is applied twice: once to the outer list and once to each row's inner
 * list. A tapped set opens its bundle list, and a bundle row opens the article. Both tests set
 * start before calling shown, which waits for a resumed fragment of type T but returns that
 * fragment's root view.
 */
package de.evrero.rz_med

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import de.evrero.rz_med.views.articles.ArticleFragment
import de.evrero.rz_med.views.instrumentSets.InstrumentSetBundleFragment
import de.evrero.rz_med.views.instrumentSets.InstrumentSetsFragment
import de.evrero.rz_med.views.products.CategoryFragment
import de.evrero.rz_med.views.products.ProductsFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1000dp-h2000dp")
class InstrumentSetsTest : AppTest() {

    private lateinit var start: StartActivity

    /**
     * Returns the root view, not the fragment. A wrong T makes the wait run until idleUntil gives
     * up.
     */
    private inline fun <reified T : Fragment> shown(): View {
        val host = start.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_home) as NavHostFragment
        TestSupport.idleUntil { (host.childFragmentManager.primaryNavigationFragment as? T)?.isResumed == true }
        return host.childFragmentManager.primaryNavigationFragment!!.requireView()
    }

    private fun children(rv: RecyclerView): List<View> {
        // Waits for layout to finish, so nested lists also hold their rows.
        TestSupport.idleUntil { !rv.isLayoutRequested }
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    /**
     * Throws if the row has no view with that id.
     */
    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    @Test
    fun drawerListsSetsUnderTheirCategoriesAndASetOpensItsBundleThenTheArticle() {
        TestSupport.installSamplePayload()
        start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        start.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_instrument_sets, 0)

        // Category 3 has no sets and is left out.
        val categories = children(shown<InstrumentSetsFragment>().findViewById(R.id.rvInstrumentSets))
        // Each category's name paired with the set names in its inner list.
        assertEquals(
            listOf("Surgical Instruments" to listOf("Basic Set", "Forceps Set"), "Forceps" to listOf("Care Set")),
            categories.map { row -> text(row, R.id.tv_category_name) to children(row.findViewById(R.id.rv_instrument_sets)).map { text(it, R.id.tv_name) } }
        )

        // Set 1 of "Surgical Instruments" is "Forceps Set".
        children(categories[0].findViewById(R.id.rv_instrument_sets))[1].findViewById<View>(R.id.tv_name).performClick()
        val bundle = children(shown<InstrumentSetBundleFragment>().findViewById(R.id.rvInstrumentSetBundle))
        // Each bundle row reads the count, "x", then the article number.
        assertEquals(listOf("2x 10-100-15", "3x 10-100-18"), bundle.map { text(it, R.id.tv_name) })

        // bundle[1] is 3x 10-100-18, and that article's English description is checked.
        bundle[1].performClick()
        assertEquals("Forceps, surgical", text(shown<ArticleFragment>(), R.id.tv_descriptionEN))
    }

    @Test
    fun categoryListingRowListsOnlyThatCategorysSets() {
        TestSupport.installSamplePayload()
        start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        // The product grid's second tile is category 2 "Forceps", whose only set is the Care Set.
        children(shown<ProductsFragment>().findViewById(R.id.rvProducts))[1].findViewById<View>(R.id.ivProductImage).performClick()
        // On a category, the listing row opens the sets screen limited to that category.
        shown<CategoryFragment>().findViewById<View>(R.id.ll_listing).performClick()

        val sets = children(shown<InstrumentSetsFragment>().findViewById(R.id.rvInstrumentSets))
        // Only one row appears, although three sets exist in total.
        assertEquals(listOf("Care Set"), sets.map { text(it, R.id.tv_name) })
    }
}
