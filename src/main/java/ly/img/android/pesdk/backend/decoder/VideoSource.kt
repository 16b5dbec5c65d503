package ly.img.android.pesdk.backend.decoder

import android.annotation.TargetApi
import android.graphics.Bitmap
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.view.Surface
import androidx.annotation.VisibleForTesting
import app.core.AppContext
import app.core.base.editor.utils.LazyReference
import app.core.base.editor.utils.getAssetFileDescriptor
import app.core.base.editor.utils.isAssetUri
import java.io.File
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.roundToInt
import ly.img.android.pesdk.backend.decoder.media.InputBufferCompat
import ly.img.android.pesdk.backend.decoder.media.MediaCodecListCompat
import ly.img.android.pesdk.backend.decoder.media.OutputBufferCompat
import ly.img.android.pesdk.backend.model.ImageSize

@TargetApi(16)
open class VideoSource : Parcelable, MediaSource {
    enum class SOURCE_TYPE {
        RESOURCE, ASSET, URI, NONE
    }

    @VisibleForTesting
    var _extractorReference: LazyReference<MediaExtractor> = LazyReference<MediaExtractor> {
        val extractor = MediaExtractor()
        when (sourceType) {
            SOURCE_TYPE.RESOURCE -> {
                val fd = resources.openRawResourceFd(resourceId)
                extractor.setDataSource(fd.fileDescriptor, fd.startOffset, fd.length)
            }
            SOURCE_TYPE.ASSET -> {
                val fd = uri?.getAssetFileDescriptor()
                if (fd != null) {
                    extractor.setDataSource(fd.fileDescriptor, fd.startOffset, fd.length)
                }
            }
            SOURCE_TYPE.URI -> extractor.setDataSource(AppContext.getContext(), uri!!, headers)
            SOURCE_TYPE.NONE -> {}
        }
        // The track index is written here so the extractor is created and the track is selected
        // before any format lookup reads it.
        videoTrackIndex = findFirstVideoTrack(extractor)
        extractor.selectTrack(videoTrackIndex)
        return@LazyReference extractor
    }

    private val extractor: MediaExtractor by _extractorReference
    private val _metadataRetrieverReference: LazyReference<MediaMetadataRetriever> = LazyReference<MediaMetadataRetriever> {
        val retriever = MediaMetadataRetriever()
        when (sourceType) {
            SOURCE_TYPE.RESOURCE -> {
                val fd = resources.openRawResourceFd(resourceId)
                retriever.setDataSource(fd.fileDescriptor, fd.startOffset, fd.length)
            }
            SOURCE_TYPE.ASSET -> {
                val fd = uri?.getAssetFileDescriptor()
                if (fd != null) {
                    retriever.setDataSource(fd.fileDescriptor, fd.startOffset, fd.length)
                }
            }
            SOURCE_TYPE.URI -> {
                val uriScheme = uri?.scheme?.lowercase(Locale.ROOT)
                val isExternal = externalSchemes.contains(uriScheme)
                if (isExternal) {
                    retriever.setDataSource(uri?.toString(), headers)
                } else {
                    retriever.setDataSource(AppContext.getContext(), uri!!)
                }
            }
            SOURCE_TYPE.NONE -> {}
        }
        return@LazyReference retriever
    }

    private val metadataRetriever: MediaMetadataRetriever by _metadataRetrieverReference

    private lateinit var sourceType: SOURCE_TYPE
    internal var resourceId: Int = 0
    internal var uri: Uri? = null
    private var headers: MutableMap<String, String> = mutableMapOf()

    /**
     * Rotation of the video in degrees (0, 90, 180, or 270).
     */
    var rotation: Int = -1
        get() {
            if (field == -1) {
                // -1 marks "not yet read"; a missing rotation key is treated as 0 degrees.
                field = if (videoFormat.containsKey(KEY_ROTATION)) videoFormat.getInteger(KEY_ROTATION) else 0
            }
            return field
        }

