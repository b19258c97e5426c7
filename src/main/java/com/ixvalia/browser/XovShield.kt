/*
 * Process-wide filter consulted for each request. isAdOrTracker walks from the request host up
 * through its parent domains, checks each against a fixed set and counts every hit. The counter
 * and the on/off flag live in this singleton and are shared by all tabs.
 */
package com.ixvalia.browser

import android.net.Uri
import android.webkit.WebResourceResponse
import java.io.ByteArrayInputStream
import java.util.concurrent.atomic.AtomicInteger

/** Blocks requests to well-known ad and tracker hosts and counts them. */
object XovShield {

    private val AD_AND_TRACKER_HOSTS = setOf(
        "doubleclick.net", "googlesyndication.com", "googleadservices.com",
        "google-analytics.com", "googletagmanager.com", "googletagservices.com",
        "adservice.google.com", "amazon-adsystem.com", "adnxs.com", "criteo.com",
        "taboola.com", "outbrain.com", "scorecardresearch.com", "quantserve.com",
        "moatads.com", "pubmatic.com", "rubiconproject.com", "openx.net",
        "hotjar.com", "connect.facebook.net"
    )

    /**
     * An AtomicInteger, so hits counted from concurrent calls are not lost. It is never reset
     * here.
     */
    private val blockedCount = AtomicInteger()

    /**
     * Volatile, so a change made on one thread is seen at once by calls on another.
     */
    @Volatile
    var isEnabled: Boolean = true

    /** True, and counted, for a listed host or a subdomain of one while the shield is on. */
    fun isAdOrTracker(uri: Uri): Boolean {
        if (!isEnabled) return false
        // A URI without a host, such as data:, is never blocked. Lowercasing makes the match
        // case-insensitive.
        var host = uri.host?.lowercase() ?: return false
        while (host.isNotEmpty()) {
            if (host in AD_AND_TRACKER_HOSTS) {
                blockedCount.incrementAndGet()
                return true
            }
            // Drops the leftmost label each pass: ads.doubleclick.net, then doubleclick.net (a
            // hit). notdoubleclick.net instead becomes net, then empty, and the loop ends without
            // a hit.
            host = host.substringAfter('.', "")
        }
        return false
    }

    fun getBlockedCount(): Int = blockedCount.get()

    /**
     * An empty body answers the blocked request at once with no content.
     */
    fun createEmptyResponse(): WebResourceResponse =
        WebResourceResponse("text/plain", "utf-8", ByteArrayInputStream(ByteArray(0)))
}
