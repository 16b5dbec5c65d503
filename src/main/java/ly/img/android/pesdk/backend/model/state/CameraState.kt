package ly.img.android.pesdk.backend.model.state

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import app.gesture.touch.BooleanPreference
import app.gesture.touch.EnumPreference
import app.gesture.touch.PreferenceStore
import app.camera.settings.CameraFacing
import app.camera.settings.FlashMode

/**
 * The [CameraState] holds the current state of the camera.
 */
open class CameraState @JvmOverloads constructor(parcel: Parcel? = null) : ImglySettings(parcel) {

    /**
     * A [Uri] kept with the camera state.
     */
    @JvmField
    var outputUri: Uri? = null

    /**
     * Hdr is on or off.
     */
    @JvmField
    val hdrOnState = BooleanPreference(PreferenceKey.HDR_ON)

    /**
     * The flash mode in the state.
     */
    @JvmField
    val flashModePref = EnumPreference<FlashMode>(PreferenceKey.FLASH_MODE)

    /**
     * The selected camera facing.
     */
    @JvmField
    val cameraFacingPref = EnumPreference<CameraFacing>(PreferenceKey.CAMERA_FACING)

    /**
     * Notifies observers that the camera is ready.
     */
    fun notifyCameraReady() {
        // This sends the event name only; no state value changes.
        notifyChanged("CameraState.IS_READY")
    }

    /**
     * Each entry pairs its enum name with a default, and the preferences above read their keys
     * through it.
     */
    enum class PreferenceKey(defaultValue: Any) : PreferenceStore.PropertyKey {
        /**
         * HDR starts off, and flash starts on auto when no value is stored.
         */
        HDR_ON(false),
        FLASH_MODE(FlashMode.AUTO),
        /**
         * With no stored value the back camera is used.
         */
        CAMERA_FACING(CameraFacing.BACK);

        /**
         * The key uses the enum constant's name, so renaming a constant changes the key it reads
         * and writes.
         */
        @JvmField
        val property = PreferenceStore.Property(name, defaultValue)

        override fun getProperty() = property
    }

    /**
     * Returns false, the same as the other settings classes here.
     */
    override fun isRequired() = false

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CameraState> = object : Parcelable.Creator<CameraState> {
            // Rebuilds the state through the parcel constructor.
            override fun createFromParcel(source: Parcel) = CameraState(source)
            override fun newArray(size: Int) = arrayOfNulls<CameraState>(size)
        }
    }
}
