/*
 * Shows the privacy policy page bundled in the app assets in a WebView, with the host toolbar
 * titled "Privacy Policy". onCreateView saves the current activity title and retitles the toolbar,
 * then setupBrowser configures the WebView, attaches the chrome client for child windows and a
 * page client, and loads the asset. The progress bar hides when the page finishes, the saved title
 * returns in onPause, and onDestroyView drops the binding.
 */
package de.evrero.rz_med.views

import android.annotation.SuppressLint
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
import de.evrero.rz_med.databinding.FragmentPrivacyPolicyBinding

class PrivacyPolicyFragment : Fragment() {

    private var _binding: FragmentPrivacyPolicyBinding? = null
    /**
     * Null until setupBrowser runs; the close button and child windows depend on it.
     */
    private var myWebChromeClient: MyWebChromeClient? = null

    private var previousTitle: String = ""

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPrivacyPolicyBinding.inflate(inflater, container, false)
        // Captured before the retitle below, so the original title is the one restored later.
        previousTitle = requireActivity().title.toString()
        // A null result means the host has no toolbar with this id, and the title step is skipped.
        if(requireActivity().findViewById<Toolbar?>(R.id.toolbar) != null) {
            requireActivity().findViewById<Toolbar?>(R.id.toolbar)!!.title = "Privacy Policy"
        }

        val root: View = binding.root

        // Closes the child window opened by the chrome client
        binding.mainCloseButton.setOnClickListener { myWebChromeClient!!.closeChild() }

        setupBrowser("file:///android_asset/privacy-policy.html")// Starts loading the page


        return root
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupBrowser(url: String) {
        binding.webview.settings.javaScriptEnabled = true
        // Allows window.open from script without a click.
        binding.webview.settings.javaScriptCanOpenWindowsAutomatically = true
        binding.webview.settings.setGeolocationEnabled(false)
        // New windows opened by the page go to the chrome client instead of replacing this page.
        binding.webview.settings.setSupportMultipleWindows(true)
        binding.webview.settings.databaseEnabled = true
        binding.webview.settings.domStorageEnabled = true
        binding.webview.settings.cacheMode = WebSettings.LOAD_DEFAULT

        // Multiple Window
        myWebChromeClient = MyWebChromeClient(requireActivity(), binding.mainAdChildLayout, binding.mainBrowserLayout, binding.mainTitleText)
        binding.webview.webChromeClient = myWebChromeClient

        binding.webview.webViewClient = object : WebViewClient() {
            @Suppress("DEPRECATION")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Load and proceed URL on current WebView
                view.loadUrl(url)
                return false
            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                Log.e("PrivacyPolicy", "onReceivedError")
            }

            override fun onPageFinished(view: WebView, url: String) {
                // Page callbacks can outlive the view, and binding would throw once _binding is
                // null.
                if (_binding == null) return  // View already destroyed
                binding.pbLoading.visibility = View.GONE
            }
        }
        binding.webview.loadUrl(url)
    }

    override fun onPause() {
        super.onPause()
        // Set back the title from previous state
        requireActivity().findViewById<Toolbar?>(R.id.toolbar)?.title = previousTitle
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Lets the view hierarchy be collected while the fragment itself lives on.
        _binding = null
    }
}