    /**
     * Retrieve the key frame interval of the video. Units are micro second, 0 if unknown.
     */
    var keyFrameIntervalInMicroseconds: Int = -1
        get() {
            if (field == -1) {
                field = if (videoFormat.containsKey(MediaFormat.KEY_I_FRAME_INTERVAL)) {
                    // The format value is in seconds and is turned into microseconds; for example,
                    // 2 becomes 2_000_000.
                    videoFormat.getInteger(MediaFormat.KEY_I_FRAME_INTERVAL) * 1000000
                } else {
                    0
                }
            }
            return field
        }

    /**
     * Retrieve the duration of the video in Microseconds, -1 if unknown.
     */
    var durationInMicroseconds: Long = -2L
        get() {
            // -2 marks "not yet read" because -1 is the stored value for an unknown duration.
            if (field == -2L) {
                field = if (videoFormat.containsKey(MediaFormat.KEY_DURATION)) videoFormat.getLong(MediaFormat.KEY_DURATION) else -1L
            }
            return field
        }

    /**
     * Retrieve the average bitrate at which frames were encoded. This is an approximation and might not be the exact bitrate
     * to use. Units are bit per seconds
     */
    var bitRate: Int = -1
        get() {
            if (field == -1) {
                field = if (videoFormat.containsKey(MediaFormat.KEY_BIT_RATE)) {
                    videoFormat.getInteger(MediaFormat.KEY_BIT_RATE)
                } else {
                    val videoLength = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)
                    videoLength?.let {
                        try {
                            Integer.parseInt(it)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                    } ?: FALLBACK_BBP.times(height.times(width)).times(frameRate).roundToInt()
                }
            }
            return field
        }

    /**
     * Retrieve the approximate frame rate at which video frames were captured. This is an approximation and might not be the
     * exact frame rate to use. Units are frames per second
     */
    var frameRate: Int = -1
        get() {
            if (field == -1) {
                field = if (videoFormat.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                    videoFormat.getInteger(MediaFormat.KEY_FRAME_RATE)
                } else {
                    // 30 frames per second is assumed when the format gives no frame rate.
                    30
                }
            }
            return field
        }

    val size: ImageSize by lazy {
        try {
            // Any missing width or height key yields the empty size, which marks the container as
            // unsupported.
            ImageSize(videoFormat.getInteger(MediaFormat.KEY_WIDTH), videoFormat.getInteger(MediaFormat.KEY_HEIGHT), Bitmap.Config.ARGB_8888, rotation)
        } catch (e: Exception) {
            ImageSize.EMPTY
        }
    }

