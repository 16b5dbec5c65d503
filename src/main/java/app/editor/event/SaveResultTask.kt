/*
 * Worker task that builds an export result off the UI thread, then returns that result from the
 * camera preview activity and finishes the activity.
 */
package app.editor.event

import android.app.Activity
import android.net.Uri
import app.core.Product
import ly.img.android.pesdk.backend.model.EditorSDKResult
import ly.img.android.pesdk.backend.model.state.ProgressState
import ly.img.android.pesdk.ui.activity.CameraPreviewActivity
import ly.img.android.pesdk.utils.ThreadUtils

class SaveResultTask(
        val activity: CameraPreviewActivity, val uri: Uri?,
        val previewUri: Uri?, name: String
) : ThreadUtils.WorkerTask(name) {

    override fun run() {
        val resultBuilder = EditorSDKResult.Builder(EditorSDKResult.Status.EXPORT_DONE)
        resultBuilder.setProduct(Product.PESDK)
        resultBuilder.setSettingsList(activity.stateHandler.createSettingsListDump())
        resultBuilder.setResultUri(uri)
        // A null preview URI leaves the source URI unset on the result.
        if (previewUri != null) {
            resultBuilder.setSourceUri(previewUri)
        }

        // The activity calls run on the UI thread; export progress ends before the result is set
        // and the activity finishes.
        activity.runOnUiThread {
            activity.stateHandler[ProgressState::class].finishExport()
            activity.setResult(Activity.RESULT_OK, resultBuilder.intent)
            activity.finish()
        }
    }
}
