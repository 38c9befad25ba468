package de.evrero.rz_med.views

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import de.evrero.rz_med.MyWebChromeClient
import de.evrero.rz_med.R
import de.evrero.rz_med.databinding.FragmentForcepsConfiguratorBinding

/**
 * Shows a fixed web page in a WebView and sets the host toolbar title while its view exists,
 * putting the earlier title back in onPause.
 */
class ForcepsConfiguratorFragment : Fragment() {

    private var _binding: FragmentForcepsConfiguratorBinding? = null
    private var myWebChromeClient: MyWebChromeClient? = null
    /**
     * Also loaded by the refresh menu item, which always goes back to this start page rather than
     * the page currently shown.
     */
    private val url = "https://www.vendor-site.example/forceps-configurator/?lang=en"

    private var previousTitle: String = ""

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentForcepsConfiguratorBinding.inflate(inflater, container, false)
        val root: View = binding.root
        // Read before the toolbar title is changed below, so onPause has the earlier title to
        // restore.
        previousTitle = requireActivity().title.toString()
        if(requireActivity().findViewById<Toolbar?>(R.id.toolbar) != null) {
            requireActivity().findViewById<Toolbar?>(R.id.toolbar)!!.title = "Forceps Configurator"
        }

        // Closes the child window opened by the chrome client
        binding.mainCloseButton.setOnClickListener { myWebChromeClient!!.closeChild() }

        setupBrowser(url)// Starts loading the page


        return root
    }

    /**
     * Settings and both clients are set before loadUrl so the first load already uses them.
     * Refresh calls this again and replaces the chrome client; the close button reads the field at
     * click time, so it reaches the newest one.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupBrowser(url: String) {
        binding.webview.settings.javaScriptEnabled = true
        binding.webview.settings.javaScriptCanOpenWindowsAutomatically = true
        binding.webview.settings.setGeolocationEnabled(false)
        // With multiple windows supported, new-window requests go to the chrome client instead of
        // replacing the page in this view.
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
                Log.e("ForcepsConfiguration", "onReceivedError")
            }

            override fun onPageFinished(view: WebView, url: String) {
                // Page callbacks can arrive after onDestroyView, when the binding getter would
                // throw.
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
        _binding = null
    }

    //MARK: - Options Menu

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true) // Set this true to receive menu calls from the host Activity. This fragment will be notified when a new menu item is selected or the menu is torn down.
    }
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu,inflater)

        inflater.inflate(R.menu.forceps_config_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {


        when (item.itemId) {
            R.id.menu_refresh -> {
                // The new chrome client holds no child, so the open one is closed first.
                myWebChromeClient?.closeChild()
                setupBrowser(url)
            }

        }
        return super.onOptionsItemSelected(item)
    }

}
