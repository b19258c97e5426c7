package com.ixvalia.browser

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixvalia.browser.databinding.ActivityMainBinding
import com.ixvalia.browser.databinding.SheetMenuBinding
import com.ixvalia.browser.databinding.SheetShieldBinding
import com.ixvalia.browser.databinding.SheetTabsBinding

class MainActivity : AppCompatActivity() {

    companion object {
        const val INTERNAL_HOST = "xov.internal"
        const val NEWTAB_URL = "https://$INTERNAL_HOST/newtab"
        const val DESKTOP_UA =
            "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 " +
            "(KHTML, like Gecko) Chrome/130.0.0.0 Safari/537.36"
    }

    private lateinit var binding: ActivityMainBinding
    private lateinit var storage: StorageManager
    private lateinit var assetLoader: XovAssetLoader

    private val tabs: MutableList<BrowserTab> = mutableListOf()
    private var activeTabIndex: Int = 0
    private var activeWebView: WebView? = null
    private var isSplitViewActive: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WindowCompat.setDecorFitsSystemWindows(window, true)
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        storage = StorageManager(this)
        assetLoader = XovAssetLoader(this)
        XovShield.isEnabled = storage.isShieldEnabled

        val startUrl = intent?.dataString ?: NEWTAB_URL
        val firstTab = createNewTab(startUrl)
        tabs.add(firstTab)
        switchToTab(0)

