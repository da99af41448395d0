package com.vallelix.viewmodel.featured

/**
 * Actions of the featured screen; group is null for the network's own featured items.
 */
sealed class FeaturedAction {
    data class SubscribeToData(val network: String, val group: String?) : FeaturedAction()

    data class LoadData(val network: String, val group: String?) : FeaturedAction()

    data class PreviewFile(
        val url: String?,
        val fileName: String,
        val mimeType: String,
        val networkEid: String
    ) : FeaturedAction()

    data class OpenLink(val url: String) : FeaturedAction()
}
