/*
 * Hosts a web page in a WebView with JavaScript, DOM storage, databases and multiple windows
 * enabled. A MyWebChromeClient receives the child, browser and title layouts, and the close button
 * asks it to close the child window. The toolbar title is replaced while the fragment is shown and
 * restored in onPause. A progress bar hides when a page finishes loading, unless the view is
 * already gone.
 */
package de.evrero.rz_med.views

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import de.evrero.rz_med.MyWebChromeClient
import de.evrero.rz_med.R
import de.evrero.rz_med.databinding.FragmentCreditCardBinding

class CreditCardPaymentFragment : Fragment() {
	private var _binding: FragmentCreditCardBinding? = null
	/**
	 * Set in setupBrowser, which runs inside onCreateView, so it exists before the close button
	 * can be clicked.
	 */
	private var myWebChromeClient: MyWebChromeClient? = null

	private var previousTitle: String = ""

	// This property is only valid between onCreateView and
	// onDestroyView.
	private val binding get() = _binding!!

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		_binding = FragmentCreditCardBinding.inflate(inflater, container, false)
		val root: View = binding.root

		// Captured before the title changes so onPause can restore it.
		previousTitle = requireActivity().title.toString()
		if (requireActivity().findViewById<Toolbar>(R.id.toolbar) != null)
			requireActivity().findViewById<Toolbar>(R.id.toolbar).title = "Credit Card Payment"

		binding.mainCloseButton.setOnClickListener {
			myWebChromeClient!!.closeChild()
		}

		// Must run after the binding is inflated, because setupBrowser reads it.
		setupBrowser("https://vendor-site.example/en/service/payments/")

		return root
	}

	private fun setupBrowser(url: String) {
		val webSettings = binding.webview.settings

		webSettings.javaScriptEnabled = true
		webSettings.javaScriptCanOpenWindowsAutomatically = true
		// Wir wollen keine Zugriffe auf Geo-Daten der User oder Browser-Apps.
		webSettings.setGeolocationEnabled(false)

		// Lets page scripts ask for new windows, which go to the chrome client instead of
		// replacing this page.
		webSettings.setSupportMultipleWindows(true)
		webSettings.databaseEnabled = true
		webSettings.domStorageEnabled = true
		webSettings.cacheMode = WebSettings.LOAD_DEFAULT

		myWebChromeClient = MyWebChromeClient(this.requireActivity(), binding.mainAdChildLayout, binding.mainBrowserLayout, binding.mainTitleText)
		binding.webview.webChromeClient = myWebChromeClient

		binding.webview.webViewClient = object : WebViewClient() {
			@Suppress("DEPRECATION")
			override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
				view.loadUrl(url)

				return false
			}

			override fun onReceivedError(
				view: WebView,
				errorCode: Int,
				description: String,
				failingUrl: String
			) {
				Log.e("CreditCardPayment", "onReceivedError")
			}

			override fun onPageFinished(view: WebView, url: String) {
				// Page callbacks can still arrive after onDestroyView; returning here keeps
				// binding's !! from throwing.
				if(_binding == null)
					return

				binding.pbLoading.visibility = View.GONE
			}
		}

		binding.webview.loadUrl(url)
	}

	override fun onPause() {
		super.onPause();

		// Does nothing when the activity has no toolbar with this id.
		requireActivity().findViewById<Toolbar>(R.id.toolbar)?.title = previousTitle
	}

	override fun onDestroyView() {
		super.onDestroyView()
		_binding = null
	}
}
