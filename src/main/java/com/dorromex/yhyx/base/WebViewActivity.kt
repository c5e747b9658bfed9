/*
 * Loads the "url" extra into a WebView with JavaScript and DOM storage on; the plain WebViewClient
 * keeps followed links inside this view instead of handing them to a browser. Back, by key or by
 * the toolbar arrow, first walks the page history and only leaves the screen when there is none.
 */
package com.dorromex.yhyx.base

import android.annotation.SuppressLint
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dorromex.yhyx.R
import kotlinx.android.synthetic.main.activity_web_view.*

/**
 * Shows the page of the "url" extra under the "title" extra, or under the page's own title when
 * no title is given.
 */
class WebViewActivity : BaseActivity2() {

    override fun getLayoutRes(): Int = R.layout.activity_web_view

    @SuppressLint("SetJavaScriptEnabled")
    override fun initAll() {
        val title = intent.getStringExtra("title")
        tv_title.text = title ?: ""
        web_view.settings.javaScriptEnabled = true
        web_view.settings.domStorageEnabled = true
        web_view.webViewClient = WebViewClient()
        web_view.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, pageTitle: String?) {
                // A given title wins; a missing or empty one lets each loaded page's title replace
                // the text.
                if (title.isNullOrEmpty()) tv_title.text = pageTitle ?: ""
            }
        }
        web_view.loadUrl(intent.getStringExtra("url") ?: "")
    }

    override fun setListener() {
        iv_left.setOnClickListener { onBackPressed() }
    }

    override fun processLogic() {
    }

    override fun onBackPressed() {
        if (web_view.canGoBack()) web_view.goBack() else super.onBackPressed()
    }
}
