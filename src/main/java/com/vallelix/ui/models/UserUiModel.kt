/*
 * Carries a user's display data, such as name, avatar, presence, event response and selection
 * state, so it can cross Android Parcel boundaries. WriteToParcel writes the fields in a fixed
 * order, and Creator.createFromParcel must read them back in exactly that order. CREATOR makes the
 * reader available to the platform.
 */
package com.vallelix.ui.models

import android.os.Parcel
import android.os.Parcelable
import com.vallelix.module.data.model.domain.HasEventModel
import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.service.Status

data class UserUiModel(
    val eid: String,
    val name: String,
    val avatarUri: String?,
    val jobTitle: String? = null,
    val onlineStatus: Status? = null,
    val isDnd: Boolean = false,
    val isExternal: Boolean = false,
    val rsvpStatus: HasEventModel.EventResponse? = null,
    val isSelected: Boolean = false,
    val userState: UserModel.UserState
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(eid)
        dest.writeString(name)
        dest.writeString(avatarUri)
        dest.writeString(jobTitle)
        // WriteParcelable records a null marker when onlineStatus is null, so the matching
        // readParcelable can return null.
        dest.writeParcelable(onlineStatus, flags)
        // Booleans go out as 1 or 0, and the reader turns any nonzero value back into true.
        dest.writeInt(if (isDnd) 1 else 0)
        dest.writeInt(if (isExternal) 1 else 0)
        // A presence flag comes before the enum name. Null writes only 0, and the reader then
        // skips readString.
        if (rsvpStatus != null) {
            dest.writeInt(1)
            dest.writeString(rsvpStatus.name)
        } else {
            dest.writeInt(0)
        }
        dest.writeInt(if (isSelected) 1 else 0)
        // Written by constant name, so the reader's valueOf depends on the enum keeping that name.
        dest.writeString(userState.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<UserUiModel> {
        override fun createFromParcel(parcel: Parcel): UserUiModel {
            return UserUiModel(
                eid = parcel.readString()!!,
                name = parcel.readString()!!,
                avatarUri = parcel.readString(),
                jobTitle = parcel.readString(),
                onlineStatus = parcel.readParcelable(UserUiModel::class.java.classLoader),
                isDnd = parcel.readInt() != 0,
                isExternal = parcel.readInt() != 0,
                rsvpStatus = if (parcel.readInt() != 0) {
                    // ValueOf throws IllegalArgumentException for a name that is not a constant of
                    // the enum.
                    HasEventModel.EventResponse.valueOf(parcel.readString()!!)
                } else {
                    null
                },
                isSelected = parcel.readInt() != 0,
                userState = UserModel.UserState.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<UserUiModel?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Exposes CREATOR as a static Java field, where Android looks for it by reflection.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UserUiModel> = Creator()
    }
}
