/*
 * Plays the audio track of a video by decoding it and writing the samples to an AudioTrack, and
 * reports the play time from that track. create opens the source with a MediaExtractor and picks
 * the first audio track. Each fillAudioTrackBuffer call feeds one compressed sample and writes out
 * one decoded buffer, and the first call builds the decoder and the track. seekTo, pause and play
 * move the play head or stop it, and release frees everything. fillAudioTrackBuffer, seekTo and
 * release lock on the instance, but pause and play do not.
 */
package ly.img.android.pesdk.backend.decoder

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioTrack
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import app.core.AppContext
import app.core.base.editor.utils.getAssetFileDescriptor
import app.core.base.editor.utils.isAssetUri

/**
 * The audio track of a [VideoSource]: read with its own extractor, decoded and written to an
 * [AudioTrack]. The track's play head is the clock the video frames wait for.
 */
class AudioSource private constructor(private val extractor: MediaExtractor, private val trackIndex: Int) {

    /**
     * Stays null until the first fillAudioTrackBuffer call, where startDecoder creates it together
     * with audioTrack; release sets both back to null.
     */
    private var decoder: MediaCodec? = null
    private var audioTrack: AudioTrack? = null
    private val bufferInfo = MediaCodec.BufferInfo()
    /**
     * inputDone is set once the end-of-stream buffer is queued, and outputDone once the decoder
     * hands it back; seekTo clears both.
     */
    private var inputDone = false
    private var outputDone = false

    /** Sample time of the last seek; the play head counts from here. */
    private var baseTimeInNanoseconds = 0L
    /**
     * 44100 holds only until startDecoder reads the track's real rate; the play-head conversion
     * divides by it.
     */
    private var sampleRate = 44100

    /** When false the decoded samples are dropped instead of played. */
    @Volatile
    var playAsOutput = false

    @Volatile
    var paused = false
        private set

    /**
     * trackIndex is -1 when create found no audio track, and then the seek and fill methods return
     * at once.
     */
    fun hasAudio(): Boolean = trackIndex >= 0

    /**
     * Time of the sample the [AudioTrack] plays now.
     */
    val playTimeInNanoseconds: Long
        get() {
            val track = audioTrack ?: return baseTimeInNanoseconds
            // The play head counts frames, so at 44100 Hz a head of 22050 gives 22050 * 1e9 /
            // 44100 = 500,000,000 ns, added to the base; the multiply comes before the divide to
            // keep precision.
            return baseTimeInNanoseconds + track.playbackHeadPosition * 1_000_000_000L / sampleRate
        }

    /**
     * This is false before the first fill and after the decoder has returned end of stream.
     */
    fun isDecoderRunning(): Boolean = decoder != null && !outputDone

    /**
     * Moves to [timeInMilliseconds]; the decoder is flushed and the track restarts from there.
     */
    @Synchronized
    fun seekTo(timeInMilliseconds: Long, mode: Int) {
        if (!hasAudio()) return
        // The extractor takes microseconds, so 1500 ms becomes 1,500,000 us.
        extractor.seekTo(timeInMilliseconds * 1000, mode)
        // Flushing drops buffers from before the seek, so none of their samples reach the track.
        decoder?.flush()
        // AudioTrack.flush only acts on a paused or stopped track, so the track is paused first
        // and resumed afterwards unless the user paused it.
        audioTrack?.run {
            pause()
            flush()
            if (!paused) play()
        }
        inputDone = false
        outputDone = false
        baseTimeInNanoseconds = timeInMilliseconds * 1_000_000L
    }

    fun pause() {
        paused = true
        audioTrack?.pause()
    }

    fun play() {
        paused = false
        audioTrack?.play()
    }

