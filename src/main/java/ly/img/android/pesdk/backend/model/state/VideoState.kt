package ly.img.android.pesdk.backend.model.state

import ly.img.android.pesdk.backend.model.state.manager.ImglyState

/**
 * This class holds state of video playback.
 */
open class VideoState : ImglyState() {

    /**
     * The LoadState lookup is lazy, so it runs on the first duration read rather than at
     * construction.
     */
    private val loadState: LoadState by lazy {
        findState(LoadState::class.java)
    }

    /**
     * Returns the duration of the video in microseconds
     */
    var durationInMicroseconds: Long = -1L
        get() {
            // -1 means the duration is not known yet. While no video source exists, the value
            // stays -1 and the lookup runs again on the next read.
            if (field == -1L) {
                field = loadState.videoSource?.durationInMicroseconds ?: -1
            }
            return field
        }


    var pendingTimestamp: Long = 0L

    var isEnabled: Boolean = true

    @Volatile
    var isRunning: Boolean = true

    var lastSeekPosition: Long = -1L

    /** Time of the frame the player shows, announced as "VideoState.PRESENTATION_TIME". */
    var presentationTimeInNanoseconds: Long = 0L

    /** Whether the player should play (true) or hold the current frame (false). */
    var isPlaying: Boolean = false

}
