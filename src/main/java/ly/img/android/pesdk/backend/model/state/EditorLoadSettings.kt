/*
 * Provides a parcelable settings type that always reports itself as not required. It gives
 * subclasses lazily looked-up LoadSettings and LoadState, and keeps one shared preview ImageSource
 * built from a drawable id.
 */
package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import app.core.DrawableIds
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

/**
 * StateSettings für die Quelle des zu editierenden Bilds.
 */

open class EditorLoadSettings : ImglySettings {
    /**
     * Both lookups run on first access rather than during construction, and the state found then
     * is kept for the life of this object.
     */
    protected val loadSettings: LoadSettings by lazy { findState(LoadSettings::class.java) }
    protected val loadState: LoadState by lazy { findState(LoadState::class.java) }

    @JvmOverloads
    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    @Suppress("UNCHECKED_CAST")
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EditorLoadSettings> {
            override fun createFromParcel(source: Parcel): EditorLoadSettings {
                return EditorLoadSettings(source)
            }

            override fun newArray(size: Int): Array<EditorLoadSettings?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Created once when the companion is initialized and shared by every caller.
         */
        @JvmField
        val filterPreviewSource = ImageSource.create(DrawableIds.imgly_filter_preview_photo)
    }

    override fun isRequired() = false
}
