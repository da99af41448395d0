/*
 * Holds a legal notice's name and url and can be passed through an Android Parcel, with both
 * fields written and read as nullable strings.
 */
package com.vallelix.module.data.model.api.response

import android.os.Parcel
import android.os.Parcelable

data class LegalNoticeResponse(val name: String?, val url: String?) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<LegalNoticeResponse> {
        override fun createFromParcel(parcel: Parcel): LegalNoticeResponse {
            // Reads the strings in the order writeToParcel wrote them, name then url; changing
            // either side alone would swap the two values.
            return LegalNoticeResponse(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<LegalNoticeResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LegalNoticeResponse> = Creator()
    }
}
