package de.evrero.rz_med.views.memos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import de.evrero.rz_med.R
import de.evrero.rz_med.data.MemoDatabase
import de.evrero.rz_med.databinding.FragmentAddMemoBinding

/**
 * Writes a new memo, or edits the one passed as "memoId" and "memoText". The text is saved when
 * the user navigates away with text in the field; an empty field saves nothing.
 */
class AddMemoFragment : Fragment() {

    private var _binding: FragmentAddMemoBinding? = null

    private var previousTitle: String = ""
    private var memoId: Int? = null
    private var entry: NavBackStackEntry? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * Called when the destination changes, before the next screen is built, so that screen
     * already reads the saved memo. Any entry but this screen's own counts as leaving, a new add
     * screen too.
     */
    private val saveOnLeave = NavController.OnDestinationChangedListener { controller, _, _ ->
        if (controller.currentBackStackEntry !== entry) save()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAddMemoBinding.inflate(inflater, container, false)
        previousTitle = requireActivity().title.toString()
        if (requireActivity().findViewById<Toolbar>(R.id.toolbar) != null) {
            requireActivity().findViewById<Toolbar>(R.id.toolbar).title = "Add Memo"
        }

        if (arguments?.containsKey("memoId") == true) {
            memoId = arguments?.getInt("memoId")
            binding.etMemo.setText(arguments?.getString("memoText"))
        }
        return binding.root
    }

    private fun save() {
        val text = binding.etMemo.text.toString()
        if (text.isEmpty()) return

        if (memoId != null) MemoDatabase.update(memoId!!, text) else MemoDatabase.insert(text)
    }

    override fun onResume() {
        super.onResume()
        entry = findNavController().currentBackStackEntry
        findNavController().addOnDestinationChangedListener(saveOnLeave)
    }

    override fun onPause() {
        super.onPause()
        findNavController().removeOnDestinationChangedListener(saveOnLeave)
        requireActivity().findViewById<Toolbar>(R.id.toolbar)?.title = previousTitle
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
