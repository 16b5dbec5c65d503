/*
 * Drives a RoxLoadOperation from thirteen synchronous event names covering video playback,
 * seeking, trimming, editor show state and export. Each callback casts its argument to the load
 * operation. It then does one of these: reapplies TrimSettings fetched from stateHandler, releases
 * or loads the source, marks the operation dirty, or puts a modified copy of the video decoder
 * state into the source texture's player. x hands its work to the loader field, whose consumer
 * recomputes sourceChanged and flags the operation. add replays only the show-state and trim names
 * already present in activeEvents.
 */
package app.edit.dirty;

import app.gesture.touch.DelayedCall;
import app.gl.texture.TiledImageTexture;
import app.gl.texture.VideoTextureRenderer;
import app.state.EventSynchronizer;
import ly.img.android.events.$EventCall_EditorSaveState_EXPORT_DONE;
import ly.img.android.events.$EventCall_EditorSaveState_EXPORT_START;
import ly.img.android.events.$EventCall_EditorShowState_IMAGE_RECT;
import ly.img.android.events.$EventCall_EditorShowState_PAUSE;
import ly.img.android.events.$EventCall_EditorShowState_RESUME;
import ly.img.android.events.$EventCall_TrimSettings_END_TIME;
import ly.img.android.events.$EventCall_TrimSettings_START_TIME;
import ly.img.android.events.$EventCall_VideoState_REQUEST_NEXT_FRAME;
import ly.img.android.events.$EventCall_VideoState_REQUEST_SEEK;
import ly.img.android.events.$EventCall_VideoState_SEEK_START;
import ly.img.android.events.$EventCall_VideoState_SEEK_STOP;
import ly.img.android.events.$EventCall_VideoState_VIDEO_START;
import ly.img.android.events.$EventCall_VideoState_VIDEO_STOP;
import ly.img.android.pesdk.backend.model.state.TrimSettings;
import ly.img.android.pesdk.backend.model.state.VideoState;
import ly.img.android.pesdk.backend.operator.rox.RoxLoadOperation;

/**
 * Forwards video, trim, show and save state events to the load operation
 */
@Deprecated
public class VideoLoadDirtyHandler extends EventSynchronizer implements $EventCall_VideoState_SEEK_START.Synchrony, $EventCall_VideoState_VIDEO_START.Synchrony, $EventCall_TrimSettings_END_TIME.Synchrony, $EventCall_EditorSaveState_EXPORT_START.Synchrony, $EventCall_EditorShowState_RESUME.Synchrony, $EventCall_VideoState_REQUEST_NEXT_FRAME.Synchrony, $EventCall_EditorShowState_PAUSE.Synchrony, $EventCall_EditorShowState_IMAGE_RECT.Synchrony, $EventCall_VideoState_REQUEST_SEEK.Synchrony, $EventCall_TrimSettings_START_TIME.Synchrony, $EventCall_EditorSaveState_EXPORT_DONE.Synchrony, $EventCall_VideoState_SEEK_STOP.Synchrony, $EventCall_VideoState_VIDEO_STOP.Synchrony {
  /**
   * There are thirteen names here, but add replays only five of them: PAUSE, RESUME, IMAGE_RECT,
   * START_TIME and END_TIME.
   */
  public static final String[] eventNames = {
      "VideoState.SEEK_START",
      "VideoState.VIDEO_START",
      "TrimSettings.END_TIME",
      "EditorSaveState.EXPORT_START",
      "EditorShowState.RESUME",
      "VideoState.REQUEST_NEXT_FRAME",
      "EditorShowState.PAUSE",
      "EditorShowState.IMAGE_RECT",
      "VideoState.REQUEST_SEEK",
      "TrimSettings.START_TIME",
      "EditorSaveState.EXPORT_DONE",
      "VideoState.SEEK_STOP",
      "VideoState.VIDEO_STOP",
  };
  public static final String[] emptyNames = {};

