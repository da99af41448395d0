/*
 * Destinations the More menu can navigate to. Because the class is sealed, a `when` over it is
 * checked for exhaustiveness, and being Parcelable lets a value travel in a Bundle.
 */
package com.vallelix.feature.moremenu.navigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class Navigation : Parcelable {

    /**
     * Files is the only destination that carries data: the root folder to open.
     */
    @Parcelize
    data class Files(val rootFolderEid: String) : Navigation()

    @Parcelize
    data object Organization : Navigation()

    @Parcelize
    data object Featured : Navigation()

    @Parcelize
    data object Settings : Navigation()

    @Parcelize
    data object About : Navigation()

    @Parcelize
    data object Events : Navigation()

    @Parcelize
    data object People : Navigation()

    @Parcelize
    data object BasicGroups : Navigation()

    @Parcelize
    data object ExternalUserGroups : Navigation()
}