    /**
     * Feeds one sample to the decoder and writes one decoded buffer to the track (blocking while
     * the track is full). Starts the decoder and the track on the first call.
     */
    @Synchronized
    fun fillAudioTrackBuffer() {
        if (!hasAudio()) return
        // The decoder and the track are started on first use.
        val codec = decoder ?: startDecoder()
        if (!inputDone) {
            // A negative index means no input buffer came free within 10 ms, so nothing is fed on
            // this call.
            val inputIndex = codec.dequeueInputBuffer(TIMEOUT_US)
            if (inputIndex >= 0) {
                val buffer = codec.getInputBuffer(inputIndex)!!
                val size = extractor.readSampleData(buffer, 0)
                // A negative size means the extractor has no samples left, so an empty
                // end-of-stream buffer is queued.
                if (size < 0) {
                    codec.queueInputBuffer(inputIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                    inputDone = true
                } else {
                    codec.queueInputBuffer(inputIndex, 0, size, extractor.sampleTime, 0)
                    extractor.advance()
                }
            }
        }
        // Negative indices, such as a timeout or a format change, are skipped until the next call.
        val outputIndex = codec.dequeueOutputBuffer(bufferInfo, TIMEOUT_US)
        if (outputIndex >= 0) {
            if (bufferInfo.size > 0) {
                val buffer = codec.getOutputBuffer(outputIndex)!!
                val chunk = ByteArray(bufferInfo.size)
                buffer.position(bufferInfo.offset)
                buffer.get(chunk)
                // When the samples are not played, they are still taken out and released, so the
                // decoder keeps freeing its buffers.
                if (playAsOutput) {
                    audioTrack?.write(chunk, 0, chunk.size)
                }
            }
            // Each dequeued buffer is released, even an empty one, or the decoder runs out of
            // output buffers.
            codec.releaseOutputBuffer(outputIndex, false)
            if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                outputDone = true
            }
        }
    }

    private fun startDecoder(): MediaCodec {
        val format = extractor.getTrackFormat(trackIndex)
        sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE)
        // A count of 1 gives mono, and any other count gives stereo.
        val channelMask = if (format.getInteger(MediaFormat.KEY_CHANNEL_COUNT) == 1) {
            AudioFormat.CHANNEL_OUT_MONO
        } else {
            AudioFormat.CHANNEL_OUT_STEREO
        }
        val codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME)!!)
        codec.configure(format, null, null, 0)
        codec.start()
        decoder = codec
        val minBuffer = AudioTrack.getMinBufferSize(sampleRate, channelMask, AudioFormat.ENCODING_PCM_16BIT)
        // The track uses twice the minimum buffer and starts playing at once unless paused is set.
        audioTrack = AudioTrack.Builder()
            .setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build())
            .setAudioFormat(AudioFormat.Builder()
                .setSampleRate(sampleRate)
                .setChannelMask(channelMask)
                .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                .build())
            .setBufferSizeInBytes(minBuffer * 2)
            .build()
            .apply { if (!paused) play() }
        return codec
    }

    @Synchronized
    fun release() {
        // stop can throw in some codec states; the error is caught so the track and the extractor
        // are still released.
        try {
            decoder?.stop()
            decoder?.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        decoder = null
        audioTrack?.release()
        audioTrack = null
        extractor.release()
    }

    companion object {
        private const val TIMEOUT_US = 10_000L

        /**
         * Opens the source of [videoSource] again and selects its first audio track, if any.
         */
        @JvmStatic
        fun create(videoSource: VideoSource): AudioSource {
            val extractor = MediaExtractor()
            val uri = videoSource.uri
            // A resource id wins over the uri; an asset uri goes through a file descriptor, and
            // any other uri goes through the app context.
            if (videoSource.hasResourceId()) {
                val fd = AppContext.getResources().openRawResourceFd(videoSource.resourceId)
                extractor.setDataSource(fd.fileDescriptor, fd.startOffset, fd.length)
            } else if (uri != null) {
                val fd = if (uri.isAssetUri()) uri.getAssetFileDescriptor() else null
                if (fd != null) {
                    extractor.setDataSource(fd.fileDescriptor, fd.startOffset, fd.length)
                } else {
                    extractor.setDataSource(AppContext.getContext(), uri, null)
                }
            }
            // This stays -1 when no track's mime type starts with "audio/", which makes hasAudio
            // false.
            var trackIndex = -1
            for (index in 0 until extractor.trackCount) {
                if (extractor.getTrackFormat(index).getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true) {
                    trackIndex = index
                    break
                }
            }
            if (trackIndex >= 0) extractor.selectTrack(trackIndex)
            return AudioSource(extractor, trackIndex)
        }
    }
}