  /**
   * The consumer installed in the initializer below is the only shown code that acts on operations
   * passed to loader.setDelay in x.
   */
  public DelayedCall<RoxLoadOperation> loader;
  {
    loader = new DelayedCall<>();
    loader.listeners =
        new DelayedCall.CallConsumer() {
          @Override
          public void accept(Object object) {
            RoxLoadOperation operation = (RoxLoadOperation) object;
            // sourceChanged is set from the negated show-state flag isLocked before flagging, so the reload sees
            // the current value.
            operation.setSourceChanged(!operation.getShowState().isLocked());
            operation.flagAsDirty();
          }
        };
  }

  @Override
  public String[] getEvents() {
    return emptyNames;
  }

  @Override
  public String[] getSyncEvents() {
    return eventNames;
  }

  /**
   * K and X share this body. Each call looks up TrimSettings again, so the operation always
   * receives the current start and end values.
   */
  @Override
  public void K(Object object) {
    RoxLoadOperation operation = (RoxLoadOperation) object;

    operation.applyTrimSettings(stateHandler.findState(TrimSettings.class));
  }

  @Override
  public void X(Object object) {
    RoxLoadOperation operation = (RoxLoadOperation) object;

    operation.applyTrimSettings(stateHandler.findState(TrimSettings.class));
  }

  /**
   * Releases the source tiles. add runs the same call for a new operation when
   * EditorShowState.PAUSE is already active.
   */
  @Override
  public void a(Object object) {
    RoxLoadOperation operation = (RoxLoadOperation) object;

    operation.releaseTiles();
  }

  @Override
  public void g0(Object object) {
    RoxLoadOperation operation = (RoxLoadOperation) object;

    operation.updatePresentationTime();
  }

  /**
   * Loads the source. add runs this same call for a new operation if EditorShowState.IMAGE_RECT is
   * active.
   */
  @Override
  public void n0(Object object) {
    RoxLoadOperation operation = (RoxLoadOperation) object;

    operation.loadSource();
  }

  @Override
  public void onRequestNextFrame(Object object) {
    RoxLoadOperation operation = (RoxLoadOperation) object;

    // The pending flag is set before flagAsDirty, so the dirty pass already sees that a new frame
    // is wanted.
    operation.getUpdatePending().set(true);
    operation.flagAsDirty();
  }

  @Override
  public void onSeekStart(Object object) {
    RoxLoadOperation operation = (RoxLoadOperation) object;

    TiledImageTexture texture = operation.sourceTileTexture;
    if (texture != null) {
      VideoTextureRenderer videoPlayer = texture.getVideoPlayer();
      // The decoder state is copied from the pool and then changed, rather than changed in place.
      // The player therefore receives a complete new state through setDecoderState.
      VideoTextureRenderer.DecoderState state = VideoTextureRenderer.DecoderState.Companion.getPool().copy(videoPlayer.getDecoderState());
      // While scrubbing, the frame delay is 30 ms, the same value that onVideoStart uses.
      state.setFrameDelayMs(30L);
      state.setScrubbing(true);
      videoPlayer.setDecoderState(state);
    }
  }

  @Override
  public void onSeekStop(Object object) {
    RoxLoadOperation operation = (RoxLoadOperation) object;

    TiledImageTexture texture = operation.sourceTileTexture;
    if (texture != null) {
      VideoTextureRenderer videoPlayer = texture.getVideoPlayer();
      VideoTextureRenderer.DecoderState state = VideoTextureRenderer.DecoderState.Companion.getPool().copy(videoPlayer.getDecoderState());
      // Only the scrubbing flag is cleared. The frame delay set in onSeekStart stays as it was.
      state.setScrubbing(false);
      videoPlayer.setDecoderState(state);
    }
  }

  @Override
  public void N(Object object) {
    RoxLoadOperation operation = (RoxLoadOperation) object;

    TrimSettings trimSettings = stateHandler.findState(TrimSettings.class);
    TiledImageTexture texture = operation.sourceTileTexture;
    if (texture != null) {
      // Rewinds to the trim start, clamped so it is never below zero. For example, a start of -5
      // ns rewinds to 0, and a start of 2000000 ns rewinds to 2000000.
      texture.rewindTo(Math.max(trimSettings.getStartTimeInNanoseconds(), 0L));
    }
    // The operation is flagged even when there is no source texture to rewind.
    operation.flagAsDirty();
  }

