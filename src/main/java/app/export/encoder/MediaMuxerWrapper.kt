/*
 * Creates a media muxer for an output URI and starts it once every registered track encoder has
 * added its track. On Android O and later the muxer writes through a read-write file descriptor
 * from the content resolver. On older versions the URI is turned into a file path, with a temp
 * file used when no path is found. Track encoders add themselves to the encoders list, then call
 * addTrack and writeSample from their own threads, which read the started flag.
 */
package app.export.encoder

import android.content.ContentUris
import android.content.Context
import android.media.MediaCodec
import android.media.MediaFormat
import android.media.MediaMuxer
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.Log
import app.core.AppContext
import app.gesture.touch.ContentQuery
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer

class MediaMuxerWrapper @Throws(IOException::class) constructor(internal val outputUri: Uri, outputFormat: Int) {
    var tempFile: File? = null
    /**
     * The branch is chosen by SDK level once, while the object is built; tempFile stays null
     * unless the copy fallback is taken.
     */
    internal val muxer = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        MediaMuxer(AppContext.getContext().contentResolver.openFileDescriptor(outputUri, "rw")!!.fileDescriptor, outputFormat)
    } else {
        when (val filePath = resolveFilePath(AppContext.getContext(), outputUri)) {
            null -> {
                Log.e("MediaMuxer", "No write permission. The copy mode is active now and export needs more time.")
                tempFile = File.createTempFile("video_", null)
                MediaMuxer(tempFile!!.path, outputFormat)
            }
            else -> {
                File(filePath).delete()
                MediaMuxer(filePath, outputFormat)
            }
        }
    }

    /**
     * Maps a URI to a file path: document URIs by their provider authority, other content URIs
     * through a content query, and file or scheme-less URIs by their path; anything else gives
     * null.
     */
    private fun resolveFilePath(context: Context, contentUri: Uri): String? {
        // 1. Resolve documents
        if (DocumentsContract.isDocumentUri(context, contentUri)) {
            val authority = contentUri.authority ?: return null
            return when (authority) {
                "com.android.externalstorage.documents" -> {
                    // Only ids on the primary volume resolve, e.g. "primary:Movies/a.mp4" becomes
                    // the external storage directory plus "Movies/a.mp4"; other volumes give null.
                    val documentId = DocumentsContract.getDocumentId(contentUri)
                    ("primary".equals(documentId.split(":")[0], true)).takeIf { it }?.let {
                        Environment.getExternalStorageDirectory().toString() + File.separator + documentId.split(":")[1]
                    }
                }
                "com.android.providers.downloads.documents" -> {
                    val documentId = DocumentsContract.getDocumentId(contentUri)
                    val baseUri = Uri.parse("content://downloads/public_downloads")
                    // The document id is parsed as a number and appended to the public downloads
                    // URI.
                    val contentUri = ContentUris.withAppendedId(baseUri, documentId.toLong())
                    ContentQuery.queryFilePath(context, contentUri, null, null)
                }
                "com.android.providers.media.documents" -> {
                    val documentId = DocumentsContract.getDocumentId(contentUri)
                    val split = documentId.split(":")
                    // The id's prefix picks the media collection and its suffix is matched against
                    // _id; any other prefix throws, which escapes the constructor.
                    val contentUri = when (split[0]) {
                        "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        else -> throw IllegalArgumentException("Type not supported.")
                    }
                    ContentQuery.queryFilePath(context, contentUri, "_id=?", arrayOf(split[1]))
                }
                else -> null
            }
        }
        // 2. Resolve Content
        else if ("content".equals(contentUri.scheme, ignoreCase = true)) {
            return ContentQuery.queryFilePath(context, contentUri, null, null)
        }
        // 3. Resolve file
        else if ("file".equals(contentUri.scheme, ignoreCase = true)) {
            return contentUri.path
        }
        else if (null == contentUri.scheme) {
            return contentUri.path
        }
        return null
    }

    /** 编码器列表 */
    internal val encoders = ArrayList<TrackEncoder>()
    /** 已添加的轨道数 */
    private var addedTracks = 0
    /** muxer是否已启动 */
    @Volatile
    var started = false

    /** 向muxer添加轨道，全部编码器添加后启动muxer */
    fun addTrack(encoder: TrackEncoder, mediaFormat: MediaFormat): Int {
        try {
            val idx = muxer.addTrack(mediaFormat)
            addedTracks += 1
            // The muxer starts only when the count of added tracks reaches the count of registered
            // encoders, so all encoders must exist first; with two encoders the second call starts
            // it.
            if (addedTracks == encoders.size) {
                muxer.start()
                started = true
            }
            return idx
        } catch (ex: IllegalStateException) {
            throw IllegalStateException()
        }
    }

    /** 向muxer写sample */
    fun writeSample(trackIndex: Int, byteBuf: ByteBuffer, bufferInfo: MediaCodec.BufferInfo) {
        try {
            muxer.writeSampleData(trackIndex, byteBuf, bufferInfo)
        } catch (ex: Exception) {
            // Any write failure is logged and rethrown as an IllegalStateException.
            ex.printStackTrace()
            throw IllegalStateException()
        }
    }
}
