/*
 * Drains an encoder's output into a shared muxer, or copies samples straight from a media source
 * into it. Construction registers the encoder with the muxer, which starts only when all
 * registered encoders have added their tracks. The output loop adds the track on a format change,
 * writes encoded samples and records the last written time. pumpSamples reads that time to skip
 * source samples already covered. stop lets the loop finish once the codec has nothing left, then
 * releases the codec.
 */
package app.export.encoder

import android.annotation.TargetApi
import android.media.MediaCodec
import android.media.MediaCodec.BUFFER_FLAG_CODEC_CONFIG
import android.media.MediaCodec.BUFFER_FLAG_END_OF_STREAM
import android.media.MediaCodec.BUFFER_FLAG_KEY_FRAME
import android.media.MediaCodec.BufferInfo
import android.media.MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED
import android.media.MediaCodec.INFO_OUTPUT_FORMAT_CHANGED
import android.media.MediaCodec.INFO_TRY_AGAIN_LATER
import android.os.Build
import android.util.Log
import app.gesture.touch.DecoderThread
import app.gesture.touch.LoopThread
import java.nio.ByteBuffer
import ly.img.android.pesdk.backend.decoder.MediaSource
import ly.img.android.pesdk.backend.decoder.media.InputBufferCompat
import ly.img.android.pesdk.backend.decoder.media.OutputBufferCompat

