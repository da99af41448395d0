/*
 * Destinations that can be stored in a Bundle or Intent as Parcelables. Fixed screens are
 * parcelized singleton objects, and Files alone carries data, the id of its root folder.
 */
package com.vallelix.ui.activities.more.navigation

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

sealed class Navigation : Parcelable {

    @Parcelize
    object Featured : Navigation()

    @Parcelize
    object People : Navigation()

    @Parcelize
    object BasicGroups : Navigation()

    @Parcelize
    object ExternalUserGroups : Navigation()

    @Parcelize
    object Events : Navigation()

    @Parcelize
    object Organization : Navigation()

    @Parcelize
    object Settings : Navigation()

    @Parcelize
    object About : Navigation()

    @Parcelize
    data class Files(val rootFolderEid: String) : Navigation()
}
