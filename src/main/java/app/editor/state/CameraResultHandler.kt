package app.editor.state

import android.net.Uri
import ly.img.android.pesdk.backend.model.state.CameraState

/**
 * Stores the given Uri in the camera state, then runs the callback.
 */
class CameraResultHandler(
    private val cameraState: CameraState,
    private val onComplete: () -> Unit
) : (Uri?) -> Unit {
    /**
     * The Uri may be null, and it is stored as given before the callback runs.
     */
    override fun invoke(uri: Uri?) {
        cameraState.outputUri = uri
        onComplete()
    }
}
