/*
 * Carries the account being activated (network and profile ids, optional name, email and
 * thumbnail, and the terms and privacy responses) as a Parcelable so it can be passed through an
 * Intent or Bundle. writeToParcel and the CREATOR's createFromParcel must handle fields in the
 * same order, because a Parcel is read back sequentially.
 */
package com.vallelix.feature.activation

import android.os.Parcel
import android.os.Parcelable
import com.vallelix.module.data.model.api.response.PrivacyStatementResponse
import com.vallelix.module.data.model.api.response.TermsResponse

data class ActivateAccountUIModel(
    val networkEid: String,
    val networkName: String?,
    val userProfileEid: String,
    val firstName: String?,
    val email: String?,
    val thumbnail: String?,
    val termsResponse: TermsResponse?,
    val privacyStatementResponse: PrivacyStatementResponse?,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ActivateAccountUIModel> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // The two `!!` reads throw if networkEid or userProfileEid comes back null; the other
            // strings may be null, and both nested Parcelables load through this class's class
            // loader.
            ActivateAccountUIModel(
                networkEid = readString()!!,
                networkName = readString(),
                userProfileEid = readString()!!,
                firstName = readString(),
                email = readString(),
                thumbnail = readString(),
                termsResponse = readParcelable(ActivateAccountUIModel::class.java.classLoader),
                privacyStatementResponse = readParcelable(ActivateAccountUIModel::class.java.classLoader),
            )
        }

        override fun newArray(size: Int): Array<ActivateAccountUIModel?> = arrayOfNulls(size)
    }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(networkEid)
        dest.writeString(networkName)
        dest.writeString(userProfileEid)
        dest.writeString(firstName)
        dest.writeString(email)
        dest.writeString(thumbnail)
        dest.writeParcelable(termsResponse, flags)
        dest.writeParcelable(privacyStatementResponse, flags)
    }
}
