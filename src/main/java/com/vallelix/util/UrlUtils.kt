package com.vallelix.util

import android.net.Uri
import java.net.URLEncoder

object UrlUtils {

    /** Adds `key=value` to the query of [url]; a null or empty value, or no URL, leaves it as it is. */
    @JvmStatic
    fun addQueryParam(url: String?, key: String, value: String?): String? =
        if (url == null || value.isNullOrEmpty()) url else Uri.parse(url).buildUpon().appendQueryParameter(key, value).build().toString()

    /** The form-urlencoded body (`a=1&b=2`) of [params]. */
    @JvmStatic
    fun param(params: Map<*, *>?): String =
        params.orEmpty().entries.joinToString("&") { (key, value) ->
            encode(key?.toString().orEmpty()) + "=" + encode(value?.toString().orEmpty())
        }

    /** The value of [name] in a fragment of the form `a=1&b=2`, or null. */
    @JvmStatic
    fun getFragmentParameter(fragment: String?, name: String): String? =
        fragment?.split('&')
            ?.map { it.split('=', limit = 2) }
            ?.firstOrNull { it[0] == name }
            ?.let { Uri.decode(it.getOrElse(1) { "" }) }

    /** The host of [url] without "www.", for showing where a link leads. */
    @JvmStatic
    fun friendlyUrl(url: String?): String {
        if (url.isNullOrBlank()) return ""
        val host = Uri.parse(if (url.contains("://")) url else "https://$url").host ?: return url
        return host.removePrefix("www.")
    }

    private fun encode(value: String) = URLEncoder.encode(value, Charsets.UTF_8.name())
}