  @Override
  public void x(Object object) {
    RoxLoadOperation operation = (RoxLoadOperation) object;

    // Passes 1000 as the delay. The loader consumer then recomputes sourceChanged and flags the
    // operation.
    loader.setDelay(1000, operation);
  }

  @Override
  public void onVideoStart(Object object) {
    RoxLoadOperation operation = (RoxLoadOperation) object;

    TiledImageTexture texture = operation.sourceTileTexture;
    if (texture != null) {
      VideoTextureRenderer videoPlayer = texture.getVideoPlayer();
      VideoTextureRenderer.DecoderState state = VideoTextureRenderer.DecoderState.Companion.getPool().copy(videoPlayer.getDecoderState());
      state.setFrameDelayMs(30L);
      state.setScrubbing(false);
      state.setStopped(false);
      // Output is switched on and the new state installed before startVideoDecoder, so the decoder
      // starts with scrubbing off, stopping cleared and a 30 ms frame delay.
      videoPlayer.setOutputActive(true);
      videoPlayer.setDecoderState(state);
      videoPlayer.startVideoDecoder();
    }
  }

  @Override
  public void onVideoStop(Object object) {
    RoxLoadOperation operation = (RoxLoadOperation) object;

    TiledImageTexture texture = operation.sourceTileTexture;
    if (texture != null) {
      VideoTextureRenderer videoPlayer = texture.getVideoPlayer();
      VideoTextureRenderer.DecoderState state = VideoTextureRenderer.DecoderState.Companion.getPool().copy(videoPlayer.getDecoderState());
      // When stopped, the frame delay rises to 1000 ms from the 30 ms used during playback and
      // seeking.
      state.setFrameDelayMs(1000L);
      state.setStopped(true);
      videoPlayer.setDecoderState(state);
    }
  }

  @Override
  public void onRequestSeek(Object object) {
    RoxLoadOperation operation = (RoxLoadOperation) object;

    // A value of -1 means no seek is pending. The position is read once into seek, so the value
    // sent to the decoder is the one that was tested.
    long seek = operation.getVideoState().getLastSeekPosition();
    if (seek > -1 && operation.sourceTileTexture != null) {
      if (seek == operation.getVideoState().getLastSeekPosition()) {
        VideoState videoState = operation.getVideoState();
        // Resetting the position to -1 before notifyChanged means a later REQUEST_SEEK callback,
        // including one triggered by this notification, finds -1 and skips the decoder update.
        videoState.setLastSeekPosition(-1L);
        videoState.notifyChanged("VideoState.REQUEST_SEEK");
      }
      VideoTextureRenderer videoPlayer = operation.sourceTileTexture.getVideoPlayer();
      VideoTextureRenderer.DecoderState state = VideoTextureRenderer.DecoderState.Companion.getPool().copy(videoPlayer.getDecoderState());
      // For example, a stored position of 2000000 is cleared to -1 in VideoState and then given to
      // the decoder as a seek time of 2000000 µs.
      state.setSeekTimeUs(seek);
      videoPlayer.setDecoderState(state);
    }
  }

  @Override
  public synchronized void add(Object object) {
    RoxLoadOperation operation = (RoxLoadOperation) object;

    super.add(operation);


    // These are four independent checks, not an else chain. A new operation can therefore release
    // tiles, update presentation time, load the source and apply trim settings in that order.
    if (activeEvents.contains("EditorShowState.PAUSE")) {
      operation.releaseTiles();
    }
    if (activeEvents.contains("EditorShowState.RESUME")) {
      operation.updatePresentationTime();
    }
    if (activeEvents.contains("EditorShowState.IMAGE_RECT")) {
      operation.loadSource();
    }
    // Either trim name is enough. Both names lead to the same single applyTrimSettings call with
    // the current TrimSettings.
    if (activeEvents.contains("TrimSettings.START_TIME") ||
        activeEvents.contains("TrimSettings.END_TIME")) {
      operation.applyTrimSettings(stateHandler.findState(TrimSettings.class));
    }
  }

}
