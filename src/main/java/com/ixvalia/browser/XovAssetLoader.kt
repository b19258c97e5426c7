/*
 * Answers WebView resource requests for the internal host from HTML assets named after the request
 * path, then splices generated list items into them. shouldIntercept is the entry point: other
 * hosts get null so the WebView fetches them itself, and a missing asset gives a 404 page. The
 * settings page first applies any ?engine= choice and is only then rendered. items chooses the
 * list for each page, links turns title/URL pairs into escaped <li> entries, and downloads reads
 * its pairs from the system DownloadManager.
 */
package com.ixvalia.browser

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.webkit.WebResourceResponse
import java.io.IOException

/**
 * Serves the internal pages, https://xov.internal/<page>, from the assets <page>.html. A page's
 * `<!--items-->` is filled with its list: bookmarks, history, downloads or search engines.
 */
class XovAssetLoader(private val context: Context) {

    private val storage = StorageManager(context)

    /** The page for the internal host (404 for one it lacks), null for every other host. */
    fun shouldIntercept(uri: Uri): WebResourceResponse? {
        if (uri.host != MainActivity.INTERNAL_HOST) return null
        // A path of /history gives the page name history. A deeper path such as /a/b keeps its
        // inner slash and looks for the asset a/b.html.
        val page = uri.path.orEmpty().removePrefix("/")
        if (page == "settings") {
            // An unknown or absent engine name finds no map entry and leaves the stored choice
            // alone. Saving before rendering lets the list below already mark the new choice.
            StorageManager.SEARCH_ENGINES[uri.getQueryParameter("engine")]?.let {
                storage.setSearchEngineUrl(it)
            }
        }
        val html = try {
            context.assets.open("$page.html").bufferedReader().use { it.readText() }
        } catch (_: IOException) {
            // Returning from inside the catch ends shouldIntercept with a response that carries an
            // explicit status code and reason phrase.
            return WebResourceResponse(
                "text/html", "utf-8", 404, "Not Found", null, "<h1>Not found</h1>".byteInputStream()
            )
        }
        // Every <!--items--> marker is replaced. A page without one is served unchanged.
        return WebResourceResponse(
            "text/html", "utf-8", html.replace("<!--items-->", items(page)).byteInputStream()
        )
    }

    /**
     * Any other page gets an empty string, so its marker simply disappears.
     */
    private fun items(page: String): String = when (page) {
        "bookmarks" -> links(storage.getBookmarks())
        "history" -> links(storage.getHistory())
        "downloads" -> links(downloads())
        "settings" -> {
            val current = storage.getSearchEngineUrl()
            // Each engine links to the relative ?engine=<name>, which reloads this settings page
            // with the query that shouldIntercept acts on. The engine whose template equals the
            // stored one gets class="chosen".
            StorageManager.SEARCH_ENGINES.entries.joinToString("") { (name, url) ->
                val chosen = if (url == current) " class=\"chosen\"" else ""
                "<li><a$chosen href=\"?engine=$name\">$name</a></li>"
            }
        }
        else -> ""
    }

    /**
     * Both title and URL are HTML-encoded, so a title containing <b> shows as text rather than
     * markup.
     */
    private fun links(pages: List<Pair<String, String>>): String =
        pages.joinToString("") { (title, url) ->
            "<li><a href=\"${TextUtils.htmlEncode(url)}\">${TextUtils.htmlEncode(title)}</a></li>"
        }

    /** Title and URL of each download that the system DownloadManager holds. */
    private fun downloads(): List<Pair<String, String>> {
        val dm = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val pages = mutableListOf<Pair<String, String>>()
        // use closes the cursor even when a column lookup throws. getColumnIndexOrThrow throws
        // IllegalArgumentException if the column is absent.
        dm.query(DownloadManager.Query()).use { cursor ->
            val title = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TITLE)
            val url = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_URI)
            while (cursor.moveToNext()) pages += cursor.getString(title) to cursor.getString(url)
        }
        return pages
    }
}
