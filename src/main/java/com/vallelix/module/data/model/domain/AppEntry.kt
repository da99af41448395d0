package com.vallelix.module.data.model.domain

/**
 * How to open an app of the network: in the in-app web view, in the browser, or as an Android
 * app (externalUrl is then its launch url, fallbackUrl where to get it).
 */
data class AppEntry(
    val appId: String,
    val appType: AppType,
    val externalUrl: String?,
    val fallbackUrl: String?
) {
    enum class AppType {
        INTERNAL_WEB,
        EXTERNAL_WEB,
        EXTERNAL_ANDROID
    }
}
