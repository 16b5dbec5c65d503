/*
 * Runs the photo upload step for PhotoUploadActivity as a coroutine in its lifecycle scope, so it
 * stops when that scope is cancelled. Once a second it checks whether currentIndex still points
 * inside selectedPhotos. If it does, it turns that entry into a file by its type and either
 * uploads it or hands the entry to ImageDownloadTask. The loop ends after the first entry it acts
 * on, or once currentIndex is past the end. A null entry or an unmatched type leaves it polling.
 * Moving on to the next photo is left to whatever updates currentIndex and launches the loop
 * again.
 */
package com.valdefen.android.ui.photoupload

// The photo upload loop's other version, taken out of PhotoUploadActivity: it crops storage photos
// through a cropper (saveBitmapCrop with cropRatio/rotate, cropperPath, process) that no code here
// has. The activity and its transfer listener run app/photoupload/NextItemUploadCoroutine's
// nextItemUpload instead.

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File

fun PhotoUploadActivity.launchUploadLoop() {
        lifecycleScope.launch {
            while (true) {
                // The one-second wait comes before every check, so even the first entry is looked
                // at only after a second.
                delay(1000)
                if (currentIndex < selectedPhotos.size) {
                    val item = selectedPhotos[currentIndex]
                    if (item != null) {
                        val photoFile: File?
                        when (item.type) {
                            "STORAGE" -> {
                                // An absent or empty cropper URI means the photo was never cropped
                                // by hand. In that case the album file is cropped now with the
                                // entry's ratio and rotation and saved under "uploadcrop".
                                // Otherwise the file at cropperPath is used. Each branch yields
                                // null when its source file does not exist or the save returns no
                                // path.
                                photoFile = if (item.cropperUri == null || item.cropperUri == Uri.EMPTY
                                ) {
                                    val imgFile = File(item.albumFile?.mPath)
                                    if (imgFile.exists()) {
                                        val savedPath = photoUtils!!.saveBitmapCrop(
                                            "uploadcrop",
                                            imgFile,
                                            item.cropRatio,
                                            item.rotate
                                        )
                                        if (savedPath != null) {
                                            File(savedPath)
                                        } else null
                                    } else null
                                } else {
                                    val imgFile = File(item.cropperPath)
                                    if (imgFile.exists()) {
                                        imgFile
                                    } else null
                                }
                                // uploadFile gets the result even when it is null, and the loop
                                // ends either way.
                                uploadFile(photoFile)
                                break
                            }
                            "FACEBOOK" -> {
                                // An uncropped remote photo has no local file yet, so
                                // ImageDownloadTask takes it over. When a cropped copy exists and
                                // is on disk, that copy is uploaded directly.
                                if (item.cropperUri == null || item.cropperUri == Uri.EMPTY) {
                                    ImageDownloadTask(this@PhotoUploadActivity,
                                                      item,
                                                      photoUtils!!).process()
                                } else {
                                    photoFile = File(item.cropperPath)
                                    if (photoFile.exists()) {
                                        uploadFile(photoFile)
                                    }
                                }
                                break
                            }
                            "INSTAGRAM" -> {
                                if (item.cropperUri == null || item.cropperUri == Uri.EMPTY) {
                                    ImageDownloadTask(this@PhotoUploadActivity,
                                                      item,
                                                      photoUtils!!).process()
                                } else {
                                    // Same handling as the FACEBOOK branch: a missing cropped file
                                    // means nothing is uploaded, and the loop still ends at the
                                    // break below.
                                    photoFile = File(item.cropperPath)
                                    if (photoFile.exists()) {
                                        uploadFile(photoFile)
                                    }
                                }
                                break
                            }
                        }
                    }
                } else break
            }
        }
    }