        setupWebView(binding.secondaryWebView)
        setupOmnibox()
        setupBottomBar()
        updateShieldBadge()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        intent.dataString?.let { navigateTo(it) }
    }

    private fun createNewTab(initialUrl: String): BrowserTab {
        val webView = WebView(this)
        setupWebView(webView)
        val tab = BrowserTab(
            id = System.currentTimeMillis().toString(),
            title = "New Tab",
            url = initialUrl,
            webView = webView
        )
        webView.loadUrl(resolveInternalUrl(initialUrl))
        return tab
    }

    private fun setupWebView(webView: WebView) {
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            allowFileAccess = false
            allowContentAccess = false
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            if (storage.isDesktopSite) userAgentString = DESKTOP_UA
        }

        webView.webViewClient = object : WebViewClient() {
            override fun shouldInterceptRequest(
                view: WebView?, request: WebResourceRequest?
            ): WebResourceResponse? {
                val uri = request?.url ?: return null
                // 1. Serve internal pages
                assetLoader.shouldIntercept(uri)?.let { return it }
                // 2. Block ads/trackers
                if (XovShield.isAdOrTracker(uri)) {
                    runOnUiThread { updateShieldBadge() }
                    return XovShield.createEmptyResponse()
                }
                return super.shouldInterceptRequest(view, request)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?, request: WebResourceRequest?
            ): Boolean {
                val uri = request?.url ?: return false
                val urlStr = uri.toString()
                if (urlStr.startsWith("xov://")) {
                    val page = uri.host ?: "newtab"
                    view?.loadUrl("https://$INTERNAL_HOST/$page")
                    return true
                }
                // Handle non-http schemes (tel:, mailto:, etc.)
                if (!urlStr.startsWith("http://") && !urlStr.startsWith("https://")) {
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, uri))
                    } catch (_: Exception) {}
                    return true
                }
                return false
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                if (view == activeWebView) {
                    binding.loadingProgress.visibility = View.VISIBLE
                    binding.loadingProgress.progress = 15
                    binding.btnReloadOmni.setImageResource(R.drawable.ic_close) // switch to 'stop' X
                    updateOmnibox(url)
                    updateNavState()
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (view == activeWebView) {
                    binding.loadingProgress.visibility = View.GONE
                    binding.swipeRefresh.isRefreshing = false
                    binding.btnReloadOmni.setImageResource(R.drawable.ic_refresh)
                    updateOmnibox(url)
                    updateNavState()
                    updateSecurityBadge(url)

                    // Update tab title & URL
                    url?.let {
                        val title = view?.title ?: it
                        val tab = getCurrentTab()?.takeIf { current -> current.webView == view }
                        tab?.title = title
                        tab?.url = it
                        storage.addHistory(title, it)
                    }
                    updateBookmarkBtnState()
                }

                // Inject YouTube ad stripper
                if (url != null && url.contains("youtube.com")) {
                    view?.evaluateJavascript("""
        (function() {
            function removeAds() {
                var videoAd = document.querySelector('.ad-showing video, .video-ads video');
                if (videoAd && videoAd.duration) {
                    videoAd.currentTime = videoAd.duration;
                }
                var skipBtn = document.querySelector('.ytp-ad-skip-button, .ytp-ad-skip-button-modern');
                if (skipBtn) skipBtn.click();
                var banners = document.querySelectorAll('.ytp-ad-overlay-container, ytd-banner-promo-renderer, ytd-in-feed-ad-layout-renderer');
                banners.forEach(function(b) { b.remove(); });
            }
            setInterval(removeAds, 500);
        })();
    """, null)
                }
            }
        }

        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                if (view == activeWebView) {
                    binding.loadingProgress.progress = newProgress
                    if (newProgress >= 100) {
                        binding.loadingProgress.visibility = View.GONE
                        binding.btnReloadOmni.setImageResource(R.drawable.ic_refresh)
                    }
                }
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                if (view == activeWebView && !binding.urlInput.isFocused) {
                    getCurrentTab()?.takeIf { it.webView == view }?.title = title ?: ""
                }
            }
        }

        webView.setDownloadListener { url, userAgent, contentDisposition, mimetype, _ ->
            downloadFile(url, userAgent, contentDisposition, mimetype)
        }

        // When user touches a webview (for split view focus)
        webView.setOnTouchListener { _, _ ->
            activeWebView = webView
            updateOmnibox(webView.url)
            updateNavState()
            false
        }
    }

    // ── Tab Management ────────────────────────────────────────────────────────────

    private fun getCurrentTab(): BrowserTab? =
        if (tabs.isNotEmpty() && activeTabIndex in tabs.indices) tabs[activeTabIndex] else null

    private fun switchToTab(index: Int) {
        if (index !in tabs.indices) return
        activeTabIndex = index
        val tab = tabs[index]
        binding.swipeRefresh.removeAllViews()
        binding.swipeRefresh.addView(tab.webView)
        activeWebView = tab.webView
        updateOmnibox(tab.webView.url)
        updateNavState()
        updateTabsBadge()
    }

    private fun addNewTab(url: String = NEWTAB_URL) {
        val tab = createNewTab(url)
        tabs.add(tab)
        switchToTab(tabs.size - 1)
    }

    private fun closeTab(index: Int) {
        if (index !in tabs.indices) return
        val tab = tabs.removeAt(index)
        tab.webView.destroy()
        if (tabs.isEmpty()) {
            val newTab = createNewTab(NEWTAB_URL)
            tabs.add(newTab)
            switchToTab(0)
        } else {
            switchToTab(if (index <= activeTabIndex) (activeTabIndex - 1).coerceAtLeast(0) else activeTabIndex)
        }
    }

    // ── Omnibox ───────────────────────────────────────────────────────────────────

    private fun setupOmnibox() {
        // Home button → newtab
        binding.btnHome.setOnClickListener {
            navigateTo("xov://newtab")
        }

        // Enter in URL bar → navigate
        binding.urlInput.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_GO ||
                (event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)) {
                val input = binding.urlInput.text.toString().trim()
                navigateTo(input)
                hideKeyboard()
                binding.urlInput.clearFocus()
                true
            } else false
        }

        binding.urlInput.setOnFocusChangeListener { _, hasFocus ->
            binding.btnClearUrl.visibility = if (hasFocus) View.VISIBLE else View.GONE
            binding.btnReloadOmni.visibility = if (hasFocus) View.GONE else View.VISIBLE
            if (hasFocus) {
                // Show the current URL for editing
                val url = activeWebView?.url ?: ""
                binding.urlInput.setText(displayUrl(url))
                binding.urlInput.selectAll()
            } else {
                updateOmnibox(activeWebView?.url)
            }
        }

        // Clear URL button
        binding.btnClearUrl.setOnClickListener {
            binding.urlInput.setText("")
        }

        // Reload / Stop button
        binding.btnReloadOmni.setOnClickListener {
            if (binding.loadingProgress.visibility == View.VISIBLE) {
                activeWebView?.stopLoading()
                binding.loadingProgress.visibility = View.GONE
                binding.btnReloadOmni.setImageResource(R.drawable.ic_refresh)
            } else {
                activeWebView?.reload()
            }
        }

        // Shield pill → bottom sheet
        binding.btnShieldPill.setOnClickListener { showShieldBottomSheet() }

        // Swipe refresh
        binding.swipeRefresh.setOnRefreshListener { activeWebView?.reload() }
    }

    // ── Bottom Bar ────────────────────────────────────────────────────────────────

    private fun setupBottomBar() {
        binding.btnNavBack.setOnClickListener {
            activeWebView?.takeIf { it.canGoBack() }?.goBack()
        }
        binding.btnNavForward.setOnClickListener {
            activeWebView?.takeIf { it.canGoForward() }?.goForward()
        }
        binding.btnNavSplit.setOnClickListener { toggleSplitView() }
        binding.btnNavBookmark.setOnClickListener { toggleBookmarkCurrentPage() }
        binding.btnNavTabs.setOnClickListener { showTabsBottomSheet() }
        binding.btnNavMenu.setOnClickListener { showMenuBottomSheet() }
    }

    private fun updateNavState() {
        val canBack = activeWebView?.canGoBack() == true
        val canForward = activeWebView?.canGoForward() == true
        binding.btnNavBack.alpha = if (canBack) 1f else 0.35f
        binding.btnNavBack.isEnabled = canBack
        binding.btnNavForward.alpha = if (canForward) 1f else 0.35f
        binding.btnNavForward.isEnabled = canForward
    }

    // ── Helpers ───────────────────────────────────────────────────────────────────

    private fun updateTabsBadge() {
        binding.tabsCountBadge.text = tabs.size.toString()
    }

    private fun updateShieldBadge() {
        binding.shieldCountText.text = XovShield.getBlockedCount().toString()
    }

    private fun updateSecurityBadge(url: String?) {
        val isHttps = url?.startsWith("https://") == true ||
                      url?.let { Uri.parse(it).host } == INTERNAL_HOST
        binding.securityBadge.setImageResource(
            if (isHttps) R.drawable.ic_lock else R.drawable.ic_search
        )
        binding.securityBadge.setColorFilter(
            getColor(if (isHttps) R.color.shield_emerald else R.color.text_secondary)
        )
    }

    private fun navigateTo(input: String) {
        if (input.isBlank()) return
        val targetUrl = when {
            input.startsWith("xov://", ignoreCase = true) -> {
                val page = input.substring(6).trimEnd('/')
                "https://$INTERNAL_HOST/$page"
            }
            input.startsWith("http://", ignoreCase = true) ||
            input.startsWith("https://", ignoreCase = true) -> input
            input.contains(".") && !input.contains(" ") -> "https://$input"
            else -> storage.getSearchEngineUrl().replace("%s", Uri.encode(input))
        }
        activeWebView?.loadUrl(targetUrl)
    }

    private fun resolveInternalUrl(url: String): String {
        return if (url.startsWith("xov://", ignoreCase = true)) {
            val page = url.substring(6).trimEnd('/')
            "https://$INTERNAL_HOST/$page"
        } else url
    }

    private fun updateOmnibox(url: String?) {
        if (binding.urlInput.isFocused) return
        binding.urlInput.setText(displayUrl(url))
    }

    private fun displayUrl(url: String?): String {
        if (url.isNullOrEmpty()) return ""
        return if (url.startsWith("https://$INTERNAL_HOST/")) {
            "xov://" + url.substring("https://$INTERNAL_HOST/".length)
        } else url
    }

    // ── Split View ────────────────────────────────────────────────────────────────

    private fun toggleSplitView() {
        isSplitViewActive = !isSplitViewActive
        binding.splitDividerContainer.visibility =
            if (isSplitViewActive) View.VISIBLE else View.GONE
        binding.secondaryWebView.visibility =
            if (isSplitViewActive) View.VISIBLE else View.GONE

        if (isSplitViewActive) {
            binding.btnNavSplit.setColorFilter(getColor(R.color.primary))
            if (binding.secondaryWebView.url == null) {
                binding.secondaryWebView.loadUrl("https://www.google.com")
            }
            Toast.makeText(this, "Split View Activated", Toast.LENGTH_SHORT).show()
        } else {
            binding.btnNavSplit.setColorFilter(getColor(R.color.text_primary))
            // Refocus main webview
            activeWebView = getCurrentTab()?.webView ?: binding.primaryWebView
            Toast.makeText(this, "Single View Active", Toast.LENGTH_SHORT).show()
        }
    }

    // ── Bookmarks ─────────────────────────────────────────────────────────────────

    private fun toggleBookmarkCurrentPage() {
        val wv = activeWebView ?: return
        val url = wv.url ?: return
        val title = wv.title ?: url
        if (storage.isBookmarked(url)) {
            storage.removeBookmark(url)
            Toast.makeText(this, "Bookmark removed", Toast.LENGTH_SHORT).show()
        } else {
            storage.addBookmark(title, url)
            Toast.makeText(this, "Bookmark added", Toast.LENGTH_SHORT).show()
        }
        updateBookmarkBtnState()
    }

    private fun updateBookmarkBtnState() {
        val url = activeWebView?.url ?: ""
        val bookmarked = storage.isBookmarked(url)
        binding.btnNavBookmark.setImageResource(
            if (bookmarked) R.drawable.ic_bookmark else R.drawable.ic_bookmark_border
        )
        binding.btnNavBookmark.setColorFilter(
            getColor(if (bookmarked) R.color.primary else R.color.text_primary)
        )
    }

    // ── Bottom Sheets ─────────────────────────────────────────────────────────────

    private fun showMenuBottomSheet() {
        val dialog = BottomSheetDialog(this)
        val sheetBinding = SheetMenuBinding.inflate(layoutInflater)
        dialog.setContentView(sheetBinding.root)

        // Highlight desktop site row if active
        sheetBinding.desktopText.setTextColor(
            getColor(if (storage.isDesktopSite) R.color.primary else R.color.text_primary)
        )
        sheetBinding.desktopIcon.setColorFilter(
            getColor(if (storage.isDesktopSite) R.color.primary else R.color.text_primary)
        )

        sheetBinding.actionSheetNewTab.setOnClickListener {
            dialog.dismiss(); addNewTab()
        }
        sheetBinding.actionSheetSplit.setOnClickListener {
            dialog.dismiss(); toggleSplitView()
        }
        sheetBinding.actionSheetDesktop.setOnClickListener {
            dialog.dismiss()
            val newState = !storage.isDesktopSite
            storage.isDesktopSite = newState
            val ua = if (newState) DESKTOP_UA else null
            activeWebView?.settings?.userAgentString = ua
            activeWebView?.reload()
            Toast.makeText(
                this,
                if (newState) "Desktop Site Enabled" else "Mobile Site Enabled",
                Toast.LENGTH_SHORT
            ).show()
        }
        sheetBinding.actionSheetShare.setOnClickListener {
            dialog.dismiss()
            activeWebView?.url?.let { url ->
                startActivity(
                    Intent.createChooser(
                        Intent(Intent.ACTION_SEND).apply {
                            type = "text/plain"
                            putExtra(Intent.EXTRA_TEXT, url)
                        }, "Share Page via"
                    )
                )
            }
        }
        sheetBinding.itemBookmarks.setOnClickListener {
            dialog.dismiss(); navigateTo("xov://bookmarks")
        }
        sheetBinding.itemHistory.setOnClickListener {
            dialog.dismiss(); navigateTo("xov://history")
        }
        sheetBinding.itemDownloads.setOnClickListener {
            dialog.dismiss(); navigateTo("xov://downloads")
        }
        sheetBinding.itemPasswords.setOnClickListener {
            dialog.dismiss(); navigateTo("xov://passwords")
        }
        sheetBinding.itemSettings.setOnClickListener {
            dialog.dismiss(); navigateTo("xov://settings")
        }
        sheetBinding.itemGame.setOnClickListener {
            dialog.dismiss(); navigateTo("xov://game")
        }
        sheetBinding.itemAbout.setOnClickListener {
            dialog.dismiss(); navigateTo("xov://about")
        }
        dialog.show()
    }

    private fun showShieldBottomSheet() {
        val dialog = BottomSheetDialog(this)
        val sheetBinding = SheetShieldBinding.inflate(layoutInflater)
        dialog.setContentView(sheetBinding.root)

        sheetBinding.sheetBlockedCount.text = "${XovShield.getBlockedCount()} Trackers & Ads"
        sheetBinding.switchShield.isChecked = XovShield.isEnabled

        sheetBinding.switchShield.setOnCheckedChangeListener { _, isChecked ->
            XovShield.isEnabled = isChecked
            storage.isShieldEnabled = isChecked
            updateShieldBadge()
            sheetBinding.sheetShieldIcon.setColorFilter(
                getColor(if (isChecked) R.color.shield_emerald else R.color.text_secondary)
            )
        }
        dialog.show()
    }

    private fun showTabsBottomSheet() {
        val dialog = BottomSheetDialog(this)
        val sheetBinding = SheetTabsBinding.inflate(layoutInflater)
        dialog.setContentView(sheetBinding.root)

        sheetBinding.sheetTabsTitle.text = "Tabs (${tabs.size})"

        sheetBinding.btnSheetNewTab.setOnClickListener {
            dialog.dismiss(); addNewTab()
        }

        // Build tab list
        val inflater = LayoutInflater.from(this)
        sheetBinding.tabsListContainer.removeAllViews()
        tabs.forEachIndexed { i, tab ->
            val tabView = inflater.inflate(R.layout.item_tab_card, sheetBinding.tabsListContainer, false)
            val tabTitle = tabView.findViewById<TextView>(R.id.tabItemTitle)
            val tabUrl = tabView.findViewById<TextView>(R.id.tabItemUrl)
            val tabClose = tabView.findViewById<View>(R.id.btnTabItemClose)
            val tabIcon = tabView.findViewById<ImageView>(R.id.tabItemIcon)

            tabTitle.text = tab.title.ifBlank { "New Tab" }
            tabUrl.text = displayUrl(tab.url)

            // Highlight active tab
            if (i == activeTabIndex) {
                tabView.setBackgroundResource(R.drawable.bg_omnibox_modern)
                tabTitle.setTextColor(getColor(R.color.primary))
                tabIcon.setColorFilter(getColor(R.color.primary))
            }

            tabView.setOnClickListener {
                dialog.dismiss()
                switchToTab(i)
            }
            tabClose.setOnClickListener {
                closeTab(i)
                dialog.dismiss()
                if (tabs.size > 1) showTabsBottomSheet()
            }
            sheetBinding.tabsListContainer.addView(tabView)
        }
        dialog.show()
    }

    // ── Downloads ─────────────────────────────────────────────────────────────────

    private fun downloadFile(
        url: String, userAgent: String, contentDisposition: String, mimetype: String
    ) {
        try {
            val request = DownloadManager.Request(Uri.parse(url)).apply {
                setMimeType(mimetype)
                addRequestHeader("User-Agent", userAgent)
                setDescription("Downloading file via XOV Browser")
                val filename = URLUtil.guessFileName(url, contentDisposition, mimetype)
                setTitle(filename)
                setNotificationVisibility(
                    DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                )
                setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename)
            }
            val dm = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
            dm.enqueue(request)
            Toast.makeText(this, "Downloading file…", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            Toast.makeText(this, "Download failed: ${e.message}", Toast.LENGTH_LONG).show()
        }
    }

    // ── Keyboard & Back Navigation ────────────────────────────────────────────────

    private fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(binding.urlInput.windowToken, 0)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val wv = activeWebView
        when {
            wv?.canGoBack() == true -> wv.goBack()
            isSplitViewActive -> toggleSplitView()
            else -> super.onBackPressed()
        }
    }
}
