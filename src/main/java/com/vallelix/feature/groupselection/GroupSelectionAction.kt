/*
 * Defines the closed set of group selection actions; each one carries the
 * GroupSelectionCollectionType it applies to, and the group-level ones also carry a parent or
 * target group eid.
 */
package com.vallelix.feature.groupselection

sealed class GroupSelectionAction(val type: GroupSelectionCollectionType) {

    class LoadRootScreen(type: GroupSelectionCollectionType) : GroupSelectionAction(type)

    class SubscribeToRootScreen(type: GroupSelectionCollectionType) : GroupSelectionAction(type)

    /**
     * SubscribeToGroups and LoadGroups both name the parent group whose child groups they address;
     * only LoadGroups adds an offset.
     */
    class SubscribeToGroups(
        val parentGroupEid: String,
        type: GroupSelectionCollectionType,
    ) : GroupSelectionAction(type)

    class LoadGroups(
        val parentGroupEid: String,
        type: GroupSelectionCollectionType,
        val offset: Int,
    ) : GroupSelectionAction(type)

    class SelectGroup(
        val groupEid: String,
        type: GroupSelectionCollectionType,
    ) : GroupSelectionAction(type)

    class UnselectGroup(
        val groupEid: String,
        type: GroupSelectionCollectionType,
    ) : GroupSelectionAction(type)

    class FinishSelection(
        type: GroupSelectionCollectionType,
    ) : GroupSelectionAction(type)
}
