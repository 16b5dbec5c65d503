/*
 * Feeds raw sample bytes into a track encoder's codec with timestamps shifted so the encoder's
 * start time becomes zero, and stores the latest shifted time in nanoseconds in the shared
 * reference.
 */
package app.export.encoder

import android.media.MediaCodec
import kotlin.jvm.internal.Ref

class OfficeInputFeeder(
    val encoder: TrackEncoder,
    val offsetRef: Ref.LongRef
) : (MediaCodec.BufferInfo, ByteArray) -> Unit {
    override fun invoke(bufferInfo: MediaCodec.BufferInfo, byteBuf: ByteArray) {
        try {
            // Waits up to half a second for a free input buffer; if none comes, this sample is
            // dropped.
            val inputBufferId = encoder.codec.dequeueInputBuffer(500000)
            if (inputBufferId >= 0) {
                val inBuffer = encoder.inputBuffers.value.get(inputBufferId)
                inBuffer?.run {
                    clear()
                    put(byteBuf)
                    // Example: start 2,000,000,000 ns and a sample at 2,500,000 µs give 500,000 µs
                    // here and an offset of 500,000,000 ns.
                    val newPresentationTime = bufferInfo.presentationTimeUs - encoder.startTimeNs.div(1000)
                    offsetRef.element = bufferInfo.presentationTimeUs * 1000 - encoder.startTimeNs

                    // Samples before the start time are not encoded; their buffer is returned empty.
                    if (newPresentationTime >= 0) {
                        // A sample at or past the end time is marked end of stream.
                        if (bufferInfo.presentationTimeUs * 1000 >= encoder.endTimeNs) {
                            bufferInfo.flags = bufferInfo.flags or MediaCodec.BUFFER_FLAG_END_OF_STREAM
                        }
                        encoder.codec.queueInputBuffer(
                            inputBufferId,
                            0,
                            byteBuf.size,
                            newPresentationTime,
                            bufferInfo.flags
                        )
                    } else {
                        encoder.codec.queueInputBuffer(inputBufferId, 0, 0, 0, 0)
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
