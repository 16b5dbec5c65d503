/*
 * Holds a user's profile fields as a BaseResponse that Gson parses, and parcels them as four
 * strings in constructor order, which CREATOR reads back by position.
 */
package com.valdefen.android.data.remote.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.valdefen.android.data.remote.model.base.BaseResponse

/**
 * Each field defaults to an empty string, but that default applies only when the argument is
 * omitted; an explicit null, such as one read back from a parcel, stays null.
 */
data class ProfileInfoResponse(

    @SerializedName("name")
    val name: String? = "",
    @SerializedName("email")
    val email: String? = "",
    @SerializedName("birthday")
    val birthday: String? = "",
    @SerializedName("gender")
    val gender: String? = "",

    ) : BaseResponse(), Parcelable {

    /**
     * writeString keeps null distinct from an empty string, so a null email comes back as null and
     * not as "".
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(email)
        parcel.writeString(birthday)
        parcel.writeString(gender)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProfileInfoResponse> {
            override fun createFromParcel(parcel: Parcel): ProfileInfoResponse {
                // The read order must match writeToParcel: name, email, birthday, gender.
                return ProfileInfoResponse(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ProfileInfoResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
