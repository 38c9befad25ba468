package de.evrero.rz_med

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import android.widget.TextView

/**
 * Opens the windows a page asks for as one child WebView inside childLayout, below its title row,
 * and hides browserLayout meanwhile. closeChild, or the child closing itself, returns to the main
 * page.
 */
class MyWebChromeClient(
    private val activity: Activity,
    private val childLayout: RelativeLayout,
    private val browserLayout: RelativeLayout,
    private val titleText: TextView
) : WebChromeClient() {

    private var childView: WebView? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
        // A second request replaces the open child.
        closeChild()
        val child = WebView(activity)
        child.settings.javaScriptEnabled = true
        child.webViewClient = WebViewClient()
        child.webChromeClient = this
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        params.addRule(RelativeLayout.BELOW, R.id.mainLinearLayout)
        childLayout.addView(child, params)
        childView = child
        childLayout.visibility = View.VISIBLE
        browserLayout.visibility = View.GONE

        // Hands the new WebView to the page that asked for the window, which then loads into it.
        (resultMsg.obj as WebView.WebViewTransport).webView = child
        resultMsg.sendToTarget()
        return true
    }

    override fun onReceivedTitle(view: WebView, title: String?) {
        if (view == childView) titleText.text = title
    }

    override fun onCloseWindow(window: WebView) {
        if (window == childView) closeChild()
    }

    fun closeChild() {
        val child = childView ?: return
        childView = null
        childLayout.removeView(child)
        child.destroy()
        titleText.text = ""
        childLayout.visibility = View.GONE
        browserLayout.visibility = View.VISIBLE
    }
}
