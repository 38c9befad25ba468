/*
 * Robolectric tests of the product screens: the product grid opens a category, whose lists open
 * catalogs and brochures. Document screens are driven through the toolbar menu (sections, search,
 * page number, print) and through article thumbnails. startApp runs before each test, calling
 * installSamplePayload and building StartActivity. Every list, menu or screen read is followed by
 * settle, which advances the main looper clock by 1.5 s in three steps so smooth scrolls, dialog
 * contents and menu rebuilds finish first. Printing is checked through the PrintJobRecorder
 * shadow, which records the height of each bitmap passed to PrintManager.print.
 */
package de.evrero.rz_med

import android.app.AlertDialog
import android.graphics.Bitmap
import android.os.Looper
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintJob
import android.print.PrintManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.evrero.rz_med.data.Database
import de.evrero.rz_med.data.Payload
import de.evrero.rz_med.views._common.CatalogFragment
import de.evrero.rz_med.views._common.ThumbedDocumentFragment
import de.evrero.rz_med.views.articles.ArticleFragment
import de.evrero.rz_med.views.instrumentSets.InstrumentSetsFragment
import de.evrero.rz_med.views.products.CategoryFragment
import de.evrero.rz_med.views.products.ProductsFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ProductsTest : AppTest() {
    /**
     * Set by startApp before every test.
     */
    private lateinit var start: StartActivity

    @Before
    fun startApp() {
        TestSupport.installSamplePayload()
        start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
    }

    @Test
    fun gridOpensCategoryWithCatalogsBrochuresAndSetsRowIfItHasSets() {
        // One grid tile for each of the 3 categories.
        assertEquals(3, list(shown<ProductsFragment>(), R.id.rvProducts).childCount)
        var view = category(0).requireView()
        assertEquals(2, list(view, R.id.rv_catalogs).childCount)
        assertEquals(listOf("Forceps Brochure", "Scissors Brochure"), texts(list(view, R.id.rv_brochures)))
        // apply clicks the row before its visibility is read, so a GONE row would fail even though
        // the click was sent.
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.ll_listing).apply { performClick() }.visibility)
        // Only waits, confirming the listing row opened the sets screen.
        shown<InstrumentSetsFragment>()
        // inclusive=false pops back to the product grid but keeps it.
        nav().popBackStack(R.id.nav_products, false)
        view = category(2).requireView()
        // Category 2 has no main catalog, so that block is hidden; with no sets, the listing row
        // is hidden too.
        assertEquals(View.GONE, view.findViewById<View>(R.id.llMainCatalogContainer).visibility)
        assertEquals(listOf("Care Brochure"), texts(list(view, R.id.rv_brochures)))
        assertEquals(View.GONE, view.findViewById<View>(R.id.ll_listing).visibility)
    }

    @Test
    fun catalogSectionsDialogSwitchesThePagesShown() {
        // The first catalog of category 0, which has three sections.
        list(category(0), R.id.rv_catalogs).getChildAt(0).performClick()
        val pages = list(shown<CatalogFragment>(), R.id.rv_brochures)
        // Section 1 of 3 shows 3 pages, and search is hidden for this catalog.
        assertEquals(listOf(3, false, "Sections 1/3"), listOf(pages.adapter!!.itemCount, menu(R.id.menu_search).isVisible, menu(R.id.menu_sections).title))
        // Choosing "Scissors" switches to section 2, which has 2 pages.
        choose(R.id.menu_sections, "Scissors")
        assertEquals(listOf(2, "Sections 2/3"), listOf(pages.adapter!!.itemCount, menu(R.id.menu_sections).title))
    }

    @Test
    fun catalogWithoutSectionsSearchListsPagesOfAWordAndTapScrolls() {
        // Category 1's catalog has no sections, so the sections item is hidden and the first page
        // sits at top 0.
        list(category(1), R.id.rv_catalogs).getChildAt(0).performClick()
        val pages = list(shown<CatalogFragment>(), R.id.rv_brochures)
        assertEquals(listOf(0, false), listOf(pages.getChildAt(0).top, menu(R.id.menu_sections).isVisible))
        tap(R.id.menu_search)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_search).setText("forceps")
        // The hit list lives in the dialog's window, not in the fragment.
        val hits = list(dialog.window!!.decorView, R.id.rv_search)
        // Labels are 1-based: "Page : 4" stands for adapter position 3.
        assertEquals(listOf("Page : 2", "Page : 4"), texts(hits))
        hits.getChildAt(1).performClick()
        settle()
        // The tap closes the dialog, scrolls to position 3 and sets the page title to "Page 4".
        assertEquals(listOf(false, 3, "Page 4"), listOf(dialog.isShowing, first(pages), menu(R.id.menu_search_page_no).title))
    }

    @Test
    @Config(shadows = [PrintJobRecorder::class])
    fun brochurePageDialogScrollsAndMenuAndLongPressPrintShownPage() {
        // Writes brochure-1-0.png to brochure-1-2.png; position 1 is the 120 px page.
        pages("brochure-1", 3, tall = 1)
        list(category(0), R.id.rv_brochures).getChildAt(0).performClick()
        val pages = list(shown<ThumbedDocumentFragment>(), R.id.rvArticleImagesList)
        // Page "2" is adapter position 1.
        choose(R.id.menu_search_page_no, "2")
        assertEquals(listOf(1, "Page 2"), listOf(first(pages), menu(R.id.menu_search_page_no).title))
        // heights is shared by all tests, so it is cleared before this test records anything.
        PrintJobRecorder.heights.clear()
        // The menu prints the page shown, position 1.
        tap(R.id.menu_print)
        // A long press on position 1 asks before printing it.
        pages.findViewHolderForAdapterPosition(1)!!.itemView.performLongClick()
        val print = ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE)
        assertEquals("Print", print.text)
        print.performClick()
        settle()
        assertEquals(listOf(120, 120), PrintJobRecorder.heights) // page 2 is the only 120 px high one
    }

    @Test
    fun articleOpensCatalogsAndBrochureAtItsPage() {
        // 10-100-18 is on Brochure-1 p0, Brochure-2 p2, Catalog-2 p1 and p3
        assertEquals(3, first(list(openArticle<CatalogFragment>("10-100-18", 3), R.id.rv_brochures)))
        // Back returns to the article, so the next call passes null and stays there.
        start.onBackPressed()
        // Thumbnail 1 is Brochure-2 p2.
        assertEquals(2, first(list(openArticle<ThumbedDocumentFragment>(null, 1), R.id.rvArticleImagesList)))
        // 10-200-05 is on Catalog-1 p4: section 2, its second page
        assertEquals(1, first(list(openArticle<CatalogFragment>("10-200-05", 2), R.id.rv_brochures)))
        assertEquals("Sections 2/3", menu(R.id.menu_sections).title)
    }

    @Test
    fun missingDocumentsAndOnesWithoutPagesOpenEmptyAndTheirMenuDoesNothing() {
        // Id 99 matches no catalog.
        nav().navigate(R.id.nav_catalog, bundleOf("CatalogId" to 99))
        shown<CatalogFragment>()
        // Search and print on an empty catalog must do nothing and not throw.
        listOf(R.id.menu_search, R.id.menu_print).forEach { tap(it) }
        nav().navigate(R.id.nav_thumbed_document, bundleOf("BrochureId" to 99))
        shown<ThumbedDocumentFragment>()
        listOf(R.id.menu_search, R.id.menu_search_page_no, R.id.menu_print).forEach { tap(it) }
        // a brochure without pages: no page is shown, so there is none to print
        Database.payloadConnection.execSQL("DELETE FROM ThumbedDocument WHERE subject = 'brochure-3'")
        nav().navigate(R.id.nav_thumbed_document, bundleOf("BrochureId" to 3))
        assertEquals(0, list(shown<ThumbedDocumentFragment>(), R.id.rvArticleImagesList).adapter!!.itemCount)
        // With no page shown, print must do nothing.
        tap(R.id.menu_print)
    }

    private fun nav() = start.findNavController(R.id.nav_host_fragment_content_home)
    private inline fun <reified T : Fragment> shown(): T {
        // The nav host's child manager holds the screens that are navigated to.
        val host = (start.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_home) as NavHostFragment).childFragmentManager
        TestSupport.idleUntil { (host.primaryNavigationFragment as? T)?.isResumed == true }
        // settle runs after the wait, so the screen's lists and menu are complete.
        return (host.primaryNavigationFragment as T).also { settle() }
    }

    /** Runs the looper clock on, for smooth scrolls and menu rebuilds. */
    private fun settle() = repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }

    /**
     * Taps the category image of grid tile index and returns the category screen.
     */
    private fun category(index: Int): CategoryFragment {
        list(shown<ProductsFragment>(), R.id.rvProducts).getChildAt(index).findViewById<View>(R.id.ivProductImage).performClick()
        return shown()
    }

    /** Taps an article's thumbnail of a document page. */
    private inline fun <reified T : Fragment> openArticle(artNumber: String?, thumb: Int): T {
        // Navigates only when an article number is given; with null, the article already shown is
        // used.
        if (artNumber != null) nav().navigate(R.id.nav_articles, bundleOf("artNumber" to artNumber))
        // The scroll is needed because findViewHolderForAdapterPosition returns null for rows not
        // laid out.
        val thumbs = list(shown<ArticleFragment>(), R.id.rv_brocures).apply { scrollToPosition(thumb) }
        settle()
        thumbs.findViewHolderForAdapterPosition(thumb)!!.itemView.findViewById<View>(R.id.ivBrochureImage).performClick()
        return shown()
    }

    /** The list with that id in a fragment's or a dialog's view, laid out. */
    private fun list(fragmentOrView: Any, id: Int): RecyclerView =
        ((fragmentOrView as? Fragment)?.requireView() ?: fragmentOrView as View).findViewById<RecyclerView>(id).also { settle() }
    /**
     * A row is either a TextView itself or holds one with id tv_brochure.
     */
    private fun texts(list: RecyclerView) = (0 until list.childCount).map {
        (list.getChildAt(it).let { row -> row as? TextView ?: row.findViewById(R.id.tv_brochure) }).text.toString()
    }
    /**
     * Assumes a LinearLayoutManager; any other layout manager makes the cast throw.
     */
    private fun first(list: RecyclerView) = (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
    /**
     * Read on every access, because the toolbar menu is rebuilt as screens change.
     */
    private val bar get() = start.findViewById<Toolbar>(R.id.toolbar).menu
    private fun menu(id: Int) = bar.findItem(id)
    /**
     * settle lets the action's dialog or scroll finish.
     */
    private fun tap(id: Int) = bar.performIdentifierAction(id, 0).also { settle() }

    /** Opens the page or section dialog from the menu and taps the row with that text. */
    private fun choose(id: Int, row: String) {
        tap(id)
        val rows = list(ShadowDialog.getLatestDialog().window!!.decorView, R.id.rv_search)
        // A missing text makes indexOf -1, getChildAt returns null and the click throws.
        rows.getChildAt(texts(rows).indexOf(row)).performClick()
        settle()
    }

    /** Page images 40 x 100, the tall one 40 x 120, so a print job tells which page it printed. */
    private fun pages(subject: String, count: Int, tall: Int = -1) = repeat(count) {
        // Files are named subject-index.png with index from 0, under uploads/pages in the payload.
        Payload.getFile("/uploads/pages/$subject-$it.png").apply { parentFile!!.mkdirs() }.outputStream().use { out ->
            Bitmap.createBitmap(40, if (it == tall) 120 else 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out)
        }
    }
}

/** Test shadow of Android's PrintManager (the host has no print service): keeps each job's bitmap height. */
@Implements(PrintManager::class)
class PrintJobRecorder {
    /**
     * Replaces PrintManager.print in tests using this shadow and returns no job.
     */
    @Implementation
    fun print(name: String, adapter: PrintDocumentAdapter, attributes: PrintAttributes?): PrintJob? = null.also {
        // Reads the adapter's private mBitmap field through reflection and records its height.
        heights += (adapter.javaClass.getDeclaredField("mBitmap").apply { isAccessible = true }.get(adapter) as Bitmap).height
    }

    /**
     * Shared by every test using this shadow, so tests clear it before recording.
     */
    companion object { val heights = mutableListOf<Int>() }
}
