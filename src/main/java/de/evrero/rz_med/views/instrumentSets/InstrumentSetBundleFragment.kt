/*
 * Lists the bundle entries of one instrument set and opens an article when an entry is tapped.
 * onCreateView decodes the set from its JSON argument, remembers the current title and puts the
 * set's name in the activity toolbar. It then fills the RecyclerView from PayloadDatabase by the
 * set's id. A tap sends the entry's artNr under "artNumber" along
 * action_instrumentSetBundleToArticle. onPause puts the remembered title back, and onDestroyView
 * drops the binding, so binding must not be used after that.
 */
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
import de.evrero.rz_med.databinding.FragmentInstrumentSetBundleBinding
import de.evrero.rz_med.models.InstrumentSetBundleModel
import de.evrero.rz_med.models.InstrumentSetModel
import de.evrero.rz_med.onClickListener.onInstrumentSetBundleItemClick

class InstrumentSetBundleFragment : Fragment() {

    private var _binding: FragmentInstrumentSetBundleBinding? = null

    private var previousTitle: String = ""

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        _binding = FragmentInstrumentSetBundleBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // Opens the article of the clicked bundle entry
        val itemClickListener = object : onInstrumentSetBundleItemClick {
            override fun onInstrumentSetBundleItemClick(instrumentSetBundleModel: InstrumentSetBundleModel) {
                val bundle = bundleOf("artNumber" to instrumentSetBundleModel.artNr)
                this@InstrumentSetBundleFragment.findNavController().navigate(R.id.action_instrumentSetBundleToArticle, bundle)
            }
        }

        // The set arrives as JSON under "instrumentSetsModel", as InstrumentSetsFragment sends it.
        val instrumentSet = Gson().fromJson(arguments?.getString("instrumentSetsModel"), InstrumentSetModel::class.java)
        // Read before the toolbar title is changed below, so onPause restores the title shown
        // before this screen and not the set's own name.
        previousTitle = requireActivity().title.toString()
        if (requireActivity().findViewById<Toolbar>(R.id.toolbar) != null) {
            requireActivity().findViewById<Toolbar>(R.id.toolbar).title = instrumentSet.name
        }
        // A fresh adapter is built each time onCreateView runs, with the bundle list looked up
        // again for this set's id.
        binding.rvInstrumentSetBundle.layoutManager = LinearLayoutManager(requireActivity())
        binding.rvInstrumentSetBundle.adapter = InstrumentSetBundleAdapter(
            requireActivity(), PayloadDatabase.getInstrumentSetBundles(instrumentSet.id), itemClickListener
        )

        return root
    }


    /**
     * This runs on every pause, so the title is also restored when another screen only covers this
     * one. An activity without R.id.toolbar keeps its title.
     */
    override fun onPause() {
        super.onPause()

        requireActivity().findViewById<Toolbar>(R.id.toolbar)?.title = previousTitle
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the view tree be released while the fragment object lives on;
        // binding throws after this.
        _binding = null
    }
}
