/*
 * Pairs each output format with its media type, MIME type and dotted extension. AUTO has the
 * UNKNOWN type and empty strings.
 */
package app.export

import app.core.MediaType

/** Basic output file formats. */
enum class FileFormat(val level: MediaType, val mimeType: String, val extension: String) {
    AUTO(MediaType.UNKNOWN, "", ""),
    IMAGE_JPEG(MediaType.IMAGE, "image/jpeg", ".jpg"),
    IMAGE_PNG(MediaType.IMAGE, "image/png", ".png"),
    VIDEO_MP4(MediaType.VIDEO, "video/avc", ".mp4"),
    VIDEO_VP8(MediaType.VIDEO, "video/x-vnd.on2.vp8", ".webm")
}