    /**
     * Retrieve the maximum size of a input buffer to decode the video. This should be used by the decoders to allocate
     * enough memory for a input buffer for extracting video frames.
     * Units are in bytes in size type.
     */
    var bufferSize: Int = -1
        get() {
            if (field == -1) {
                // Without a maximum input size in the format, 256 KiB is used for sample buffers.
                field = if (videoFormat.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) videoFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) else 256 * 1024
            }
            return field
        }

    /**
     * Index of the first video track of the source
     */
    var videoTrackIndex = -1
        get() {
            if (field == -1) {
                field = findFirstVideoTrack(extractor)
            }
            return field
        }
        private set

    /**
     * The format of the video track will be returned
     */
    private var videoFormat = MediaFormat()
        get() {
            // The default format has no mime key, which serves as the "not yet loaded" marker.
            if (!field.containsKey(MediaFormat.KEY_MIME)) {
                field = extractor.getTrackFormat(videoTrackIndex)
            }
            return field
        }

    private var mimeType: String = ""
        get() {
            if (field.isEmpty()) {
                // Read once and cached; an empty string means not yet read.
                field = videoFormat.getString(MediaFormat.KEY_MIME) ?: "UNKNOWN"
            }
            return field
        }

    /**
     * The format of the video track
     */
    override fun getFormat(): MediaFormat = videoFormat

    /**
     * Retrieve width of a video frame as an integer in pixel.
     */
    val width: Int
        get() = size.width

    /**
     * Retrieve height of a video frame as an integer in pixel.
     */
    val height: Int
        get() = size.height

    /**
     * Retrieve aspect ratio of a video frame as an float. It will not respect rotation.
     */
    val aspect: Float
        get() = if (size.isEmpty()) 1.0f else (size.width.toFloat() / size.height.toFloat())

    /**
     * Retrieve the current sample time of the extractor as an long in microseconds.
     */
    val sampleTimeInMicroseconds: Long
        get() = extractor.sampleTime

    private var decoderInputBuffers: InputBufferCompat? = null
    private var decoderOutputBuffers: OutputBufferCompat? = null
    var currentDecoder: MediaCodec? = null
    var bufferInfo = MediaCodec.BufferInfo()
    var lastFramePresentationTimeInMicroseconds = -1L
    var inputAvailable = true
    var outputAvailable = true
    private val excludedCodecs = mutableListOf<String>()

    private val isStoppedAtomic = AtomicBoolean(true)

    var surface: Surface? = null
        set(value) {
            currentDecoder?.let {
                try {
                    // The decoder is stopped only if it is running; a stopped codec gets only
                    // released, so stop is never called twice.
                    if (isStoppedAtomic.compareAndSet(true, false)) it.stop()
                    it.release()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            currentDecoder = null
            field = value
        }

    override fun createSampleBuffer(): ByteBuffer {
        return ByteBuffer.allocate(bufferSize)
    }

    /**
     * Returns the index of the first track with a video mime type.
     */
    @TargetApi(18)
    private fun findFirstVideoTrack(extractor: MediaExtractor): Int {
        return (0 until extractor.trackCount).firstOrNull {
            // Tracks without a mime type are skipped; a source with no video track throws when the
            // extractor is first used.
            extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith("video/") ?: false
        } ?: throw RuntimeException("No video track found")
    }

    /**
     * Try to find a decoder that is able to decode at the requested width, height and frame rate. If this fails, the first
     * matching decoder or a later one that supports the requested size will be returned, or null if none matches.
     */
    private fun findCodec(mimeType: String, width: Int, height: Int, excludedCodecs: List<String>?): String? {
        var defaultCodec: String? = null

        for (codecIndex in 0 until MediaCodecListCompat.codecCount) {
            val codecInfo = MediaCodecListCompat.get(codecIndex)
            // find all available decoders for mime type
            if (codecInfo.isEncoder) {
                continue
            }
            if (excludedCodecs?.contains(codecInfo.name) == true) {
                continue
            }
            val names = codecInfo.supportedTypes
            for (name in names) {
                if (name.equals(mimeType, ignoreCase = true)) {
                    val capabilities = codecInfo.getCapabilitiesForType(mimeType)
                    val videoCapabilities = capabilities.videoCapabilities

                    // check if this codec supports the requested size and fps
                    if (videoCapabilities.areSizeAndRateSupported(width, height, frameRate.toDouble())
                            || videoCapabilities.areSizeAndRateSupported(height, width, frameRate.toDouble())) {
                        return codecInfo.name
                    } else if (defaultCodec == null ||
                            (videoCapabilities.supportedWidths.contains(width) && videoCapabilities.supportedHeights.contains(
                                    height)) ||
                            (videoCapabilities.supportedWidths.contains(height) && videoCapabilities.supportedHeights.contains(
                                    width))
                    ) {
                        // remember this codec, since there could be none existing which supports both size and fps
                        defaultCodec = codecInfo.name
                    }
                }
            }
        }
        return defaultCodec
    }

    /**
     * Get decoder for media source current configured.
     */
    fun getDecoder(surface: Surface?, excludedCodecs: List<String>? = null): MediaCodec {
        // create decoder for video track
        var decoder: MediaCodec? = null
        val supportedCodecName = findCodec(mimeType, width, height, excludedCodecs)
        if (supportedCodecName != null) {
            Log.i("VESDK", "Used codec is $supportedCodecName")
            decoder = MediaCodec.createByCodecName(supportedCodecName)
        }
        // If no listed codec matched, the platform picks a decoder by mime type, which may throw
        // if none exists.
        if (decoder == null) {
            decoder = MediaCodec.createDecoderByType(mimeType)
        }
        decoder.configure(videoFormat, surface, null, 0)
        return decoder
    }

    /**
     * Dequeues one output buffer of [decoder] and renders it if its presentation time lies between
     * [frameTimeInMicroseconds] and [extractTimeInMicroseconds]. Returns false at the end of the stream
     * or after [extractTimeInMicroseconds] was passed.
     */
    fun drainOutput(frameTimeInMicroseconds: Long, extractTimeInMicroseconds: Long, decoder: MediaCodec,
                    onFrameReached: (info: MediaCodec.BufferInfo) -> Unit): Boolean {
        var available = true
        val status = decoder.dequeueOutputBuffer(bufferInfo, DECODER_OUTPUT_TIMEOUT)
        if (status >= 0) {
            lastFramePresentationTimeInMicroseconds = bufferInfo.presentationTimeUs
            // A negative start time means no lower bound, and a non-positive extract time means no
            // upper bound.
            val isBehindStartTime = frameTimeInMicroseconds >= 0 && bufferInfo.presentationTimeUs < frameTimeInMicroseconds
            val isAheadOfEndTime = extractTimeInMicroseconds > 0 && bufferInfo.presentationTimeUs > extractTimeInMicroseconds
            // Empty buffers are never rendered, and the buffer is always released back to the
            // codec whether or not it is shown.
            val shouldRender = bufferInfo.size != 0 && !isBehindStartTime && !isAheadOfEndTime
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On API 26 and later, partial frames are still released but not reported as
                // reached.
                val isDisconnected = (bufferInfo.flags and MediaCodec.BUFFER_FLAG_PARTIAL_FRAME) != 0
                decoder.releaseOutputBuffer(status, shouldRender)
                if (shouldRender && !isDisconnected) {
                    onFrameReached(bufferInfo)
                }
            } else {
                decoder.releaseOutputBuffer(status, shouldRender)
                if (shouldRender) {
                    onFrameReached(bufferInfo)
                }
            }
            if ((bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0 || isAheadOfEndTime) {
                available = false
            }
        }
        return available
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equality and hash use only the resource id and uri; headers and the source type are
        // ignored.
        if (other == null || javaClass != other.javaClass) return false
        val that = other as VideoSource
        if (resourceId != that.resourceId) return false
        return uri == that.uri
    }

    override fun hashCode(): Int {
        var result = resourceId
        result = 31 * result + (uri?.hashCode() ?: 0)
        return result
    }

    fun hasResourceId(): Boolean {
        return sourceType == SOURCE_TYPE.RESOURCE
    }


    /**
     * Creates and start a new decoder with the current [MediaExtractor] track. Stops and release any open [MediaCodec].
     * You may also set a surface
     */
    @Suppress("DEPRECATION")
    fun initDecoder(surface: Surface?): MediaCodec {
        currentDecoder?.let {
            try {
                // Flipping the flag to stopped here lets the running-check below start the new
                // decoder with a fresh flag.
                if (isStoppedAtomic.compareAndSet(false, true)) it.stop()
                it.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        extractor.selectTrack(videoTrackIndex)
        val newDecoder = getDecoder(surface, excludedCodecs)
        newDecoder.start()
        // Set after start so a failed start leaves the source reporting itself stopped.
        isStoppedAtomic.set(false)
        // Output buffers are reset here, so raw pulls wrap the output buffers of the new decoder.
        decoderOutputBuffers = null
        decoderInputBuffers = InputBufferCompat(newDecoder)
        currentDecoder = newDecoder
        inputAvailable = true
        outputAvailable = true
        return newDecoder
    }


    /**
     * True while the decoder is not stopped or not created yet.
     */
    fun isDecoderRunning(): Boolean = !isStoppedAtomic.get() || currentDecoder == null

    /**
     * This checks if the video container are supported
     */
    fun isSupportedVideoContainer(): Boolean {
        return !size.isEmpty()
    }

    /**
     * Prevent to pull any frames from the decoder. Pause the decoder if it is running.
     */
    fun pause() {
        currentDecoder?.let {
            if (isStoppedAtomic.compareAndSet(false, true)) it.stop()
        }
    }

    /**
     * Allow to pull any frames from the decoder. Starts the decoder if it is paused.
     */
    fun play() {
        currentDecoder?.let {
            if (isStoppedAtomic.compareAndSet(true, false)) {
                it.configure(videoFormat, surface, null, 0)
                it.start()
                decoderInputBuffers = InputBufferCompat(it)
                decoderOutputBuffers = null
            }
        }
    }

    /**
     * Decodes until the next frame between [frameTimeInMicroseconds] and [extractTimeInMicroseconds] is released to
     * [surface]. Returns whether more output is available; returns `true` without decoding while the decoder is paused.
     */
    fun pullNextFrame(frameTimeInMicroseconds: Long = -1, extractTimeInMicroseconds: Long = -1, onFrameReached: (info: MediaCodec.BufferInfo) -> Unit): Boolean {
        // While paused, true is returned so callers keep polling without touching a stopped codec;
        // a null decoder counts as running so the first call can create it.
        if (!isDecoderRunning()) return true
        var currentDecoder = currentDecoder
        if (currentDecoder == null) {
            currentDecoder = initDecoder(surface ?: throw RuntimeException("you need to setSurface first"))
        }
        var frameReached = false
        // Prepare input if input is ready
        while (!frameReached && inputAvailable) {
            // Any result but 0 keeps input going, so 2 (no free input buffer yet) retries on the
            // next pass while 0 (end of stream queued) stops further queueing.
            inputAvailable = queueInput(currentDecoder) != 0
            if (!outputAvailable) break
            // The end time is capped at the duration, so -1 from either side disables the upper
            // bound because only positive times are checked. For example, a request of 5_000_000
            // on a 3_000_000 µs clip stops after 3_000_000.
            val extractTime = Math.min(extractTimeInMicroseconds, durationInMicroseconds)
            val status = currentDecoder.dequeueOutputBuffer(bufferInfo, DECODER_OUTPUT_TIMEOUT)
            if (status >= 0) {
                lastFramePresentationTimeInMicroseconds = bufferInfo.presentationTimeUs
                val isBehindStartTime = frameTimeInMicroseconds >= 0 && bufferInfo.presentationTimeUs < frameTimeInMicroseconds
                val isAheadOfEndTime = extractTime > 0 && bufferInfo.presentationTimeUs > extractTime
                val shouldRender = bufferInfo.size != 0 && !isBehindStartTime && !isAheadOfEndTime
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val isDisconnected = (bufferInfo.flags and MediaCodec.BUFFER_FLAG_PARTIAL_FRAME) != 0
                    currentDecoder.releaseOutputBuffer(status, shouldRender)
                    if (shouldRender && !isDisconnected) {
                        onFrameReached(bufferInfo)
                        frameReached = true
                    }
                } else {
                    currentDecoder.releaseOutputBuffer(status, shouldRender)
                    if (shouldRender) {
                        onFrameReached(bufferInfo)
                        frameReached = true
                    }
                }
                // Output stays available on a rendered or dropped frame; it ends on the
                // end-of-stream flag or once the presentation time passes the capped extract time.
                outputAvailable = !((bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0 || isAheadOfEndTime)
            } else outputAvailable = true
            if (frameReached || !outputAvailable) return outputAvailable
        }
        // Reached only when input was already exhausted before the call, or ran out without a
        // frame being reached.
        return false
    }

    override fun pullNextRawData(onFrameReached: (info: MediaCodec.BufferInfo, buffer: ByteArray) -> Unit): Boolean {
        if (!isDecoderRunning()) return true
        var currentDecoder = currentDecoder
        if (currentDecoder == null) currentDecoder = initDecoder(null)
        // Once input is exhausted the call returns false before any output is drained.
        if (!inputAvailable) return false
        inputAvailable = queueInput(currentDecoder) != 0
        if (!outputAvailable) return false
        val decoder = currentDecoder
        var result = true
        val status: Int = decoder.dequeueOutputBuffer(bufferInfo, DECODER_OUTPUT_TIMEOUT)
        if (status >= 0) {
            var buffer = decoderOutputBuffers
            if (buffer == null) {
                buffer = OutputBufferCompat(currentDecoder)
                decoderOutputBuffers = buffer
            }
            // The array is sized to the reported payload; without a backing buffer it stays
            // zero-filled but is still delivered.
            val byteArray = ByteArray(bufferInfo.size)
            val byteBuffer = buffer.get(status)
            if (byteBuffer != null) {
                byteBuffer.get(byteArray)
                (byteBuffer as Buffer).clear()
            }
            // The buffer is released without rendering because the bytes were copied out first.
            decoder.releaseOutputBuffer(status, false)
            onFrameReached(bufferInfo, byteArray)
            if ((bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                result = false
            }
        } else if (status == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
            // On older codecs the cached output array must be refreshed after a buffer change or
            // the indices point to stale buffers.
            decoderOutputBuffers?.refresh()
        }
        outputAvailable = result
        return outputAvailable
    }

    /**
     * Reads the next sample in the source, if samples are available.
     */
    override fun pullNextSampleData(buffer: ByteBuffer, info: MediaCodec.BufferInfo) {
        (buffer as Buffer).clear()
        val sampleSize = extractor.readSampleData(buffer, 0)
        // A negative size marks the end of the stream; the size is clamped to 0 so BufferInfo
        // never gets a negative length.
        // Time and flags are read before advancing, so they belong to the sample just copied.
        info.set(0, Math.max(sampleSize, 0), extractor.sampleTime, extractor.sampleFlags)
        if (sampleSize < 0) {
            info.flags = info.flags or MediaCodec.BUFFER_FLAG_END_OF_STREAM
        }
        extractor.advance()
    }

    /**
     * Queues the next sample of the extractor into [decoder].
     * Returns 1 if a sample was queued, 0 at the end of the stream or without input buffer, 2 if no input buffer was free.
     */
    fun queueInput(decoder: MediaCodec): Int {
        val index = decoder.dequeueInputBuffer(DECODER_INPUT_TIMEOUT)
        if (index >= 0) {
            // Without wrapped input buffers, 0 is returned and the caller treats this as end of
            // input.
            val inputBuffers = decoderInputBuffers ?: return 0
            val byteBuffer = inputBuffers.get(index) ?: return 0
            val chunkSize = extractor.readSampleData(byteBuffer, 0)
            if (chunkSize >= 0) {
                decoder.queueInputBuffer(index, 0, chunkSize, extractor.sampleTime, 0)
                extractor.advance()
            } else {
                // An empty buffer with the end-of-stream flag tells the decoder to flush its
                // remaining frames.
                decoder.queueInputBuffer(index, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                return 0
            }
            return 1
        } else {
            return 2
        }
    }

    fun release() {
        // Only values that were actually created are released, so releasing never opens a source.
        _extractorReference.withValue {
            try {
                it.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        _metadataRetrieverReference.withValue {
            try {
                it.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        currentDecoder?.let {
            try {
                if (isStoppedAtomic.compareAndSet(false, true)) it.stop()
                it.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        currentDecoder = null
        // Setting the surface also runs its setter, which releases the decoder if it is still set.
        surface = null
    }

    /**
     * see MediaExtractor.SEEK_TO_NEXT_SYNC for more flags
     */
    fun seekTo(sampleTimeInUs: Long, seekTo: Int = MediaExtractor.SEEK_TO_PREVIOUS_SYNC) {
        extractor.seekTo(sampleTimeInUs, seekTo)
        // The decoder is flushed so frames queued before the seek are dropped; both flags reset so
        // decoding resumes from the new position.
        currentDecoder?.flush()
        inputAvailable = true
        outputAvailable = true
    }

    /**
     * Set current [MediaExtractor] to the first video track
     */
    fun selectVideoTrack() {
        extractor.selectTrack(videoTrackIndex)
    }

    fun swapBrokenDecoder() {
        // The failing codec's name is excluded from later searches, and clearing the decoder makes
        // the next pull create a new one. The old codec is not stopped or released here.
        currentDecoder?.name?.let { excludedCodecs.add(it) }
        currentDecoder = null
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must match the parcel constructor: type ordinal, resource id, uri,
        // header count, then key/value pairs.
        parcel.writeInt(sourceType.ordinal)
        parcel.writeInt(resourceId)
        parcel.writeParcelable(uri, flags)
        parcel.writeInt(headers.size)
        for ((key, value) in headers) {
            parcel.writeString(key)
            parcel.writeString(value)
        }
    }

    override fun describeContents() = 0

    internal constructor(parcel: Parcel) {
        // Reordering the enum would change the ordinals and break previously written parcels.
        sourceType = SOURCE_TYPE.values()[parcel.readInt()]
        resourceId = parcel.readInt()
        uri = parcel.readParcelable(Uri::class.java.classLoader)
        val headersSize = parcel.readInt()
        for (i in 0 until headersSize) {
            val key = parcel.readString()!!
            val value = parcel.readString()!!
            headers[key] = value
        }
    }

    private constructor(resourceId: Int) {
        // A resource id of 0 gives the NONE type, for which the lazy sources set no data source.
        sourceType = if (resourceId == 0) SOURCE_TYPE.NONE else SOURCE_TYPE.RESOURCE
        this.resourceId = resourceId
    }

    private constructor(uri: Uri, headers: Map<String, String>? = null) {
        sourceType = if (uri.isAssetUri()) SOURCE_TYPE.ASSET else SOURCE_TYPE.URI
        this.uri = uri
        headers?.let { this.headers.putAll(it) }
    }

    /**
     * Retrieves a frame at or near the specified time in microseconds, scaled to the given size.
     * @param timeInMicroseconds The time position where the frame will be retrieved
     * @param thumbnailSize the biggest length of the resulting thumbnail.
     * @return The frame under the `timeInMicroseconds` or null if the retrieval is unsuccessful.
     */
    fun getThumbnail(timeInMicroseconds: Long = durationInMicroseconds / 2, thumbnailSize: Int = 512): Bitmap? {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                return metadataRetriever.getScaledFrameAtTime(timeInMicroseconds, MediaMetadataRetriever.OPTION_CLOSEST_SYNC,
                        thumbnailSize, thumbnailSize)
            } else {
                val frame = metadataRetriever.getFrameAtTime(timeInMicroseconds, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                // Before API 27 the frame is scaled so its height equals the thumbnail size. For
                // example, 1080 → 512 gives a scale of about 0.474, so 1920 wide becomes 910.
                val scale = thumbnailSize.toFloat() / frame.height.toFloat()
                val result = Bitmap.createScaledBitmap(frame, (frame.width * scale).roundToInt(),
                        (frame.height * scale).roundToInt(), true)
                frame.recycle()
                return result
            }
        } catch (e: Exception) {
            // Any failure, including a null frame, results in null.
            return null
        }
    }

    private fun drainOutputRaw(decoder: MediaCodec, callback: (MediaCodec.BufferInfo, ByteArray) -> Unit): Boolean {
        var result = true
        val status: Int = decoder.dequeueOutputBuffer(bufferInfo, DECODER_OUTPUT_TIMEOUT)
        if (status >= 0) {
            var buffer = decoderOutputBuffers
            if (buffer == null) {
                buffer = OutputBufferCompat(decoder)
                decoderOutputBuffers = buffer
            }
            val byteArray = ByteArray(bufferInfo.size)
            val byteBuffer = buffer.get(status)
            if (byteBuffer != null) {
                byteBuffer.get(byteArray)
                (byteBuffer as Buffer).clear()
            }
            decoder.releaseOutputBuffer(status, false)
            callback(bufferInfo, byteArray)
            if ((bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                result = false
            }
        } else if (status == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
            decoderOutputBuffers?.refresh()
        }
        return result
    }

    companion object {

        /**
         * Bits per pixel per frame, used only for the bitrate estimate.
         */
        var FALLBACK_BBP = 0.08
        const val KEY_ROTATION = "rotation-degrees"

        const val DECODER_INPUT_TIMEOUT = 1_000L // Microsecond
        const val DECODER_OUTPUT_TIMEOUT = 1_000L // Microsecond

        /**
         * These schemes go to the retriever as URL strings with headers; other URIs are resolved
         * through the app context.
         */
        val externalSchemes = arrayOf("http", "https", "ftp")

        private val resources get() = AppContext.getResources()
        @JvmField
        val CREATOR: Parcelable.Creator<VideoSource> = object : Parcelable.Creator<VideoSource> {
            override fun createFromParcel(source: Parcel): VideoSource {
                return VideoSource(source)
            }

            override fun newArray(size: Int): Array<VideoSource?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun create(file: File): VideoSource {
            return VideoSource(Uri.fromFile(file))
        }

        @JvmStatic
        fun create(resourceId: Int): VideoSource {
            return VideoSource(resourceId)
        }

        @JvmStatic
        @JvmOverloads
        fun create(uri: Uri, headers: Map<String, String>? = null): VideoSource {
            return VideoSource(uri, headers)
        }
    }
}
