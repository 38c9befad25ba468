/*
 * Shows the certificates from PayloadDatabase.getCertificates() in a vertical RecyclerView through
 * CertificateListAdapter. While the view exists, the toolbar title reads "Certificate", and
 * onPause restores the title saved in onCreateView.
 */
package de.evrero.rz_med.views.certificates

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import de.evrero.rz_med.R
import de.evrero.rz_med.data.PayloadDatabase
import de.evrero.rz_med.databinding.FragmentCertificateBinding
import de.evrero.rz_med.models.CertificateModel

class CertificateFragment : Fragment() {

    private var _binding: FragmentCertificateBinding? = null
    private val binding get() = _binding!!

    private var previousTitle: String = ""

    /**
     * Replaced by a freshly loaded list each time the view is created, and then handed to the
     * adapter.
     */
    private var list = ArrayList<CertificateModel>()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentCertificateBinding.inflate(inflater, container, false)
        val root: View = binding.root
        previousTitle = requireActivity().title.toString()
        // Only sets the title when the activity has a toolbar with this id.
        if(requireActivity().findViewById<Toolbar>(R.id.toolbar) != null) {
            requireActivity().findViewById<Toolbar>(R.id.toolbar).title = "Certificate"
        }
        list = PayloadDatabase.getCertificates()
        binding.rvCertificateList.layoutManager = LinearLayoutManager(requireActivity())
        binding.rvCertificateList.adapter = CertificateListAdapter(requireActivity(),list)
        return root
    }

    override fun onPause() {
        super.onPause()
        // The safe call skips the restore when there is no toolbar.
        requireActivity().findViewById<Toolbar>(R.id.toolbar)?.title = previousTitle
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
