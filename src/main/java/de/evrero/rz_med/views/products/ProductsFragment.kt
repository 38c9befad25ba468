/*
 * Opens the product overview: it titles the toolbar "Products" and lays out every category from
 * PayloadDatabase.categories in a two-column vertical grid through CategoryAdapter. A tap
 * serializes the chosen CategoryModel with Gson and navigates to the category screen with it. The
 * title shown before is saved in onCreateView and restored in onPause.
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
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import de.evrero.rz_med.R
import de.evrero.rz_med.data.PayloadDatabase
import de.evrero.rz_med.databinding.FragmentProductsBinding
import de.evrero.rz_med.models.CategoryModel
import de.evrero.rz_med.onClickListener.onCategoryItemClick

class ProductsFragment : Fragment() {

    private var _binding: FragmentProductsBinding? = null
    /**
     * Nullable because it is only filled in onCreateView; onPause writes it back as it is.
     */
    private var previousTitle: String? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentProductsBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // Read from the activity before the toolbar is renamed, so it holds the previous screen's
        // title.
        previousTitle = requireActivity().title.toString()
        //set title to Products
        if (requireActivity().findViewById<Toolbar>(R.id.toolbar) != null) {
            requireActivity().findViewById<Toolbar>(R.id.toolbar).title = "Products"
        }

        //show grid layout
        val rv = binding.rvProducts
        // Two columns go with CategoryAdapter sizing each image to half the screen width.
        rv.layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)

        // The adapter reads the categories through the list reference handed over here.
        rv.adapter = CategoryAdapter(
            requireActivity(),
            PayloadDatabase.categories,
            object : onCategoryItemClick {
                override fun onCategoryItemClick(categoryModel: CategoryModel) {
                    //send Gson serialized category model to next fragment
                    val bundle = bundleOf(
                        "categoryModel" to Gson().toJson(categoryModel)
                    )
                    // CategoryFragment parses this JSON from the "categoryModel" argument.
                    findNavController().navigate(
                        R.id.action_productsFragmentToCategoryFragment,
                        bundle
                    )
                }
            }
        )

        return root
    }

    override fun onPause() {
        super.onPause()
        //set title to previousTitle
        requireActivity().findViewById<Toolbar>(R.id.toolbar)?.title = previousTitle
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that the binding getter fails at once instead of reaching a destroyed view.
        _binding = null
    }
}
