/*
 * Shows one category's detail screen: the category arrives as Gson JSON under the "categoryModel"
 * argument, its name goes into the toolbar, and three sections are filled from it. Catalogues and
 * brochures appear in horizontal lists whose taps navigate with a "CatalogId" or "BrochureId"
 * bundle. The listing row, visible only when there are instrument sets, forwards the whole
 * category as JSON again. The toolbar title from before is saved in onCreateView and put back in
 * onPause, and the binding lives only from onCreateView to onDestroyView.
 */
package de.evrero.rz_med.views.products

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import de.evrero.rz_med.R
import de.evrero.rz_med.databinding.FragmentCategoryBinding
import de.evrero.rz_med.models.BrochureModel
import de.evrero.rz_med.models.CatalogueModel
import de.evrero.rz_med.models.CategoryModel
import de.evrero.rz_med.onClickListener.onModelItemClick

class CategoryFragment : Fragment() {
    private var _binding: FragmentCategoryBinding? = null
    /**
     * Throws if read while _binding is null, that is before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    private var previousTitle: String = ""
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCategoryBinding.inflate(inflater, container, false)
        val root: View = binding.root

        val gson = Gson()
        // Expects the JSON that ProductsFragment writes under this same key.
        val categoryJson = arguments?.getString("categoryModel")
        //convert json to CategoryModel
        val category = gson.fromJson(categoryJson, CategoryModel::class.java)

        // Saved before the toolbar is renamed so onPause can restore it.
        previousTitle = requireActivity().title.toString()
        //set title to category name
        if (requireActivity().findViewById<Toolbar>(R.id.toolbar) != null) {
            requireActivity().findViewById<Toolbar>(R.id.toolbar).title = category.name
        }


        //region Catalogs
        val catalogRV = binding.rvCatalogs
        catalogRV.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
        //get catalogs
        val catalogs = category.getCatalogues()
        // An empty catalogue list hides the whole container instead of leaving an empty horizontal
        // list on screen.
        if (catalogs.size > 0) {
            //set adapter
            catalogRV.adapter = CatalogAdapter(
                requireActivity(),
                catalogs,
                object : onModelItemClick {
                    override fun onModelItemClick(model: Any) {
                        // The cast holds because CatalogAdapter only passes the CatalogueModel
                        // items from this list.
                        val catalog = model as CatalogueModel
                        val bundle = bundleOf(
                            "CatalogId" to catalog.id
                        )
                        findNavController().navigate(
                            R.id.action_categoryToCatalogFragment,
                            bundle
                        )
                    }
                }
            )
            binding.llMainCatalogContainer.visibility = View.VISIBLE
        } else {
            binding.llMainCatalogContainer.visibility = View.GONE
        }
        //endregion

        //Brochures
        val brochuresRV = binding.rvBrochures
        brochuresRV.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
        //get brochures
        val brochures = if (category.getBrochures().size > 0) category.getBrochures() else null

        //region Brochures
        if (brochures != null) {
            //set adapter
            brochuresRV.adapter = BrochuresAdapter(requireActivity(), brochures, object : onModelItemClick {
                // The callback receives Any, so the is checks pick the destination: a
                // CatalogueModel opens the catalogue screen, a BrochureModel the thumbed document
                // screen, and any other type does nothing; BrochuresAdapter passes BrochureModel
                // items.
                override fun onModelItemClick(model: Any) {
                    //check if model is catalog
                    if (model is CatalogueModel) {
                        val bundle = bundleOf(
                            "CatalogId" to model.id
                        )
                        findNavController().navigate(
                            R.id.action_categoryToCatalogFragment,
                            bundle
                        )
                    }
                    //check if model is brochure
                    if (model is BrochureModel) {
                        val bundle = bundleOf(
                            "BrochureId" to model.id
                        )
                        findNavController().navigate(
                            R.id.action_categoryToThumbedDocumentFragment,
                            bundle
                        )
                    }
                }
            })
        } else {
            binding.rvBrochures.visibility = View.GONE
            // Hides the divider when there are no brochures; the listing step below also hides it
            // when the category has no instrument sets.
            binding.viewDivider2.visibility = View.GONE
        }
        //endregion

        //region Listing
        //listing is shown only when the category has instrument sets
        if (category.getInstrumentSets().isEmpty()) {
            binding.llListing.visibility = View.GONE
            binding.viewDivider2.visibility = View.GONE
        } else {
            binding.llListing.visibility = View.VISIBLE
        }

        // Attached even when the row is GONE; a hidden view takes no taps, so this only fires when
        // instrument sets exist.
        binding.llListing.setOnClickListener {
            // The category is passed on in the same JSON form and under the same key it arrived
            // with.
            val bundle = bundleOf(
                "categoryModel" to Gson().toJson(category)
            )
            findNavController().navigate(
                R.id.action_categoryToInstrumentSetsFragment,
                bundle
            )
        }
        //endregion



        return root
    }

    /**
     * Restoring here puts the old title back as soon as this screen leaves the foreground, for
     * example when navigating on to a catalogue; the safe call makes it a no-op when there is no
     * toolbar.
     */
    override fun onPause() {
        super.onPause()
        //set toolbar title to previous title
        requireActivity().findViewById<Toolbar>(R.id.toolbar)?.title = previousTitle
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view alive while it sits
        // on the back stack.
        _binding = null
    }
}
