/*
 * Shows a catalog's thumbnailed documents in a vertical list, optionally split into sections, with
 * a toolbar title and menu entries for choosing a section, searching and printing. onCreateView
 * looks up the catalog from the "CatalogId" argument, loads its sections, and fills the adapter
 * with the first section's documents, or with the catalog's own documents when it has no sections.
 * It then scrolls to "StartPage" if one is given. Scrolling stores the first visible position in
 * selectedPage, which drives both the page label and the print target. The section dialog reports
 * back through update, and isPrint, set by the menu handler, decides whether that call prints or
 * switches the section.
 */
package de.evrero.rz_med.views._common

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.evrero.rz_med.MyPrintHelper
import de.evrero.rz_med.R
import de.evrero.rz_med.data.Payload
import de.evrero.rz_med.data.PayloadDatabase
import de.evrero.rz_med.databinding.FragmentCatalogBinding
import de.evrero.rz_med.models.CatalogSectionModel
import de.evrero.rz_med.models.ThumbedDocumentModel
import de.evrero.rz_med.onClickListener.onSearchItemClick

class CatalogFragment : Fragment(), SelectSectionPageDialogFragmentInterface {

    private var _binding: FragmentCatalogBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    private var thumbedDocuments: List<ThumbedDocumentModel>? = null
    private var subject: CommonFragmentModelInterface? = null
    private lateinit var mThumbedDocumentAdapter: ThumbedDocumentAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager
    private var sections: List<CatalogSectionModel>? = null
    /**
     * Index into sections, shown 1-based in the menu title.
     */
    var selectedSection = 0
    /**
     * First visible position in the current list; it is -1 while the list shows nothing.
     */
    var selectedPage = 0
    private var selectSectionPageDialog: SelectSectionPageDialog? = null
    /**
     * Decides whether update prints or navigates; the other menu items and the dialog's dismiss
     * listener set it back to false.
     */
    private var isPrint = false
    private var startPage: Int? = null
    private var previousTitle = ""


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCatalogBinding.inflate(inflater, container, false)
        val root: View = binding.root
        // get model object
        subject = arguments?.getInt("CatalogId")?.let { PayloadDatabase.getCatalog(it) }
        // Without a catalog the view comes back empty and the list fields stay null, which is why
        // onOptionsItemSelected checks subject first.
        subject ?: return root
        // check for page to start
        startPage = arguments?.getInt("StartPage")
        // Kept so onPause can restore the toolbar title.
        previousTitle = requireActivity().title.toString()
        if (requireActivity().findViewById<Toolbar>(R.id.toolbar) != null) {
            requireActivity().findViewById<Toolbar>(R.id.toolbar).title = subject!!.name
        }
        sections = PayloadDatabase.getCatalogSections((subject!!.id))
        // With sections, the list starts with the section at selectedSection, which is 0 at
        // creation.
        thumbedDocuments = if (sections!!.size > 0) {
            sections!![selectedSection].getThumbedDocuments()
        } else {
            subject!!.getThumbedDocuments()
        }
        linearLayoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        binding.rvBrochures.layoutManager = linearLayoutManager
        mThumbedDocumentAdapter = ThumbedDocumentAdapter(requireActivity(), thumbedDocuments!!)
        binding.rvBrochures.adapter = mThumbedDocumentAdapter
        binding.rvBrochures.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                when (val layoutManager = recyclerView.layoutManager) {
                    is LinearLayoutManager -> {
                        selectedPage = layoutManager.findFirstVisibleItemPosition()
                    }
                }
                // Posting defers menu invalidation out of the scroll callback; it runs only
                // without sections, because only the "Page n" label depends on selectedPage.
                Handler(requireActivity().mainLooper).post {
                    if (sections != null && sections?.size == 0) {
                        requireActivity().invalidateOptionsMenu()
                    }
                }
                super.onScrolled(recyclerView, dx, dy)
            }
        })
        if (startPage != null && sections != null) {
            // Without sections the start page is a position in the catalog's own list.
            if (sections!!.isEmpty()) binding.rvBrochures.smoothScrollToPosition(startPage!!) else presetSectionAndPage()
        }
        return root
    }

    // selects the section containing the start page and scrolls to its position within that section
    private fun presetSectionAndPage() {
        // pageCount numbers pages across all sections in order, while sectionPage restarts at 0 in
        // each section. For example, with sections of three and two pages and startPage 4, the
        // second section matches at sectionPage 1, so update(1) runs and the list scrolls to
        // position 1. A startPage past the total matches nothing, and the list stays at the start.
        var pageCount = 0
        for (section in sections!!) {
            var sectionPage = 0
            for (ipage in section.firstPage..section.lastPage) {
                if (startPage!! == pageCount) {
                    // isPrint is false at this point, so update switches the adapter to this
                    // section rather than printing.
                    update(sections!!.indexOf(section))
                    binding.rvBrochures.smoothScrollToPosition(sectionPage)
                    return
                }
                pageCount++
                sectionPage++
            }
        }
    }

    override fun onPause() {
        super.onPause()
        requireActivity().findViewById<Toolbar>(R.id.toolbar)?.title = previousTitle
    }



    override fun onResume() {
        super.onResume()
        // Captured again before the title is overwritten, so a later onPause restores whatever
        // title the activity had on resume.
        previousTitle = requireActivity().title.toString()
        if (subject != null && requireActivity().findViewById<Toolbar>(R.id.toolbar) != null) {
            requireActivity().findViewById<Toolbar>(R.id.toolbar).title = subject!!.name
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Required for the fragment to receive the options-menu callbacks below.
        setHasOptionsMenu(true)
    }



    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.brocures_menu_item, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }



    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // All three items must exist in brocures_menu_item; assigning a missing item to a non-null
        // MenuItem throws.
        val sectionItem: MenuItem = menu.findItem(R.id.menu_sections)
        val searchItem: MenuItem = menu.findItem(R.id.menu_search)
        val searchRangeItem: MenuItem = menu.findItem(R.id.menu_search_page_no)
        // For example, selectedSection 1 of 3 shows "Sections 2/3", and selectedPage 0 shows
        // "Page 1".
        if (sections != null && sections!!.size > 0) {
            sectionItem.isVisible = true
            // With sections, search and the page label are both hidden and only the section picker
            // remains.
            searchItem.isVisible = false
            sectionItem.title = "Sections ${selectedSection + 1}/${sections!!.size}"
            searchRangeItem.isVisible = searchItem.isVisible
        } else {
            sectionItem.isVisible = false
            searchItem.isVisible = true
            searchRangeItem.title = "Page ${selectedPage + 1}"
            searchRangeItem.isVisible = searchItem.isVisible
        }
    }



    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Without a catalog there is nothing to show, search or print.
        if (subject == null) return super.onOptionsItemSelected(item)
        when (item.itemId) {
            R.id.menu_sections -> {
                isPrint = false
                // With isPrint false, the dialog's choice comes back through update as a section
                // switch.
                showSelectSectionPageDialog(requireActivity(), "Scroll To Document", sections, this)
            }
            R.id.menu_print -> {
                // Printing here does not go through the dialog; it uses the document at the first
                // visible position.
                isPrint = true
                val helper = MyPrintHelper(requireActivity())
                // The first visible position is -1 while the list shows nothing.
                thumbedDocuments!!.getOrNull(selectedPage)?.let { helper.print(Payload.getFile(it.fileName)) }
            }
            R.id.menu_search -> {
                isPrint = false
                var searchDialog: SearchDialogWithEditTextDialog? = null
                // Declared before assignment so the click callback can dismiss the dialog; the
                // returned position scrolls the current list.
                searchDialog = SearchDialogWithEditTextDialog(requireActivity(), subject!!, object : onSearchItemClick {
                    override fun onSearchItemClick(position: Int) {
                        binding.rvBrochures.smoothScrollToPosition(position)
                        searchDialog!!.dismiss()
                    }
                })
                searchDialog.show()
            }
        }
        return super.onOptionsItemSelected(item)
    }



    private fun showSelectSectionPageDialog(activity: Activity, title: String, sections: List<CatalogSectionModel>?, fragment: SelectSectionPageDialogFragmentInterface) {
        // The dialog receives the current list, the sections and the isPrint mode, and reports the
        // selection back through fragment.update.
        selectSectionPageDialog = SelectSectionPageDialog(activity, thumbedDocuments!!, sections, isPrint, fragment)
        selectSectionPageDialog!!.setCancelable(true)
        //when calling this method set canceledontouchoutside to true
        selectSectionPageDialog!!.setCanceledOnTouchOutside(true)
        selectSectionPageDialog!!.setTitle(title)
        // The dismiss listener is attached only if the dialog already exists at this point.
        if (selectSectionPageDialog!!.dialog != null) {
            selectSectionPageDialog!!.dialog!!.setOnDismissListener { isPrint = false }
        }
        selectSectionPageDialog!!.show()
    }



    /**
     * Without sections, position is a list position: it is printed in print mode and scrolled to
     * otherwise. With sections and not printing, position is a section index: the menu is
     * invalidated to refresh "Sections n/m", and the adapter is rebuilt with that section's
     * documents.
     */
    override fun update(position: Int) {
        selectSectionPageDialog?.dismiss()
        if (sections == null || sections!!.size == 0) {
            if (isPrint) {
                MyPrintHelper(requireActivity()).print(Payload.getFile(thumbedDocuments!![position].fileName))
            } else {
                binding.rvBrochures.smoothScrollToPosition(position)
            }
        } else {
            if (isPrint) {
                MyPrintHelper(requireActivity()).print(Payload.getFile(thumbedDocuments!![position].fileName))
            } else {
                selectedSection = position
                // invalidate all so the particular buttons can be removed
                requireActivity().invalidateOptionsMenu()
                thumbedDocuments = sections!![selectedSection].getThumbedDocuments()
                mThumbedDocumentAdapter =
                        ThumbedDocumentAdapter(requireActivity(), thumbedDocuments!!)
                binding.rvBrochures.adapter = mThumbedDocumentAdapter
            }
        }
    }



    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy.
        _binding = null
    }
}
