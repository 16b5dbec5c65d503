/*
 * Holds a status code, a description and a success flag as nullable boxed values, and round-trips
 * them through a Parcel. The init block reads code, description and success in the same order that
 * writeToParcel writes them.
 */
package com.valdefen.android.data.remote.model.base

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class HttpStatus private constructor(`in`: Parcel) : Parcelable {

    @SerializedName("code")
    var code: Int? = null
    @SerializedName("description")
    var description: String? = null
    @SerializedName("success")
    var success: Boolean? = null

    init {
        // readValue returns the boxed value, or null, according to the tag that writeValue stored,
        // so a null code stays null instead of becoming 0.
        this.code = `in`.readValue(Int::class.java.classLoader) as Int?
        this.description = `in`.readValue(String::class.java.classLoader) as String?
        this.success = `in`.readValue(Boolean::class.java.classLoader) as Boolean?
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(code)
        dest.writeValue(description)
        dest.writeValue(success)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HttpStatus> {
        override fun createFromParcel(parcel: Parcel): HttpStatus {
            return HttpStatus(parcel)
        }

        override fun newArray(size: Int): Array<HttpStatus?> {
            return arrayOfNulls(size)
        }
    }

}
