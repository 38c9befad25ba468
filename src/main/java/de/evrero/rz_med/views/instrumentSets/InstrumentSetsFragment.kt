package de.evrero.rz_med.views.instrumentSets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import de.evrero.rz_med.R
import de.evrero.rz_med.data.PayloadDatabase
import de.evrero.rz_med.databinding.FragmentInstrumentSetsBinding
import de.evrero.rz_med.models.CategoryModel
import de.evrero.rz_med.models.InstrumentSetModel
import de.evrero.rz_med.onClickListener.onInstrumentSetsItemClick

/**
 * Lists instrument sets. Tapping one opens its bundle view.
 */
class InstrumentSetsFragment : Fragment() {

    private var _binding: FragmentInstrumentSetsBinding? = null

    private var previousTitle:String = ""

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentInstrumentSetsBinding.inflate(inflater, container, false)
        val root: View = binding.root

        val itemClickListener = object : onInstrumentSetsItemClick {
            override fun onInstrumentSetsItemClick(instrumentSetModel: InstrumentSetModel) {
                //Our model needs to be converted to json so that we can add it to our bundle
                val bundle = bundleOf("instrumentSetsModel" to Gson().toJson(instrumentSetModel))
                // The receiving screen must read the JSON under "instrumentSetsModel" and parse it
                // back into InstrumentSetModel. Gson maps fields by name, so renaming a model
                // field changes the JSON keys.
                this@InstrumentSetsFragment.findNavController().navigate(R.id.action_instrumentSetsToInstrumentSetBundleFragment,bundle)
            }
        }

        // Opened from a category's listing row, the category arrives as JSON under
        // "categoryModel" and only its sets are listed. From the drawer, all sets are listed
        // under their categories.
        val category = arguments?.getString("categoryModel")?.let { Gson().fromJson(it, CategoryModel::class.java) }
        previousTitle = requireActivity().title.toString()
        if (requireActivity().findViewById<Toolbar>(R.id.toolbar) != null) {
            requireActivity().findViewById<Toolbar>(R.id.toolbar).title = category?.name ?: "Instrument Sets"
        }
        binding.rvInstrumentSets.layoutManager = LinearLayoutManager(requireActivity())
        binding.rvInstrumentSets.adapter = if (category != null) {
            InstrumentSetListAdapter(requireActivity(), category.getInstrumentSets(), itemClickListener)
        } else {
            InstrumentSetsCategorizedAdapter(requireActivity(), PayloadDatabase.categoryInstrumentSetsPairs, itemClickListener)
        }

        return root
    }


    /**
     * Resets the toolbar title on every pause, when the activity has R.id.toolbar.
     */
    override fun onPause() {
        super.onPause()

        requireActivity().findViewById<Toolbar>(R.id.toolbar)?.title = previousTitle
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding once the view is destroyed. Any later access through binding
        // throws.
        _binding = null
    }




}
