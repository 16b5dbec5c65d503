/*
 * Follows one S3 upload and drives the sequence. Each state change, progress update or error is
 * written into the uploadModels entry at the activity's currentIndex, and that row is refreshed. A
 * completed upload records its URL. It then either moves currentIndex to the next photo and calls
 * nextItemUpload, or, after the last photo, pairs each uploaded URL with its selected photo and
 * asks the view model to insert the product.
 */
package com.valdefen.android.ui.photoupload

import android.net.Uri
import android.util.Log

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.valdefen.android.data.remote.model.insertproduct.InsertProductPhotoModel

import app.photoupload.UploadStateObserver
import app.photoupload.nextItemUpload

import java.io.File

//S3
class UploadTransferListener internal constructor(
    private val url: String,
    private val activity: PhotoUploadActivity, file: File) : TransferListener {
    /**
     * Rows are found by currentIndex rather than by id, which fits uploads that run one after
     * another.
     */
    override fun onStateChanged(id: Int, state: TransferState) {
        if (state == TransferState.COMPLETED) {
            activity.uploadedUrls.add(url)
            activity.updateUploadState()
            // This is the last photo when currentIndex + 1 reaches the total. With 3 photos that
            // is currentIndex 2.
            if ((activity.currentIndex + 1) >= activity.selectedPhotos.size) {
                val amazonPhotoModel = activity.uploadModels[activity.currentIndex]
                amazonPhotoModel?.state = TransferState.COMPLETED
                activity.adapter.notifyItemChanged(activity.currentIndex)
                // index walks selectedPhotos in step with uploadedUrls, so the n-th URL goes with
                // the n-th photo. The last argument is true when cropperUri is not Uri.EMPTY, and
                // a null cropperUri also gives true.
                var index = 0
                for (url in activity.uploadedUrls) {
                    Log.i("AMAZONURL", url)
                    val item = activity.selectedPhotos[index]
                    activity.insertPhotoModels.add(InsertProductPhotoModel(url,
                                                                           item.photoCount,
                                                                           item.text,
                                                                           item.cropperUri != Uri.EMPTY))
                    index++
                }
                //add inserting prod here
                activity.viewModel.insertProduct(activity.productArgs?.optionId,
                                                 activity.productArgs?.productId,
                                                 activity.insertPhotoModels,
                                                 activity.productArgs?.fontAndColorModel,
                                                 activity.productArgs?.addOnOrderId)

                // The insert response is handled by UploadStateObserver.
                activity.viewModel.insertProductResponse.observe(activity,
                                                                 UploadStateObserver(
                                                                     activity))
            } else {
                // The finished row is marked before currentIndex moves, so COMPLETED lands on the
                // right row.
                val amazonPhotoModel = activity.uploadModels[activity.currentIndex]
                amazonPhotoModel?.state = TransferState.COMPLETED
                activity.adapter.notifyItemChanged(activity.currentIndex)
                activity.currentIndex++
                activity.nextItemUpload()
            }
        } else {
            // Any other state, such as IN_PROGRESS or CANCELED, is copied to the current row.
            val model = activity.uploadModels[activity.currentIndex]
            model?.state = state
            activity.adapter.notifyItemChanged(activity.currentIndex)
        }
    }

    /**
     * A zero total is skipped to avoid dividing by zero. Multiplying before dividing keeps whole
     * percents, so 512 of 2048 bytes gives 25.
     */
    override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
        if (bytesTotal != 0L) {
            val percentDone = (bytesCurrent * 100 / bytesTotal).toInt()
            val model = activity.uploadModels[activity.currentIndex]
            model?.progress = percentDone
            activity.adapter.notifyItemChanged(activity.currentIndex)
        }
    }

    /**
     * Marks the current row failed. currentIndex stays put, so the sequence does not advance from
     * here.
     */
    override fun onError(id: Int, ex: Exception) {
        val model = activity.uploadModels[activity.currentIndex]
        model?.state = TransferState.FAILED
        activity.adapter.notifyItemChanged(activity.currentIndex)
    }

}
