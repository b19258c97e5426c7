package com.ixvalia.browser

import android.webkit.WebView

/** One open tab: its WebView and the title and URL of the page it last finished. */
class BrowserTab(
    val id: String,
    var title: String,
    var url: String,
    val webView: WebView
)
