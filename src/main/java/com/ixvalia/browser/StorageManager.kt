/*
 * Stores the browser's shield and desktop-site switches, the chosen search-engine URL template,
 * and two page lists in one private SharedPreferences file. Bookmarks and history are each kept as
 * one JSON array string of {title, url} objects under their own key. Every read parses the whole
 * string and every write replaces it, so the instance holds no state of its own. Additions are
 * prepended, which keeps each list newest first. Writes use apply(): they reach disk later, but
 * reads through the same preferences see them at once.
 */
package com.ixvalia.browser

import android.content.Context
import org.json.JSONArray
import org.json.JSONObject

/** Settings, bookmarks and history, kept on the device in SharedPreferences. */
class StorageManager(context: Context) {

    /**
     * linkedMapOf keeps insertion order, so the settings page lists the engines in this order.
     * Names arriving from the ?engine= query must match these keys exactly.
     */
    companion object {
        /** Search engines offered by the settings page; `%s` stands for the encoded query. */
        val SEARCH_ENGINES = linkedMapOf(
            "Google" to "https://www.google.com/search?q=%s",
            "DuckDuckGo" to "https://duckduckgo.com/?q=%s",
            "Bing" to "https://www.bing.com/search?q=%s"
        )
    }

    /**
     * All the properties and lists below use this one file. The key strings are the only schema,
     * so renaming one makes values already stored unreachable.
     */
    private val prefs = context.getSharedPreferences("xov_browser", Context.MODE_PRIVATE)

    /**
     * Defaults to on when the key was never written, so a fresh install starts with blocking
     * active.
     */
    var isShieldEnabled: Boolean
        get() = prefs.getBoolean("shield_enabled", true)
        set(value) = prefs.edit().putBoolean("shield_enabled", value).apply()

    var isDesktopSite: Boolean
        get() = prefs.getBoolean("desktop_site", false)
        set(value) = prefs.edit().putBoolean("desktop_site", value).apply()

    /**
     * Falls back to the Google template until a choice is saved. The stored value is the full
     * template containing %s, not an engine name.
     */
    fun getSearchEngineUrl(): String =
        prefs.getString("search_engine", null) ?: SEARCH_ENGINES.getValue("Google")

    fun setSearchEngineUrl(url: String) = prefs.edit().putString("search_engine", url).apply()

    /** Title and URL of each bookmark, newest first. */
    fun getBookmarks(): List<Pair<String, String>> = readPages("bookmarks")

    /**
     * Matches on URL alone, so the same page saved under another title still counts as bookmarked.
     */
    fun isBookmarked(url: String): Boolean = getBookmarks().any { it.second == url }

    fun addBookmark(title: String, url: String) {
        // A URL that is already present is ignored. Otherwise the new pair goes in front, e.g. [B]
        // plus A becomes [A, B].
        if (!isBookmarked(url)) writePages("bookmarks", listOf(title to url) + getBookmarks())
    }

    /**
     * Drops every entry with that URL. An absent URL rewrites the same list.
     */
    fun removeBookmark(url: String) =
        writePages("bookmarks", getBookmarks().filter { it.second != url })

    /** Title and URL of each finished page, newest first. */
    fun getHistory(): List<Pair<String, String>> = readPages("history")

    /**
     * There is no duplicate check, so revisiting a page adds another entry in front.
     */
    fun addHistory(title: String, url: String) =
        writePages("history", listOf(title to url) + getHistory())

    private fun readPages(key: String): List<Pair<String, String>> {
        // A missing key parses the default "[]" into an empty list. A malformed string, or an
        // entry lacking title or url, throws JSONException.
        val array = JSONArray(prefs.getString(key, "[]"))
        return (0 until array.length()).map {
            val page = array.getJSONObject(it)
            page.getString("title") to page.getString("url")
        }
    }

    private fun writePages(key: String, pages: List<Pair<String, String>>) {
        val array = JSONArray()
        pages.forEach { (title, url) -> array.put(JSONObject().put("title", title).put("url", url)) }
        prefs.edit().putString(key, array.toString()).apply()
    }
}
