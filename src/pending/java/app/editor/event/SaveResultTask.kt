package app.editor.event

import android.app.Activity
import android.net.Uri
import app.core.Product
import app.intent.IntentExtras
import ly.img.android.pesdk.backend.model.EditorSDKResult
import ly.img.android.pesdk.backend.model.state.ProgressState
import ly.img.android.pesdk.ui.activity.CameraPreviewActivity
import ly.img.android.pesdk.utils.ThreadUtils

class SaveResultTask(
        val activity: CameraPreviewActivity, val uri: Uri?,
        val previewUri: Uri?, name: String
) : ThreadUtils.g(name) {

    override fun run() {
        // The result is built on a worker thread; only the UI changes below run on the main
        // thread.
        val resultBuilder = EditorSDKResult.a(EditorSDKResult.d.EXPORT_DONE)
        resultBuilder.a(Product.PESDK)
        resultBuilder.b(activity.stateHandler.createSettingsListDump())
        resultBuilder.c(uri)
        // The preview Uri is added to the result only when one was given.
        if (previewUri != null) {
            val result = resultBuilder.a
            IntentExtras.put(result.f_3, result.c.a, Uri::class, previewUri)
        }

        // Progress, result and finish must run on the UI thread, and the result is set before
        // finish so it is delivered.
        activity.runOnUiThread {
            activity.stateHandler.k(ProgressState::class.java).z()
            activity.setResult(Activity.RESULT_OK, resultBuilder.c)
            activity.finish()
        }
    }
}
