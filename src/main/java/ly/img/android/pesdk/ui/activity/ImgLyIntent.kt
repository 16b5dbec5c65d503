package ly.img.android.pesdk.ui.activity

import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import app.editor.event.ResultCallback
import app.ui.viewutils.PermissionUtils

/**
 * This class is a helper class for creating an instance [EditorBaseActivity]
 * with easy to use "Builder" pattern functions.
 */
abstract class ImgLyIntent : Parcelable {
    var intent: Intent

    constructor(activity: Activity, activityClass: Class<out Activity>) {
        intent = Intent(activity, activityClass)
    }

    class ImgLyIntentImpl : ImgLyIntent {
        constructor(parcel: Parcel) : super(parcel)
        constructor(intent: Intent) : super(intent)
    }

    constructor(parcel: Parcel) {
        // A parcel written by writeToParcel always holds an Intent. Reading a parcel without one
        // throws here instead of leaving intent unset.
        intent = parcel.readParcelable<Intent>(Intent::class.java.classLoader)!!
    }

    constructor(intent: Intent) {
        this.intent = intent
    }

    /**
     * Starts the activity of this intent for a result once the permissions it needs are granted;
     * [ResultCallback] makes the call on the start target.
     */
    open fun startActivityForResult(activity: Activity, requestCode: Int) {
        val target = StartTarget(activity)
        PermissionUtils.requestPermissions(target, permissions, ResultCallback(this, target, requestCode))
    }

    /** The permissions asked for before the start; the editor reads and writes through Uris and needs none. */
    open val permissions: Array<String>
        get() = emptyArray()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(intent, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    enum class ExtraKey {
        SETTINGS_LIST
    }

    class StartTarget(activity: Activity) {
        val activity: Activity? = activity
        val callback: PermissionUtils.PermissionCallback? = activity as? PermissionUtils.PermissionCallback
        val fragment: Fragment? = null
        val supportFragment: androidx.fragment.app.Fragment? = null

        /**
         * Resolves the context in the same order as the start call: activity, then fragment, then
         * support fragment. If all three are null the final non-null assertion throws.
         */
        fun getContext(): Context = activity ?: fragment?.activity ?: supportFragment?.activity!!

        fun startActivityForResult(intent: Intent, requestCode: Int) {
            activity?.startActivityForResult(intent, requestCode)
                    ?: fragment?.startActivityForResult(intent, requestCode)
                    ?: supportFragment!!.startActivityForResult(intent, requestCode)
        }
    }

    companion object {
        @JvmStatic
        fun fromIntent(intent: Intent): ImgLyIntent {
            return ImgLyIntentImpl(intent)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ImgLyIntent> = object : Parcelable.Creator<ImgLyIntent> {
            override fun createFromParcel(source: Parcel): ImgLyIntent {
                return ImgLyIntentImpl(source)
            }

            override fun newArray(size: Int): Array<ImgLyIntent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
