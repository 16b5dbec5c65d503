/*
 * Wraps a non-null list of stories and parcels it as a bare count followed by each StoryModel's
 * own fields, with no presence flag because the list can't be null. Reading rebuilds the list by
 * calling StoryModel.CREATOR once per counted entry, so StoryModel's reader and writer must match
 * exactly.
 */
package com.valdefen.android.data.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valdefen.android.data.remote.model.base.BaseResponse
import java.util.ArrayList

data class StoriesResponse(

    @SerializedName("stories")
    var stories: ArrayList<StoryModel>,

    ) : BaseResponse() {

    constructor(parcel: Parcel) : this(
        parcel.readInt().let { size ->
            ArrayList<StoryModel>(size).apply {
                repeat(size) { add(StoryModel.CREATOR.createFromParcel(parcel)) }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(stories.size)
        for (model in stories) {
            model.writeToParcel(parcel, 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<StoriesResponse> {
        override fun createFromParcel(parcel: Parcel): StoriesResponse {
            return StoriesResponse(parcel)
        }

        override fun newArray(size: Int): Array<StoriesResponse?> {
            return arrayOfNulls(size)
        }
    }

}
