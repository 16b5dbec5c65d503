/*
 * Sample callback that ignores every buffer info and byte array passed in.
 */
package app.export.encoder

import android.media.MediaCodec

object NoopSampleCallback : (MediaCodec.BufferInfo, ByteArray) -> Unit {
    override fun invoke(p1: MediaCodec.BufferInfo, p2: ByteArray) = Unit
}
