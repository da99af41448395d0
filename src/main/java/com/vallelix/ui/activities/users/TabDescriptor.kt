/*
 * Describes one tab of a users list: the collection type to load, a display label and an optional
 * parent eid scoping that collection. The factories fix the collection type, so callers only
 * choose which one to use. Network and organization tabs have no parent, while news-reader and
 * task-assignee tabs carry the post eid as parentEid. Only name is mutable, so a tab's label can
 * change after creation while what it loads stays fixed.
 */
package com.vallelix.ui.activities.users

import com.vallelix.usecase.GetUsersUseCase

/**
 * The pairing of type and parentEid is set only by the companion factories, which callers are
 * expected to use.
 */
class TabDescriptor(
    val collectionType: GetUsersUseCase.UsersCollectionType,
    var name: String,
    val parentEid: String?
) {
    companion object {
        @JvmStatic
        fun ofNetwork(name: String) = TabDescriptor(
            GetUsersUseCase.UsersCollectionType.NETWORK,
            name,
            null
        )

        @JvmStatic
        fun ofOrganization(name: String) = TabDescriptor(
            GetUsersUseCase.UsersCollectionType.BUSINESS_UNIT,
            name,
            null
        )

        /**
         * The four reader factories and the two assignee factories differ only in collection type,
         * and all pass the post eid through unchanged, including null.
         */
        @JvmStatic
        fun ofReadersWhoRead(name: String, postEid: String?) = TabDescriptor(
            GetUsersUseCase.UsersCollectionType.NEWS_READERS,
            name,
            postEid
        )

        @JvmStatic
        fun ofReadersWhoHaveNotRead(name: String, postEid: String?) = TabDescriptor(
            GetUsersUseCase.UsersCollectionType.NEWS_NON_READERS,
            name,
            postEid
        )

        @JvmStatic
        fun ofReadersWhoAcknowledged(name: String, postEid: String?) = TabDescriptor(
            GetUsersUseCase.UsersCollectionType.NEWS_ACKNOWLEDGERS,
            name,
            postEid
        )

        @JvmStatic
        fun ofReadersWhoHaveNotAcknowledged(name: String, postEid: String?) = TabDescriptor(
            GetUsersUseCase.UsersCollectionType.NEWS_NON_ACKNOWLEDGERS,
            name,
            postEid
        )

        @JvmStatic
        fun ofAssigneesCompleted(name: String, postEid: String?) = TabDescriptor(
            GetUsersUseCase.UsersCollectionType.TASK_COMPLETED,
            name,
            postEid
        )

        @JvmStatic
        fun ofAssigneesNotCompleted(name: String, postEid: String?) = TabDescriptor(
            GetUsersUseCase.UsersCollectionType.TASK_NOT_COMPLETED,
            name,
            postEid
        )
    }
}
