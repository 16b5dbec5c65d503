/*
 * Source of encoded media samples that reports its format, fills codec input buffers, or passes
 * raw sample bytes with their BufferInfo to a callback.
 */
package ly.img.android.pesdk.backend.decoder

import android.media.MediaCodec
import android.media.MediaFormat
import java.nio.ByteBuffer

interface MediaSource {
  fun getFormat(): MediaFormat?
  fun pullNextSampleData(inputBuffer: ByteBuffer, bufferInfo: MediaCodec.BufferInfo)
  fun pullNextRawData(callback: (bufferInfo: MediaCodec.BufferInfo, data: ByteArray) -> Unit): Boolean
  fun createSampleBuffer(): ByteBuffer
}
