package com.valdefen.android.ui.photoupload.model

import android.net.Uri
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState

/**
 * One row of the upload list: the photo shown (a local photoUri wins over a remote photoUrl) and
 * the state and progress of its S3 transfer; a photo waits until its transfer starts.
 */
class PhotoUploadModel {
    var photoUri: Uri? = null
    var photoUrl: String? = null
    var state: TransferState? = TransferState.WAITING
    var progress: Int = 0
}
