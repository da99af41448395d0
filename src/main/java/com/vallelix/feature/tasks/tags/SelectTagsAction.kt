/*
 * Sealed set of actions for tag selection, so a `when` over them can be exhaustive.
 */
package com.vallelix.feature.tasks.tags

sealed class SelectTagsAction {
    data class SubscribeToData(
        val networkEid: String
    ) : SelectTagsAction()

    data class LoadTags(
        val networkEid: String,
        val preSelectedTagEidList: List<String>
    ) : SelectTagsAction()

    data class SelectTag(
        val tagEid: String
    ) : SelectTagsAction()

    data class UnSelectTag(
        val tagEid: String
    ) : SelectTagsAction()

    /**
     * A null search text is allowed.
     */
    data class SearchTags(
        val text: String?
    ) : SelectTagsAction()

    data object ClearSelection : SelectTagsAction()
}
