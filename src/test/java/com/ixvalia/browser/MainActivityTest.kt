/*
 * Robolectric tests that drive MainActivity through its views and by calling its WebViewClient and
 * DownloadListener callbacks directly on the shadow WebView. They then check lastLoadedUrl,
 * drawables, texts and the responses served. Each tap or typed entry idles the main looper so that
 * posted UI work runs before the assertions. Some tests launch a second activity to prove that a
 * setting or bookmark persists through StorageManager. XovShield's counter is static, so the
 * shield test measures from the value it reads first rather than from zero.
 */
package com.ixvalia.browser

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.materialswitch.MaterialSwitch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * With no URL the activity gets its default intent. A URL is wrapped in an ACTION_VIEW intent,
     * as an opened link would be. setup() takes the activity through create, start, resume and
     * visible.
     */
    private fun launch(url: String? = null): MainActivity = Robolectric.buildActivity(
        MainActivity::class.java, url?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)) }
    ).setup().get()

    /** The WebView of the active tab, which MainActivity puts into swipeRefresh. */
    private fun MainActivity.web(): WebView =
        findViewById<ViewGroup>(R.id.swipeRefresh).getChildAt(0) as WebView

    private fun MainActivity.text(id: Int): String = findViewById<TextView>(id).text.toString()

    /**
     * Fires the keyboard Go action rather than key presses. Idling the looper lets any posted load
     * run before the caller reads lastLoadedUrl.
     */
    private fun MainActivity.type(input: String) {
        findViewById<EditText>(R.id.urlInput).apply { setText(input) }
            .onEditorAction(EditorInfo.IME_ACTION_GO)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun View.tap() {
        performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens a bottom sheet with the button and returns it. */
    private fun MainActivity.sheet(buttonId: Int): Dialog {
        findViewById<View>(buttonId).tap()
        return ShadowDialog.getLatestDialog()
    }

    /**
     * Invokes onPageFinished directly, as if the page had loaded, with no network involved.
     */
    private fun WebView.finish(url: String) = shadowOf(this).webViewClient.onPageFinished(this, url)

    /**
     * A minimal main-frame GET that carries only a URL, which is enough for the client callbacks
     * exercised here.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /**
     * Gives null when the client leaves the fetch to the WebView, and a response when the client
     * serves or blocks the URL.
     */
    private fun WebView.intercept(url: String) =
        shadowOf(this).webViewClient.shouldInterceptRequest(this, request(url))

    /**
     * The !! fails the test at once if the URL was not intercepted.
     */
    private fun WebView.page(url: String): String = intercept(url)!!.data.bufferedReader().readText()

    /**
     * true means the activity handled the URL itself; false lets the WebView load it.
     */
    private fun WebView.clickLink(url: String) =
        shadowOf(this).webViewClient.shouldOverrideUrlLoading(this, request(url))

    @Test
    fun startsOnNewTabPageOrTheViewIntentsUrl() {
        val activity = launch()
        assertEquals(MainActivity.NEWTAB_URL, shadowOf(activity.web()).lastLoadedUrl)
        assertEquals("xov://newtab", activity.text(R.id.urlInput))
        assertEquals("1", activity.text(R.id.tabsCountBadge))

        assertEquals("https://example.com/a", shadowOf(launch("https://example.com/a").web()).lastLoadedUrl)
    }

    @Test
    fun linkSentToTheRunningAppOpensInTheCurrentTab() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // newIntent delivers to the activity already running, so the link loads in the current tab
        // and the badge stays at 1.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/shared")))
        assertEquals("https://example.com/shared", shadowOf(controller.get().web()).lastLoadedUrl)
        assertEquals("1", controller.get().text(R.id.tabsCountBadge))
    }

    @Test
    fun omniboxOpensUrlsDomainsSearchesAndInternalPagesAndIgnoresBlankInput() {
        val activity = launch()
        val web = shadowOf(activity.web())
        activity.type("http://example.com/path")
        assertEquals("http://example.com/path", web.lastLoadedUrl)
        activity.type("example.org")
        assertEquals("https://example.org", web.lastLoadedUrl)
        activity.type("xov://history/")
        assertEquals("https://xov.internal/history", web.lastLoadedUrl)
        // Input with a space is a search. It fills the default Google template, with the space
        // encoded as %20.
        activity.type("hello world")
        assertEquals("https://www.google.com/search?q=hello%20world", web.lastLoadedUrl)
        // Whitespace-only input loads nothing, so the last loaded URL is still the previous
        // search.
        activity.type("   ")
        assertEquals("https://www.google.com/search?q=hello%20world", web.lastLoadedUrl)
    }

    @Test
    fun omniboxShowsFullUrlOnFocusAndLoadingStateAndSecurityBadge() {
        val activity = launch()
        val web = activity.web()
        val client = shadowOf(web).webViewClient
        val input = activity.findViewById<EditText>(R.id.urlInput)
        // On focus the omnibox shows the full URL and the clear button appears.
        input.requestFocus()
        assertEquals("xov://newtab", input.text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btnClearUrl).visibility)
        input.clearFocus()

        // While loading, the reload button shows the close icon. The first tap only stops loading
        // and hides the progress bar, and the second tap reloads, so one reload is counted.
        client.onPageStarted(web, "http://example.com/", null)
        val reload = activity.findViewById<ImageView>(R.id.btnReloadOmni)
        assertEquals(R.drawable.ic_close, shadowOf(reload.drawable).createdFromResId)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.loadingProgress).visibility)
        reload.tap()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.loadingProgress).visibility)
        reload.tap()
        assertEquals(1, shadowOf(web).reloadInvocations)

        val badge = activity.findViewById<ImageView>(R.id.securityBadge)
        // The lock appears only for https. An http URL that merely contains xov.internal in its
        // query still shows the search icon.
        web.finish("http://example.com/")
        assertEquals(R.drawable.ic_search, shadowOf(badge.drawable).createdFromResId)
        web.finish("https://example.com/")
        assertEquals(R.drawable.ic_lock, shadowOf(badge.drawable).createdFromResId)
        web.finish("http://example.com/?q=xov.internal")
        assertEquals(R.drawable.ic_search, shadowOf(badge.drawable).createdFromResId)
    }

    @Test
    fun internalPagesAreServedAndLinksAreRouted() {
        val activity = launch()
        val web = activity.web()
        // Internal pages come from the asset loader, an unknown internal page gets 404, and other
        // hosts get null.
        assertTrue(web.page(MainActivity.NEWTAB_URL).contains("<title>New Tab</title>"))
        assertEquals(404, web.intercept("https://xov.internal/nosuchpage")!!.statusCode)
        assertNull(web.intercept("https://example.com/"))

        assertFalse(web.clickLink("https://example.com/next"))
        assertTrue(web.clickLink("xov://about"))
        assertEquals("https://xov.internal/about", shadowOf(web).lastLoadedUrl)
        assertTrue(web.clickLink("tel:123"))
        assertEquals(Uri.parse("tel:123"), shadowOf(activity).nextStartedActivity.data)
    }

    @Test
    fun menuRowsOpenTheirInternalPages() {
        val activity = launch()
        // sheet() taps the menu button each time and takes the newest dialog, so each row is
        // picked from a freshly opened sheet.
        activity.sheet(R.id.btnNavMenu).findViewById<View>(R.id.itemGame).tap()
        assertEquals("https://xov.internal/game", shadowOf(activity.web()).lastLoadedUrl)
        assertTrue(activity.web().page("https://xov.internal/game").contains("<script>"))
        activity.sheet(R.id.btnNavMenu).findViewById<View>(R.id.itemPasswords).tap()
        assertEquals("https://xov.internal/passwords", shadowOf(activity.web()).lastLoadedUrl)
        activity.findViewById<View>(R.id.btnHome).tap()
        assertEquals(MainActivity.NEWTAB_URL, shadowOf(activity.web()).lastLoadedUrl)
    }

    @Test
    fun shieldBlocksTrackersCountsThemAndCanBeSwitchedOffForGood() {
        val activity = launch()
        val web = activity.web()
        // Reads the static counter first, because it is never reset and may already hold hits.
        val before = XovShield.getBlockedCount()
        // A subdomain of a listed host gets an empty body (read returns -1), and the toolbar count
        // rises by one. notdoubleclick.net is not a subdomain, so it passes and the count stays.
        val blocked = web.intercept("https://ads.doubleclick.net/pixel")!!
        assertEquals(-1, blocked.data.read())
        assertEquals("${before + 1}", activity.text(R.id.shieldCountText))
        assertNull(web.intercept("https://notdoubleclick.net/"))
        assertEquals("${before + 1}", activity.text(R.id.shieldCountText))

        val sheet = activity.sheet(R.id.btnShieldPill)
        assertEquals("${before + 1} Trackers & Ads", sheet.findViewById<TextView>(R.id.sheetBlockedCount).text)
        // The switch turns blocking off both in XovShield and in storage, so a new launch still
        // lets the request through and shows the switch unchecked.
        sheet.findViewById<MaterialSwitch>(R.id.switchShield).tap()
        assertNull(web.intercept("https://ads.doubleclick.net/pixel"))

        val restarted = launch()
        assertNull(restarted.web().intercept("https://ads.doubleclick.net/pixel"))
        assertFalse(restarted.sheet(R.id.btnShieldPill).findViewById<MaterialSwitch>(R.id.switchShield).isChecked)
    }

    @Test
    fun tabsOpenListSwitchAndClose() {
        val activity = launch()
        val first = activity.web()
        // One tab comes from the menu action and one from the tabs sheet, giving three, with the
        // newest active.
        activity.sheet(R.id.btnNavMenu).findViewById<View>(R.id.actionSheetNewTab).tap()
        activity.sheet(R.id.btnNavTabs).findViewById<View>(R.id.btnSheetNewTab).tap()
        assertEquals("3", activity.text(R.id.tabsCountBadge))
        activity.web().finish("https://example.com/third")

        // The list has one row per tab in opening order. The active row's title is drawn in the
        // primary color.
        var list = activity.sheet(R.id.btnNavTabs).findViewById<LinearLayout>(R.id.tabsListContainer)
        assertEquals(3, list.childCount)
        val active = list.getChildAt(2)
        assertEquals("https://example.com/third", active.findViewById<TextView>(R.id.tabItemUrl).text)
        assertEquals(activity.getColor(R.color.primary), active.findViewById<TextView>(R.id.tabItemTitle).currentTextColor)
        assertNotEquals(activity.getColor(R.color.primary), list.getChildAt(0).findViewById<TextView>(R.id.tabItemTitle).currentTextColor)
        // Tapping a row makes that tab's own WebView instance the visible one.
        list.getChildAt(0).tap()
        assertEquals(first, activity.web())

        // With the first tab active, closing the second row twice removes the second tab and then
        // the third.
        repeat(2) {
            list = activity.sheet(R.id.btnNavTabs).findViewById(R.id.tabsListContainer)
            list.getChildAt(1).findViewById<View>(R.id.btnTabItemClose).tap()
        }
        assertEquals("1", activity.text(R.id.tabsCountBadge))
        // Closing the only tab replaces it with a fresh tab on the new-tab page instead of leaving
        // none.
        activity.sheet(R.id.btnNavTabs).findViewById<View>(R.id.btnTabItemClose).tap()
        assertEquals("1", activity.text(R.id.tabsCountBadge))
        assertNotSame(first, activity.web())
        assertEquals(MainActivity.NEWTAB_URL, shadowOf(activity.web()).lastLoadedUrl)
    }

    @Test
    fun bookmarkButtonAddsShowsAndRemovesTheCurrentPage() {
        val activity = launch("https://example.com/page")
        val web = activity.web()
        // The page must finish first, since the tab takes the title and URL it records from the
        // finished page.
        web.finish("https://example.com/page")
        val button = activity.findViewById<ImageView>(R.id.btnNavBookmark)
        button.tap()
        assertEquals(R.drawable.ic_bookmark, shadowOf(button.drawable).createdFromResId)
        val link = "href=\"https://example.com/page\""
        // A separately launched activity lists the bookmark, so it is read back from storage.
        assertTrue(launch().web().page("https://xov.internal/bookmarks").contains(link))

        button.tap()
        assertEquals(R.drawable.ic_bookmark_border, shadowOf(button.drawable).createdFromResId)
        assertFalse(web.page("https://xov.internal/bookmarks").contains(link))
    }

    @Test
    fun finishedPagesAreRecordedInHistoryWithTheirTitle() {
        // A URL containing <b> checks escaping: history shows the encoded title, and no raw <b>
        // appears.
        val activity = launch("https://example.com/<b>")
        val web = activity.web()
        web.finish("https://example.com/<b>")
        val history = web.page("https://xov.internal/history")
        assertTrue(history.contains(">${android.text.TextUtils.htmlEncode(web.title)}</a>"))
        assertFalse(history.contains("<b>"))
    }

    @Test
    fun splitViewOpensOnAStartPageAndClosesByButtonOrBack() {
        val activity = launch()
        // The secondary WebView is part of the layout and is only shown or hidden; opening it
        // loads the Google home page.
        val secondary = activity.findViewById<WebView>(R.id.secondaryWebView)
        activity.findViewById<View>(R.id.btnNavSplit).tap()
        assertEquals(View.VISIBLE, secondary.visibility)
        assertEquals("https://www.google.com", shadowOf(secondary).lastLoadedUrl)
        activity.findViewById<View>(R.id.btnNavSplit).tap()
        assertEquals(View.GONE, secondary.visibility)

        activity.sheet(R.id.btnNavMenu).findViewById<View>(R.id.actionSheetSplit).tap()
        assertEquals(View.VISIBLE, secondary.visibility)
        // System Back closes split view first and leaves the activity running.
        @Suppress("DEPRECATION") activity.onBackPressed()
        assertEquals(View.GONE, secondary.visibility)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun desktopSiteSwitchesUserAgentHighlightsItsRowAndIsKept() {
        val activity = launch()
        // Desktop mode swaps in DESKTOP_UA and reloads once. The menu row turns the primary color,
        // and a new launch starts with the same agent.
        activity.sheet(R.id.btnNavMenu).findViewById<View>(R.id.actionSheetDesktop).tap()
        assertEquals(MainActivity.DESKTOP_UA, activity.web().settings.userAgentString)
        assertEquals(1, shadowOf(activity.web()).reloadInvocations)
        val row = activity.sheet(R.id.btnNavMenu).findViewById<TextView>(R.id.desktopText)
        assertEquals(activity.getColor(R.color.primary), row.currentTextColor)

        assertEquals(MainActivity.DESKTOP_UA, launch().web().settings.userAgentString)
    }

    @Test
    fun shareSendsTheCurrentUrlToTheChooser() {
        val activity = launch("https://example.com/s")
        activity.sheet(R.id.btnNavMenu).findViewById<View>(R.id.actionSheetShare).tap()
        // The chooser wraps an ACTION_SEND-style intent whose EXTRA_TEXT is the page URL.
        // getParcelableExtra without a class argument is deprecated, hence the suppression.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://example.com/s", sent.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun downloadIsEnqueuedUnderItsGuessedNameAndListed() {
        val activity = launch()
        val web = activity.web()
        // With an empty content disposition, the name comes only from the URL and mime type. The
        // downloads page then lists the enqueued file through DownloadManager.
        shadowOf(web).downloadListener.onDownloadStart(
            "https://example.com/files/report.pdf", "UA", "", "application/pdf", 10L
        )
        assertTrue(web.page("https://xov.internal/downloads").contains(">report.pdf</a>"))
    }

    @Test
    fun navigationButtonsFollowHistoryAndSystemBackLeavesAtTheStart() {
        val activity = launch()
        val back = activity.findViewById<View>(R.id.btnNavBack)
        // Without history Back starts disabled and dimmed to 0.35 alpha.
        assertFalse(back.isEnabled)
        assertEquals(0.35f, back.alpha)
        val web = activity.web()
        // Two history entries let the WebView go back, and finishing a page is what refreshes the
        // navigation buttons.
        shadowOf(web).pushEntryToHistory(MainActivity.NEWTAB_URL)
        shadowOf(web).pushEntryToHistory("https://example.com/")
        web.finish("https://example.com/")
        assertTrue(back.isEnabled)
        assertFalse(activity.findViewById<View>(R.id.btnNavForward).isEnabled)
        back.tap()
        assertEquals(1, shadowOf(web).goBackInvocations)
        assertEquals(MainActivity.NEWTAB_URL, web.url)
        // Once back at the first entry, system Back finishes the activity instead of navigating.
        @Suppress("DEPRECATION") activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun youtubePagesGetTheAdSkippingScript() {
        val web = launch().web()
        web.finish("https://example.com/")
        // An ordinary page gets no script. A youtube.com watch page gets one that names the
        // skip-button class.
        assertNull(shadowOf(web).lastEvaluatedJavascript)
        web.finish("https://www.youtube.com/watch?v=1")
        assertTrue(shadowOf(web).lastEvaluatedJavascript.contains("ytp-ad-skip-button"))
    }

    @Test
    fun settingsPageChoosesTheSearchEngineThatTheOmniboxUses() {
        val activity = launch()
        // Loading settings with ?engine=Bing saves Bing and marks it chosen, and the omnibox
        // search then uses Bing's template.
        val settings = activity.web().page("https://xov.internal/settings?engine=Bing")
        assertTrue(settings.contains("<a class=\"chosen\" href=\"?engine=Bing\">"))
        activity.type("xov browser")
        assertEquals("https://www.bing.com/search?q=xov%20browser", shadowOf(activity.web()).lastLoadedUrl)
    }
}
