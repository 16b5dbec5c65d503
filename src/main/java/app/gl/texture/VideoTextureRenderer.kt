/*
 * Decodes a VideoSource onto this texture's surface on a background video thread, and optionally
 * drives audio playback on a second thread. setSource resets playback and installs the sources,
 * and startVideoDecoder launches the threads once the texture is attached. On each pass VideoLoop
 * reads the shared DecoderState, applies pending seeks and pulls one frame out of MediaCodec. It
 * then waits for the audio clock, the wall clock or a sync signal before publishing that frame's
 * time. The threads coordinate through atomic flags and the volatile outputActive, and stateLock
 * serialises seeks, pause and play, reset and audio buffer filling.
 */
package app.gl.texture

import android.graphics.SurfaceTexture
import android.media.MediaCodec
import android.media.MediaExtractor
import android.os.Build
import android.util.Log
import android.view.Surface
import app.gesture.touch.DecoderThread
import app.gesture.touch.LoopState
import app.util.pool.ObjectPool
import app.util.pool.Poolable
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import ly.img.android.pesdk.backend.decoder.AudioSource
import ly.img.android.pesdk.backend.decoder.VideoSource

open class VideoTextureRenderer @JvmOverloads constructor(
        width: Int = 1,
        height: Int = 1
) : SurfaceGlTexture(width, height), SurfaceTexture.OnFrameAvailableListener {

    private var videoThread: DecoderThread? = null
    private var audioThread: DecoderThread? = null

    /**
     * Next slot in frameTimes; it wraps to 0 after 60 frames.
     */
    private var speedIndex = 0

    var videoSource: VideoSource? = null
    var audioSource: AudioSource? = null

    /**
     * Fair lock that keeps seeking, pause and play, outputActive changes in reset and audio buffer
     * filling from interleaving across threads.
     */
    private val stateLock = ReentrantLock(true)
    private val audioLock = ReentrantLock(true)

    /**
     * Set when playback ends with no frame decoded, or after each frame is published while
     * audioSynced is false.
     */
    val finished = AtomicBoolean(false)
    /**
     * The sync wait only publishes a frame at or past syncThresholdNs after finding this true, and
     * it clears the flag when it does so.
     */
    val syncPending = AtomicBoolean(false)

    var frameListener: (() -> Unit)? = null
    var audioActive = false
        set(value) {
            if (value
                    && !field
                    && audioThread?.isActive != true) {
                audioThread = DecoderThread("audio decoder", audioLoop).apply { start() }
            }
            field = value
        }
    /**
     * Written by the video thread and by reset on the caller's thread; while false the audio loop
     * skips filling, and the video loop exits at its next check.
     */
    @Volatile
    var outputActive = false

    /**
     * One-shot requests that the video loop consumes at the end of an iteration by pausing or
     * playing both sources under stateLock.
     */
    val pauseRequested = AtomicBoolean(false)
    val playRequested = AtomicBoolean(false)

    /**
     * Replaced by a pooled instance on every reset; the loops re-read this reference, so they may
     * see a new instance mid-frame.
     */
    var decoderState = DecoderState()
    /**
     * Wall-clock base for syncing frames when no audio clock is active.
     */
    private var startNanos: Long = System.nanoTime()
    private val videoLoop = VideoLoop()
    private val audioLoop = AudioLoop()
    /**
     * Each slot first holds a frame's start time in milliseconds, then that frame's duration.
     */
    private val frameTimes = LongArray(60)

    /**
     * If a source was set before the texture existed, decoding starts here; otherwise setSource
     * starts it.
     */
    override fun attachTexture(textureUnit: Int) {
        super.attachTexture(textureUnit)
        if (videoSource != null) {
            startVideoDecoder()
        }
        surfaceTexture?.setOnFrameAvailableListener(this)
    }

    override fun onFrameAvailable(surfaceTexture: SurfaceTexture) {
        frameListener?.invoke()
    }

    /**
     * Threads are joined before the sources are released so neither loop is still using a released
     * source.
     */
    override fun onRelease() {
        surfaceTexture?.setOnFrameAvailableListener(null)
        audioThread?.joinLoop()
        audioThread = null
        videoThread?.joinLoop()
        videoThread = null

        videoSource?.release()
        audioSource?.release()

        videoSource = null
        audioSource = null

        super.onRelease()
    }

    /**
     * audioSource is assigned before audioActive so an audio thread started by the setter finds
     * the extractor. It is then reassigned at the end: to null if there is no audio track or
     * creation threw. For example, playAsOutput true with no audio track leaves audioActive false
     * and audioSource null.
     */
    open fun setSource(videoSource: VideoSource, playAsOutput: Boolean) {
        reset()

        this.videoSource = videoSource

        var extractor: AudioSource? = null
        try {
            extractor = AudioSource.create(videoSource)
            extractor!!.playAsOutput = playAsOutput
            audioSource = extractor
            audioActive = playAsOutput && extractor.hasAudio()
            if (!extractor.hasAudio()) {
                extractor = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            extractor = null
        }

        audioSource = extractor

        // Decoding starts only when the texture is ready with a valid handle; otherwise
        // attachTexture starts it later.
        if (isReady && textureHandle != -1) {
            startVideoDecoder()
        }
    }

    fun startVideoDecoder() {
        // Does nothing while a video thread is active. A crash on the decoder thread makes the
        // source swap its decoder and calls this method again to start a new thread.
        if (videoThread?.isActive != true) {
            videoThread = DecoderThread("video decoder", videoLoop).apply {
                setUncaughtExceptionHandler { _, e ->
                    Log.e("PESDK-Video-Decoder", "Video thread crashed, retry decoding with other decoder", e)
                    videoSource?.swapBrokenDecoder()
                    startVideoDecoder()
                }
                start()
            }
            // The audio thread is started with the video thread only when audio output was
            // enabled.
            if (audioActive && audioThread?.isActive != true) {
                audioThread = DecoderThread("audio decoder", audioLoop).apply { start() }
            }
        }
    }

    /**
     * outputActive goes false under stateLock first, so the audio loop stops filling and the video
     * loop leaves its main loop. Then both threads are joined and the sources released. Afterwards
     * outputActive is set true again and a DecoderState is taken from the pool.
     */
    open fun reset() {
        stateLock.withLock {
            outputActive = false
        }

        finished.set(false)
        syncPending.set(false)

        videoThread?.joinLoop()
        audioThread?.joinLoop()
        videoSource?.release()
        audioSource?.release()

        stateLock.withLock {
            finished.set(false)
            syncPending.set(false)
            outputActive = true
        }

        decoderState = DecoderState.pool.acquire()
    }

    inner class VideoLoop : (LoopState) -> Unit {

        /**
         * The first loop waits, polling every millisecond, for the inherited surface to exist. It
         * returns without decoding if the loop stops first or no source is set.
         */
        override fun invoke(loopState: LoopState) {
            val decoder = videoSource ?: return
            setSize(decoder.width, decoder.height)
            var surface: Surface? = null
            while (loopState.running && surface == null) {
                surface = this@VideoTextureRenderer.surface
                if (surface == null) {
                    Thread.sleep(1)
                }
            }
            if (surface == null) return

            decoder.surface = surface
            outputActive = true
            startNanos = System.nanoTime()
            while (true) {

                // Stopping the video thread also joins the audio thread.
                if (!loopState.running) {
                    audioThread?.joinLoop()
                    break
                }

                if (!outputActive) {
                    break
                }

                // The state is read once per frame; a reset may swap it meanwhile.
                val state = decoderState
                // True when frames are not paced by audio and playback is not stopped; if such a
                // pass decodes no frame, playback is marked finished.
                val frameAtEnd = !state.audioSynced && !state.stopped
                var seekTime = state.seekTimeUs
                // While scrubbing, seekTimeUs is kept, so every pass re-seeks to it; otherwise the
                // pending seek is consumed here.
                if (!state.scrubbing) state.seekTimeUs = -1
                if (seekTime >= 0) {
                    state.currentTimeUs = seekTime
                    stateLock.withLock {
                        // Both sources seek to seekTime / 1000 under stateLock so the audio thread
                        // cannot fill buffers mid-seek.
                        decoder.seekTo(seekTime / 1000, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
                        audioSource?.seekTo(seekTime / 1000, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
                    }
                }

                // Idles for frameDelayMs when the decoder is not running, or when stopped, not
                // scrubbing and no seek is pending.
                if (!decoder.isDecoderRunning() || (state.stopped && !state.scrubbing && seekTime < 0)) {
                    Thread.sleep(state.frameDelayMs)
                } else {
                    // In normal playback the render lower bound is startTimeUs; when stopped or
                    // scrubbing it is the seek time, e.g. 5000000 gives startTimeUs 5000.
                    if (!state.stopped && !state.scrubbing) {
                        seekTime = state.startTimeUs
                    }
                    val startTimeUs = seekTime / 1000
                    val endTimeUs: Long
                    // An end of 0 disables the end check, because beforeEnd is always true when
                    // endTime is 0.
                    if (state.stopped || state.scrubbing) {
                        endTimeUs = 0
                    } else {
                        endTimeUs = state.endTimeNs / 1000
                    }
                    var hasNextFrame = true

                    var currentTimeNs: Long = -1

                    val beginTime = System.currentTimeMillis()
                    frameTimes[speedIndex++] = beginTime
                    if (decoder.isDecoderRunning()) {
                        // The codec is created lazily on the surface assigned above.
                        val decoderMediaCodec = decoder.currentDecoder
                                ?: decoder.initDecoder(decoder.surface
                                                       ?: throw RuntimeException("you need to setSurface first"))

                        var frameRendered = false
                        // Queues input and dequeues output with a 1000 microsecond timeout until
                        // one frame renders or output runs out. A queueInput result of 0 marks
                        // input as exhausted.
                        while (true) {
                            if (!decoder.inputAvailable) {
                                hasNextFrame = false
                                break
                            }
                            decoder.inputAvailable = decoder.queueInput(decoderMediaCodec) != 0
                            if (!decoder.outputAvailable) {
                                hasNextFrame = false
                                break
                            }
                            // The end bound is clipped to the stream duration.
                            val endTime = Math.min(endTimeUs, decoder.durationInMicroseconds)

                            val dequeueResult = decoderMediaCodec.dequeueOutputBuffer(decoder.bufferInfo, 1000)
                            if (dequeueResult >= 0) {
                                decoder.lastFramePresentationTimeInMicroseconds = decoder.bufferInfo.presentationTimeUs
                                // startTimeUs and the presentation times are both in microseconds.
                                val afterStart = startTimeUs < 0
                                        || decoder.bufferInfo.presentationTimeUs >= startTimeUs
                                val beforeEnd = !(endTime > 0 && decoder.bufferInfo.presentationTimeUs > endTime)
                                // A frame is drawn only if its buffer is non-empty and its time
                                // lies within the bounds. For example, with startTimeUs 5000, a
                                // buffer at 4000 is released without rendering.
                                val doRender = decoder.bufferInfo.size != 0 && afterStart && beforeEnd
                                // On API 26 and above, partial frames are still released with
                                // doRender but do not count as a rendered frame.
                                val skipFrame = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && decoder.bufferInfo.flags and MediaCodec.BUFFER_FLAG_PARTIAL_FRAME != 0
                                decoderMediaCodec.releaseOutputBuffer(dequeueResult, doRender)

                                if (doRender && !skipFrame) {
                                    state.keyFrame = decoder.bufferInfo.flags and MediaCodec.BUFFER_FLAG_KEY_FRAME != 0
                                    if (state.currentTimeUs == decoder.bufferInfo.presentationTimeUs) {
                                        Log.i("IMGLY", "Decoding same frame as before")
                                    }
                                    currentTimeNs = decoder.bufferInfo.presentationTimeUs * 1000
                                    frameRendered = true
                                }
                                // Output ends at end of stream or at the first buffer past the end
                                // bound.
                                decoder.outputAvailable = decoder.bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM == 0 && beforeEnd
                            } else {
                                // Negative dequeue results leave output available, so the inner
                                // loop tries again.
                                decoder.outputAvailable = true
                            }
                            if (frameRendered || !decoder.outputAvailable) {
                                hasNextFrame = decoder.outputAvailable
                                break
                            }
                        }
                    }
                    // When false, the next pass leaves the loop unless looping below re-enables
                    // output.
                    outputActive = hasNextFrame
                    val curTime = System.currentTimeMillis()
                    frameTimes[speedIndex - 1] = curTime - frameTimes[speedIndex - 1]
                    // Every 60 frames logs fps from the durations: a sum of 1200 ms gives an
                    // average of 1000 / 1200 * 60 = 50.
                    if (speedIndex == 60) {
                        speedIndex = 0
                        var sum: Long = 0
                        var min = Long.MAX_VALUE
                        var max: Long = 0
                        for (speed in frameTimes) {
                            sum += speed
                            min = Math.min(min, speed)
                            max = Math.max(max, speed)
                        }
                        val avFps = 1000 / sum.toFloat() * frameTimes.size
                        val maxFps = 1000 / min.toFloat()
                        val minFps = 1000 / max.toFloat()
                        Log.i("IMGLY", "Decoding speed: avFps: $avFps, maxFps: $maxFps, minFps:$minFps")
                    }
                    if (frameAtEnd && currentTimeNs < 0) {
                        outputActive = false
                        finished.set(true)
                        break
                    }
                    // Sets the inherited frame-available flags and counter for the frame just
                    // decoded.
                    isFrameAvailable.set(true)
                    frameCount++

                    ready.set(true)

                    // Stopped or scrubbing frames publish at once. With audioSynced, the loop
                    // polls without sleeping until a clock reaches the frame time. That clock is
                    // currentTimeUs if stopped, else the audio play time, else wall time since
                    // startNanos. Otherwise, frames at or past syncThresholdNs wait for
                    // syncPending, and earlier ones pass.
                    val synced = state.stopped || state.scrubbing || run {
                        var synced = false
                        while (loopState.running) {
                            if (state.stopped || state.scrubbing) {
                                synced = true
                                break
                            } else if (state.audioSynced) {
                                val audio = audioSource
                                // Re-reads decoderState, which may be a newer instance than state
                                // if reset ran meanwhile.
                                val stopThreshold = decoderState
                                val stopTime = if (stopThreshold.stopped) {
                                    stopThreshold.currentTimeUs
                                } else if (audioActive && audio != null) {
                                    audio.playTimeInNanoseconds
                                } else {
                                    System.nanoTime() - startNanos
                                }
                                if (stopTime >= currentTimeNs) {
                                    synced = true
                                    break
                                }
                            } else if (currentTimeNs >= state.syncThresholdNs) {
                                if (syncPending.compareAndSet(true, false)) {
                                    synced = true
                                    break
                                }
                            } else {
                                synced = true
                                break
                            }
                        }
                        return@run synced
                    }

                    // If the loop stopped during the wait, the frame time is not stored.
                    if (synced) {
                        state.currentTimeUs = currentTimeNs
                    }

                    if (state.audioSynced) {
                        // When output has ended in a looping, audio-synced state, startNanos is
                        // rebased so the elapsed wall time restarts at startTimeUs. Both sources
                        // then seek back and output resumes.
                        if (state.looping && !outputActive) {
                            startNanos = System.nanoTime() - state.startTimeUs
                            state.currentTimeUs = state.startTimeUs
                            stateLock.withLock {
                                decoder.seekTo(state.startTimeUs / 1000, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
                                audioSource?.seekTo(state.startTimeUs / 1000, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
                            }
                            outputActive = true
                        }
                    } else {
                        // Without audio sync, every published frame sets finished.
                        finished.set(true)
                    }
                }

                if (pauseRequested.compareAndSet(true, false)) {
                    stateLock.withLock {
                        decoder.pause()
                        audioSource?.pause()
                    }
                }
                if (playRequested.compareAndSet(true, false)) {
                    stateLock.withLock {
                        decoder.play()
                        audioSource?.play()
                    }
                }
                // Blocks while paused, re-checking after each wake-up; interrupts are ignored.
                synchronized(loopState.monitor) {
                    while (loopState.running && loopState.paused) {
                        try {
                            (loopState.monitor as Object).wait()
                        } catch (e: InterruptedException) {
                        }
                    }
                }
            }
        }

    }

    inner class AudioLoop : (LoopState) -> Unit {

        /**
         * Captures audioSource once, so later changes are not seen. Each pass holds stateLock
         * while filling the audio track buffer, and fills it only when not stopped, output is
         * active and the decoder runs. It exits when the loop stops or audioActive goes false.
         */
        override fun invoke(loopState: LoopState) {
            val extractor = audioSource ?: return
            while (loopState.running) {
                if (!audioActive) {
                    break
                }
                stateLock.withLock {
                    if (!decoderState.stopped && outputActive && extractor.isDecoderRunning()) {
                        audioLock.withLock {
                            extractor.fillAudioTrackBuffer()
                        }
                    }
                }
            }
        }

    }

    /**
     * Shared playback settings.
     */
    class DecoderState : Poolable {

        companion object {
            /**
             * One pool shared by all renderers, built with size 5 and the shared factory.
             */
            val pool = DecoderState.DecoderStatePool()
        }

        /**
         * With audioSynced, playback restarts from startTimeUs when output ends.
         */
        var looping = true
        var keyFrame = false
        /**
         * Keeps seekTimeUs, removes the end bound and publishes frames without waiting.
         */
        var scrubbing = false
        /**
         * True paces frames by a clock; false uses syncThresholdNs and syncPending and sets
         * finished after each frame.
         */
        var audioSynced = true
        /**
         * -1 means no seek is pending.
         */
        var seekTimeUs = -1L
        /**
         * Sleep per idle pass of the video loop.
         */
        var frameDelayMs = 30L
        /**
         * Frames at or beyond this time wait for syncPending when audioSynced is false.
         */
        var syncThresholdNs: Long = 0
        var stopped = false
        var startTimeUs: Long = 0
        /**
         * Divided by 1000 and compared with buffer presentation times; 0 means no end bound.
         */
        var endTimeNs: Long = 0
        /**
         * Time of the last published frame, and the clock the sync wait uses when stopped.
         */
        var currentTimeUs: Long = 0

        /**
         * Link used by the pool to chain free instances.
         */
        private var next: Poolable? = null

        override fun getNext(): Poolable? = next

        override fun setNext(next: Poolable?) {
            this.next = next
        }

        /**
         * Returns this instance to the shared pool.
         */
        override fun recycle2() {
            pool.release(this)
        }

        /**
         * Resets nothing, so fields keep their values.
         */
        override fun clearState() {}

        class DecoderStatePool : ObjectPool<DecoderState>(5, DecoderStateFactory.instance) {

            /**
             * Takes an instance from the pool and copies all eleven playback fields into it.
             */
            fun copy(decoderState: DecoderState): DecoderState {
                return acquire().apply {
                    looping = decoderState.looping
                    keyFrame = decoderState.keyFrame
                    scrubbing = decoderState.scrubbing
                    audioSynced = decoderState.audioSynced
                    seekTimeUs = decoderState.seekTimeUs
                    frameDelayMs = decoderState.frameDelayMs
                    syncThresholdNs = decoderState.syncThresholdNs
                    stopped = decoderState.stopped
                    startTimeUs = decoderState.startTimeUs
                    endTimeNs = decoderState.endTimeNs
                    currentTimeUs = decoderState.currentTimeUs
                }
            }

        }

    }

}