class TrackEncoder(
    internal val muxer: MediaMuxerWrapper,
    internal var codec: MediaCodec,
    internal var startTimeNs: Long,
    internal var endTimeNs: Long,
    // 数据源
    private val source: MediaSource?
) {
    /**
     * -1 until a track is added; while it is set and the muxer has not started, the output loop
     * waits.
     */
    private var trackIndex = -1
    private var bufferInfo = BufferInfo()
    private var outputBuffers = OutputBufferCompat(codec)
    internal val inputBuffers = lazy {
        InputBufferCompat(codec)
    }

    /** 线程状态: 停止 */
    private var stopping = false

    /** 是否已到达流末尾 */
    internal var endOfStream = false
    /** buffer */
    private var sampleBuffer: ByteBuffer? = null
    /** 最后一次Presentation的时间戳 */
    private var lastPresentationNs = -1L

    init {
        muxer.encoders += this
    }

    /**
     * The loop below runs until its alive flag is cleared or an end-of-stream buffer is seen.
     */
    private val looper = LoopThread<DecoderThread> {
        DecoderThread("Encoder " + System.nanoTime()) { loop ->
            while (loop.alive && !endOfStream) {
                // 轨道已添加但muxer尚未启动时等待
                if (!muxer.started && trackIndex != -1) {
                    Thread.sleep(1)
                } else when (val status = codec.dequeueOutputBuffer(bufferInfo, 0)) {
                    // There is nothing to do right now, wait.
                    INFO_TRY_AGAIN_LATER -> {
                        // Once stopping is set, the first empty poll ends the loop, so output
                        // already queued is drained first.
                        if (stopping) {
                            loop.alive = false
                        }
                    }
                    // Got an encoded output buffer.
                    else -> if (status >= 0) {
                        val buffer = outputBuffers[status] ?: throw RuntimeException("EncoderOutputBuffer $status was null.")
                        // Stores the last nanosecond of that microsecond, e.g. 1,000 µs gives
                        // 1,000,999 ns.
                        lastPresentationNs = bufferInfo.presentationTimeUs * 1000 + 999
                        if ((bufferInfo.flags and BUFFER_FLAG_CODEC_CONFIG) != 0) {
                            // The codec config data was pulled out and fed to the muxer
                            // when we got the INFO_OUTPUT_FORMAT_CHANGED status.
                            // Ignore it.
                        } else if (bufferInfo.size != 0) {
                            // Position and limit restrict the write to the valid bytes of the
                            // buffer.
                            buffer.position(bufferInfo.offset)
                            buffer.limit(bufferInfo.offset + bufferInfo.size)
                            muxer.writeSample(trackIndex, buffer, bufferInfo) // 向muxer写sample
                        }
                        codec.releaseOutputBuffer(status, false) // 释放编码buffer

                        if (bufferInfo.flags and BUFFER_FLAG_END_OF_STREAM != 0) {
                            endOfStream = true
                        }
                        // 输出格式变更：添加轨道
                    } else if (status == INFO_OUTPUT_FORMAT_CHANGED) {
                        // The track index comes from the first format change; addTrack may start
                        // the muxer here.
                        val newFormat = codec.outputFormat
                        trackIndex = muxer.addTrack(this@TrackEncoder, newFormat)
                        // 输出缓存变更：刷新
                    } else if (status == INFO_OUTPUT_BUFFERS_CHANGED) {
                        outputBuffers.refresh()
                    } else {
                        Log.w("Encoder", "unexpected result from audioEncoder.dequeueOutputBuffer: $status")
                    }
                }
            }
        }
    }

    /** 将source填入编码器 */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    fun pumpSamples(minNs: Long): Long {
        // Returns -1 with no source or at end of stream, 0 while the muxer has not started,
        // otherwise the time in ns of the sample written.
        var candidate = -1L
        source?.let { source ->
            if (muxer.started) {
                if (!endOfStream) {
                    // 准备新样本buffer：如果是新轨道，需从关键帧开始
                    val newTrack = sampleBuffer == null
                    val buffer = sampleBuffer ?: source.createSampleBuffer().also { sampleBuffer = it }

                    // Before any output, -1 ns divides to 0 µs, so only negative timestamps are
                    // skipped.
                    val maxUs = lastPresentationNs / 1000 // 最后一次Presentation的时间戳
                    // A new track also skips to the first key frame; an end-of-stream sample stops
                    // the time-based skipping.
                    do { // 丢弃已编码时间之前及关键帧之前的样本
                        source.pullNextSampleData(buffer, bufferInfo)
                    } while ((bufferInfo.presentationTimeUs < maxUs && bufferInfo.flags and BUFFER_FLAG_END_OF_STREAM == 0) || (newTrack && (bufferInfo.flags and BUFFER_FLAG_KEY_FRAME) == 0))
                    val presentationNs = bufferInfo.presentationTimeUs * 1000

                    // Example: with minNs 5,000,000,000, a sample at 4,900,000 µs returns
                    // 4,900,000,000; one at 5,000,000 µs is written flagged end of stream and
                    // returns -1.
                    val doReturn = presentationNs < minNs
                    if (doReturn && (bufferInfo.flags and BUFFER_FLAG_END_OF_STREAM == 0)) {
                        candidate = presentationNs
                    } else {
                        candidate = -1
                        bufferInfo.flags = bufferInfo.flags or BUFFER_FLAG_END_OF_STREAM
                        endOfStream = true
                    }

                    try {
                        muxer.writeSample(trackIndex, buffer, bufferInfo)
                    } catch (ex: IllegalStateException) {
                        throw IllegalStateException()
                    }
                }
            } else {
                candidate = 0
            }
        }
        return candidate
    }

    /** 添加轨道 */
    fun startTrack() {
        try {
            if (trackIndex < 0) {
                // Adds the track once from the source format; a null source or format throws.
                trackIndex = muxer.addTrack(this, source!!.getFormat()!!)
            }
        } catch (ex: IllegalStateException) {
            throw IllegalStateException()
        }
    }

    /** 停止编码 */
    fun stop() {
        // 等待编码线程
        if (looper.isInitialized()) {
            // Setting stopping lets the output loop exit when the codec has nothing left; the
            // block run on the loop then joins it and stops and releases the codec.
            stopping = true
            looper.runOnLoop {
                // 关闭编解码流
                it.joinLoop(force = false)
                codec.stop()
                codec.release()
            }
        }
    }
}
