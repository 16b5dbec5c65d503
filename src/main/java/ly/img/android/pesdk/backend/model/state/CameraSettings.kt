package ly.img.android.pesdk.backend.model.state

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import app.export.OutputTarget
import app.gesture.task.CameraLifecycleListener

/**
 * The [CameraSettings] holds the settings used for capturing.
 */
open class CameraSettings @JvmOverloads constructor(parcel: Parcel? = null) : ImglySettings(parcel) {

    /** The lifecycle listener made from [gpsLocationProviderClass], kept for the next start. */
    @JvmField
    var camera: CameraLifecycleListener? = null

    /**
     * If this option is true, the editor opens after a capture.
     */
    var doOpenEditorAfterCapture: Boolean by ImglySettings.ValueImpl(
        true,
        Boolean::class.javaObjectType,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf()
    )

    /**
     * The background color, represented by a FloatArray of four channels.
     */
    var backgroundColor: FloatArray by ImglySettings.ValueImpl(
        floatArrayOf(0f, 0f, 0f, 1f),
        FloatArray::class.java,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf()
    )

    /**
     * This class is used as LocationProvider.
     */
    var gpsLocationProviderClass: Class<*>? by ImglySettings.ValueImpl<Class<*>?>(
        null,
        Class::class.java,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf()
    )

    /**
     * The output folder, could be a folder or null.
     */
    var outputFolder: String? by ImglySettings.ValueImpl<String?>(
        null,
        String::class.java,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf()
    )

    /**
     * The output name, could be a name or null.
     */
    var outputName: String? by ImglySettings.ValueImpl<String?>(
        null,
        String::class.java,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf()
    )

    /**
     * The output Uri, could be a Uri or null.
     */
    var outputUri: Uri? by ImglySettings.ValueImpl<Uri?>(
        null,
        Uri::class.java,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf()
    )

    /**
     * Sets the OutputTarget.
     */
    var outputType: OutputTarget by ImglySettings.ValueImpl(
        OutputTarget.TEMP,
        OutputTarget::class.java,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf()
    )

    /**
     * Returns false, the same as AssetConfig and CameraState.
     */
    override fun isRequired() = false

    /**
     * Always 0, as the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Parcelable finds CREATOR by name, and JvmField keeps it a plain static field so that lookup
     * works.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CameraSettings> = object : Parcelable.Creator<CameraSettings> {
            // Passes the source to the parcel constructor, which hands it to ImglySettings to
            // restore the values.
            override fun createFromParcel(source: Parcel) = CameraSettings(source)
            // Array slots start as null, as Parcelable expects for newArray.
            override fun newArray(size: Int) = arrayOfNulls<CameraSettings>(size)
        }
    }
}
