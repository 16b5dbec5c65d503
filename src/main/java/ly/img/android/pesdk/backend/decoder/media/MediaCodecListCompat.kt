/*
 * Queries the regular codec list once, on first use, and serves the codec count and each
 * MediaCodecInfo by index from that cached array for the rest of the process.
 */
package ly.img.android.pesdk.backend.decoder.media

import android.media.MediaCodecInfo
import android.media.MediaCodecList

object MediaCodecListCompat {

  private val mediaCodecList by lazy {
    MediaCodecList(MediaCodecList.REGULAR_CODECS)
  }

  private val mediaCodecCache by lazy {
    mediaCodecList.codecInfos
  }

  val codecCount by lazy {
    mediaCodecCache.size
  }

  /**
   * An index outside 0 until codecCount throws ArrayIndexOutOfBoundsException.
   */
  operator fun get(index: Int): MediaCodecInfo = mediaCodecCache[index]
}
