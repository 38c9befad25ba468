/*
 * Shows a PDF bundled in the app assets inside a PDF view, with a progress indicator hidden once
 * loading completes or fails. While the fragment is shown, the activity toolbar carries its own
 * title, and onPause puts the earlier one back. The view binding exists only from onCreateView to
 * onDestroyView, where it is cleared.
 */
package de.evrero.rz_med.views

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.github.barteksc.pdfviewer.listener.OnErrorListener
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import de.evrero.rz_med.R
import de.evrero.rz_med.databinding.FragmentCompanyIntroductionBinding

class CompanyIntroductionFragment : Fragment() {
	private var _binding: FragmentCompanyIntroductionBinding? = null

	private var previousTitle: String = ""

	// This property is only valid between onCreateView and
	// onDestroyView.
	private val binding get() = _binding!!

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		_binding = FragmentCompanyIntroductionBinding.inflate(inflater, container, false)
		val root: View = binding.root

		// Captured before the toolbar title changes, so onPause can restore it.
		previousTitle = requireActivity().title.toString()
		if (requireActivity().findViewById<Toolbar>(R.id.toolbar) != null)
			requireActivity().findViewById<Toolbar>(R.id.toolbar).title = "Company Introduction"

		// Shown before loading starts; the load callback and the error callback each hide it
		// again.
		binding.pbLoading.setVisibility(View.VISIBLE)

		// Starts at the first page with vertical scrolling, double-tap zoom and antialiasing,
		// without annotations, password or scroll handle.
		binding.pdfView.fromAsset("pdfs/CompanyIntroduction.pdf")
			.enableSwipe(true)
			.swipeHorizontal(false)
			.enableDoubletap(true)
			.defaultPage(0)
			.enableAnnotationRendering(false)
			.password(null)
			.onLoad(object : OnLoadCompleteListener{
				override fun loadComplete(nbPages: Int) {
					binding.pbLoading.setVisibility(View.GONE)
					Log.e("loadComplete", "loadComplete")
				}
			})
			.onError(object : OnErrorListener {
				override fun onError(t: Throwable?) {
					Log.e("onError", "onError")
					binding.pbLoading.setVisibility(View.GONE)
				}
			})
			.scrollHandle(null)
			.enableAntialiasing(true)
			.load();

		return root
	}

	override fun onPause() {
		super.onPause();

		// Skipped when the activity has no toolbar with this id.
		requireActivity().findViewById<Toolbar>(R.id.toolbar)?.title = previousTitle
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Releases the destroyed view; binding throws if read after this.
		_binding = null
	}
}
