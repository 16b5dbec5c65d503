/*
 * Permission callback that starts the wrapped intent for a result once permission is granted; both
 * outcomes go to the target's callback first.
 */
package app.editor.event

import app.ui.viewutils.PermissionUtils
import ly.img.android.pesdk.ui.activity.ImgLyIntent

class ResultCallback(
        val intent: ImgLyIntent,
        val listener: ImgLyIntent.StartTarget,
        val requestCode: Int) : PermissionUtils.PermissionCallback {

    override fun onGranted() {
        listener.callback?.onGranted()
        listener.startActivityForResult(this.intent.intent, this.requestCode)
    }

    override fun onDenied() {
        listener.callback?.onDenied()
    }
}
