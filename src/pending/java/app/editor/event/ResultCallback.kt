package app.editor.event

import app.ui.viewutils.PermissionUtils
import ly.img.android.pesdk.ui.activity.ImgLyIntent

class ResultCallback(
        val intent: ImgLyIntent,
        val listener: ImgLyIntent.d,
        val requestCode: Int) : PermissionUtils.PermissionCallback {

    /**
     * The optional listener is notified before the request is run with this intent and request
     * code.
     */
    override fun onGranted() {
        listener.a?.onGranted()
        listener.b(this.intent.a_4, this.requestCode)
    }

    /**
     * On denial nothing is launched; only the optional listener hears of it.
     */
    override fun onDenied() {
        listener.a?.onDenied()
    }
}
