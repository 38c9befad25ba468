/*
 * Displays the documents of one brochure, chosen by the "BrochureId" argument, as a vertical list
 * of zoomable pages, with menu actions to jump to a page, search or print. The scroll listener
 * keeps selectedPage at the first visible position and invalidates the menu, so
 * onPrepareOptionsMenu can label it as a 1-based page number. The page dialog serves both jumping
 * and printing: isPrint is set before it opens, and update, called back with the chosen position,
 * either prints that document or scrolls to it. While the fragment is shown the toolbar carries
 * the brochure name, and the earlier title is put back on pause.
 */
package de.evrero.rz_med.views._common

import android.app.Activity
import android.os.Bundle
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
import de.evrero.rz_med.databinding.FragmentThumbedDocumentBinding
import de.evrero.rz_med.models.ThumbedDocumentModel
import de.evrero.rz_med.onClickListener.onSearchItemClick

class ThumbedDocumentFragment : Fragment(), SelectSectionPageDialogFragmentInterface {

    private var _binding: FragmentThumbedDocumentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Any other access throws.
     */
    private val binding get() = _binding!!

    private var startPage: Int? = null
    private var subject: CommonFragmentModelInterface? = null
    private var thumbedDocuments: List<ThumbedDocumentModel>? = null
    private var isPrint: Boolean = false

    /**
     * A 0-based list position, shown to the user plus one.
     */
    private var selectedPage = 0
    private var previousTitle = ""
    private var selectSectionPageDialog: SelectSectionPageDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentThumbedDocumentBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // Bundle.getInt returns 0 for a missing key. So subject is null only when there are no
        // arguments at all or when the database finds no brochure.
        subject = arguments?.getInt("BrochureId")?.let {
            PayloadDatabase.getBrochure(it)
        }
        // Without a brochure the layout is returned with no adapter. The menu handler checks
        // subject for the same case.
        if (subject == null) {
            return root
        }

        // This also falls back to 0 when the key is absent, so the list then scrolls to the first
        // document.
        startPage = arguments?.getInt("StartPage")
        thumbedDocuments = subject!!.getThumbedDocuments()
        // The title is captured before the toolbar is renamed, so onPause can restore it.
        previousTitle = requireActivity().title.toString()
        if (requireActivity().findViewById<Toolbar?>(R.id.toolbar) != null) {
            val toolbar = requireActivity().findViewById<Toolbar>(R.id.toolbar)
            toolbar.title = subject!!.name
        }

        // Set Layout
        binding.rvArticleImagesList.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)

        // Set Adapter
        binding.rvArticleImagesList.adapter = ThumbedDocumentAdapter(requireActivity(),thumbedDocuments!!)

        // listener for scrolling
        binding.rvArticleImagesList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                recyclerView.layoutManager?.let {
                    if (it is LinearLayoutManager) {
                        // This is RecyclerView.NO_POSITION (-1) when nothing is visible. The menu
                        // then reads "Page 0", and printing finds no document.
                        selectedPage = it.findFirstVisibleItemPosition()
                    }
                }

                // Triggers onPrepareOptionsMenu so the page label follows the scroll.
                requireActivity().invalidateOptionsMenu()
                super.onScrolled(recyclerView, dx, dy)
            }
        })

        // scroll to the set start page
        startPage?.let {
            binding.rvArticleImagesList.smoothScrollToPosition(it)
        }

        return root
    }

    override fun onPause() {
        super.onPause()
        requireActivity().findViewById<Toolbar>(R.id.toolbar)?.title = previousTitle
    }

    override fun onResume() {
        super.onResume()
        // The title is captured again on every return, and the brochure name is reapplied. With no
        // brochure, subject?.name sets a null title.
        previousTitle = requireActivity().title.toString()
        if (requireActivity().findViewById<Toolbar?>(R.id.toolbar) != null) {
            val toolbar = requireActivity().findViewById<Toolbar>(R.id.toolbar)
            toolbar.title = subject?.name
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this the menu callbacks below are not invoked for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Inflate menu resources.
        inflater.inflate(R.menu.brocures_menu_item, menu)

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        // Define desired menu display after creation
        menu.findItem(R.id.menu_sections).isVisible = false
        // For example, selectedPage 4 is shown as "Page 5".
        menu.findItem(R.id.menu_search_page_no).title = "Page ${selectedPage + 1}"
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Without a brochure there is nothing to show, search or print.
        if (subject == null) return super.onOptionsItemSelected(item)
        // Handle menu item selection here
        if (item.itemId == R.id.menu_search_page_no) {
            isPrint = false
            // isPrint is false, so a choice made in this dialog scrolls instead of printing.
            showSelectSectionPageDialog(requireActivity(), "Scroll To Document", this)
        }
        if (item.itemId == R.id.menu_search) {
            isPrint = false
            // Declared before construction so the click callback can dismiss the dialog. The
            // callback can only run after show, by which time the variable is assigned.
            var searchDialog: SearchDialogWithEditTextDialog? = null
            searchDialog = SearchDialogWithEditTextDialog(requireActivity(), subject!!, object : onSearchItemClick {
                override fun onSearchItemClick(position: Int) {
                    binding.rvArticleImagesList.smoothScrollToPosition(position)
                    searchDialog!!.dismiss()
                }
            })
            searchDialog.setCancelable(true)
            searchDialog.setCanceledOnTouchOutside(true)
            searchDialog.show()
        }

        if(item.itemId == R.id.menu_print) {
            isPrint = true
            // Prints the document at the first visible position, if there is one.
            val printHelper = MyPrintHelper(requireActivity())
            // getOrNull yields null for -1 or a position past the end, and then nothing is
            // printed.
            thumbedDocuments!!.getOrNull(selectedPage)?.let { printHelper.print(Payload.getFile(it.fileName)) }
        }

        return super.onOptionsItemSelected(item)
    }

    private fun showSelectSectionPageDialog(
        activity: Activity,
        title: String,
        fragment: SelectSectionPageDialogFragmentInterface
    ) {
        // This fragment is passed as the callback target that receives update. The current isPrint
        // value is passed along as well.
        selectSectionPageDialog = SelectSectionPageDialog(
            activity,
            thumbedDocuments!!,
            null,
            isPrint,
            fragment
        )
        selectSectionPageDialog!!.setCancelable(true)
        selectSectionPageDialog!!.setCanceledOnTouchOutside(true)
        selectSectionPageDialog!!.setTitle(title)
        // Resets the mode on dismissal, so a later selection defaults to scrolling.
        selectSectionPageDialog!!.dialog?.setOnDismissListener {
            isPrint = false
        }
        selectSectionPageDialog!!.show()
    }

    override fun update(position: Int) {
        // position must be a valid index into thumbedDocuments. The dialog is closed before acting
        // on it.
        selectSectionPageDialog?.dismiss()

        if (isPrint) {
            val printHelper = MyPrintHelper(requireActivity())
            printHelper.print(Payload.getFile(thumbedDocuments!![position].fileName))
        } else {
            binding.rvArticleImagesList.smoothScrollToPosition(position)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not retained by the fragment.
        _binding = null
    }
}
