/*
 * Wraps a MediaCodec so each output buffer is fetched by index directly from the codec on every
 * call.
 */
package ly.img.android.pesdk.backend.decoder.media

import android.media.MediaCodec
import java.nio.ByteBuffer

class OutputBufferCompat(private val decoder: MediaCodec) {

  fun refresh() {
  }

  private var decoderOutputBuffers: Array<ByteBuffer>? = null

  operator fun get(index: Int): ByteBuffer? {
    return decoder.getOutputBuffer(index)
  }

}
