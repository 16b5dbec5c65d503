/*
 * Wraps a MediaCodec so input buffers are fetched by index, returning null for negative indices
 * such as the negative results of dequeueInputBuffer.
 */
package ly.img.android.pesdk.backend.decoder.media

import android.media.MediaCodec
import java.nio.ByteBuffer

class InputBufferCompat(var currentDecoder: MediaCodec) {

  private val decoderInputBuffers: Array<ByteBuffer?>? = null

  operator fun get(index: Int): ByteBuffer? {
    if (index < 0) return null

    return currentDecoder.getInputBuffer(index)
  }
}
