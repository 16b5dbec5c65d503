/*
 * Holds three nullable strings that Gson fills by their JSON names, and carries them across
 * Android Parcel boundaries. The init block reads the fields in the same order that writeToParcel
 * writes them, and the companion CREATOR rebuilds instances from a Parcel.
 */
package com.valdefen.android.data.remote.model.base

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class Api private constructor(`in`: Parcel) : Parcelable {

    @SerializedName("version")
    var version: String? = null
    @SerializedName("language")
    var language: String? = null
    @SerializedName("path")
    var path: String? = null


    init {
        // readValue first reads the type tag that writeValue stored, so a null written here comes
        // back as null.
        this.version = `in`.readValue(String::class.java.classLoader) as String?
        this.language = `in`.readValue(String::class.java.classLoader) as String?
        this.path = `in`.readValue(String::class.java.classLoader) as String?
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(version)
        dest.writeValue(language)
        dest.writeValue(path)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Api> {
        override fun createFromParcel(parcel: Parcel): Api {
            return Api(parcel)
        }

        override fun newArray(size: Int): Array<Api?> {
            return arrayOfNulls(size)
        }
    }

}
