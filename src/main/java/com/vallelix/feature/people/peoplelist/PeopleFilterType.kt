package com.vallelix.feature.people.peoplelist

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Whose people the list shows; kept in the fragment's arguments, so it is parcelable.
 */
sealed class PeopleFilterType : Parcelable {
    @Parcelize
    data object AllPeople : PeopleFilterType()

    @Parcelize
    data object DefaultRecipient : PeopleFilterType()

    @Parcelize
    data class Group(val groupId: String) : PeopleFilterType()
}
