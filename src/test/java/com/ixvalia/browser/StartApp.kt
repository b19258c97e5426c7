/*
 * Runs the browser once as a single JUnit test. It builds MainActivity under Robolectric, with an
 * ACTION_VIEW intent when the xov.url system property is set, and prints the tab count and the URL
 * the first WebView was asked to load. It asserts nothing, so it passes whenever startup does not
 * throw.
 */
package com.ixvalia.browser

import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Starts XOV Browser in its host, Robolectric, as a launcher or a link would:
 * `mvn -q test -Dtest=StartApp [-Dxov.url=https://example.com]`. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        // Without the property the intent is null, and the activity starts on its new-tab page.
        val intent = System.getProperty("xov.url")?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)) }
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val web = activity.findViewById<ViewGroup>(R.id.swipeRefresh).getChildAt(0) as WebView
        val tabs = activity.findViewById<TextView>(R.id.tabsCountBadge).text
        println("XOV Browser started: $tabs tab, loading ${shadowOf(web).lastLoadedUrl}")
    }
}
