package com.vallelix.api

import com.vallelix.module.data.model.api.response.ApplicationResponse
import com.vallelix.module.data.model.domain.AppEntry
import com.vallelix.module.data.model.findLabelWithFailSafe
import com.vallelix.module.data.model.findName
import com.vallelix.util.UiUtils
import java.util.Locale

/**
 * Turns the apps of the network aggregate into the entries the app opens. An entry's devices is a
 * comma-separated list ("all", "mobile", "android", "ios", "desktop"); its url is a web address, or
 * for a native app an Android link that NavigationUtils.launchAndroidAppOrInform starts, with
 * fallbackUrl (e.g. the store page) when that app is not installed.
 */
object ApiJsonResponseParsers {

    private const val POSITION_MAIN = "main"
    private val ANDROID_DEVICES = setOf("all", "mobile", "android")

    /**
     * The entry to open on this device: a native Android entry first, then the "main" web entry,
     * then any other; with menuItemOnly only entries that have a menu item count. Null when no
     * entry is meant for Android.
     */
    @JvmStatic
    fun getBestAppEntry(entries: List<ApplicationResponse.Entry>, menuItemOnly: Boolean): ApplicationResponse.Entry? {
        val candidates = entries.filter { entry ->
            (!menuItemOnly || entry.hasMenuItem) && entry.devices.split(',').any { it.trim() in ANDROID_DEVICES }
        }
        return candidates.firstOrNull { !it.isWebUrl() }
            ?: candidates.firstOrNull { it.position == POSITION_MAIN }
            ?: candidates.firstOrNull()
    }

    /**
     * A web entry at position "main" runs inside the app (WebAppActivity with the app bridge),
     * another web entry in the external web view, anything else as an Android app.
     */
    @JvmStatic
    fun getAppEntry(entry: ApplicationResponse.Entry, appEid: String): AppEntry = AppEntry(
        appId = appEid,
        appType = when {
            !entry.isWebUrl() -> AppEntry.AppType.EXTERNAL_ANDROID
            entry.position == POSITION_MAIN -> AppEntry.AppType.INTERNAL_WEB
            else -> AppEntry.AppType.EXTERNAL_WEB
        },
        externalUrl = entry.url,
        fallbackUrl = entry.fallbackUrl
    )

    /**
     * One more-menu entry per app that has a menu item for Android, keyed by app eid in the given
     * order. Each gets a new view id.
     */
    @JvmStatic
    fun makeMainMenuAppEntries(apps: List<ApplicationResponse>?): Map<String, MainMenuAppEntry> {
        val localeTag = Locale.getDefault().toLanguageTag()
        val entries = LinkedHashMap<String, MainMenuAppEntry>()
        apps.orEmpty().forEach { app ->
            val entry = app.entries?.let { getBestAppEntry(it, true) } ?: return@forEach
            entries[app.eid] = MainMenuAppEntry(
                name = app.localName ?: app.findName(localeTag) ?: entry.findLabelWithFailSafe(localeTag),
                icon = entry.iconThumbnailUrl ?: entry.icon ?: app.iconThumbnailUrl ?: app.icon,
                uiId = UiUtils.generateViewId(),
                appEntry = getAppEntry(entry, app.eid)
            )
        }
        return entries
    }

    private fun ApplicationResponse.Entry.isWebUrl() = url.startsWith("https://") || url.startsWith("http://")

    data class MainMenuAppEntry(
        val name: String,
        val icon: String?,
        val uiId: Int,
        val appEntry: AppEntry
    )
}
