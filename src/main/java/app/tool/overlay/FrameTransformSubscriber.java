/*
 * Keeps a FrameOverlay in step with frame settings, transform settings and export completion. All
 * seven events are in the synchronous list, and the main-thread list is empty. Each callback leads
 * to invalidateIfReady, to loadFrameIfNeeded, or to both. add registers an overlay and runs the
 * same calls once for events that are already active, so a newly added overlay reflects the
 * current state.
 */
package app.tool.overlay;

import ly.img.android.events.$EventCall_EditorSaveState_EXPORT_DONE;
import ly.img.android.events.$EventCall_FrameSettings_FRAME_CONFIG;
import ly.img.android.events.$EventCall_FrameSettings_FRAME_OPACITY;
import ly.img.android.events.$EventCall_FrameSettings_FRAME_SCALE;
import ly.img.android.events.$EventCall_TransformSettings_ASPECT;
import ly.img.android.events.$EventCall_TransformSettings_CROP_RECT;
import ly.img.android.events.$EventCall_TransformSettings_CROP_RECT_TRANSLATE;

import app.state.EventSynchronizer;

/**
 * Forwards frame, transform and export events to a {@link FrameOverlay}.
 */
@Deprecated
@SuppressWarnings({"unused", "WeakerAccess"})
public class FrameTransformSubscriber extends EventSynchronizer implements
    /* Synchrony */ $EventCall_FrameSettings_FRAME_CONFIG.Synchrony,
    /* Synchrony */ $EventCall_EditorSaveState_EXPORT_DONE.Synchrony,
    /* Synchrony */ $EventCall_FrameSettings_FRAME_SCALE.Synchrony,
    /* Synchrony */ $EventCall_FrameSettings_FRAME_OPACITY.Synchrony,
    /* Synchrony */ $EventCall_TransformSettings_ASPECT.Synchrony,
    /* Synchrony */ $EventCall_TransformSettings_CROP_RECT_TRANSLATE.Synchrony,
    /* Synchrony */ $EventCall_TransformSettings_CROP_RECT.Synchrony {
  /**
   * @inheritDoc
   */
  @Override
  public String[] getSyncEvents() {
    return eventNames;
  }

  @Override
  public String[] getEvents() {
    // An empty array, so no event of this subscriber goes through the main-thread path.
    return noEvents;
  }

  /**
   * This are all events we would subscribe in this class.
   */
  public static final String[] eventNames = new String[]{
      "FrameSettings.FRAME_CONFIG",
      "EditorSaveState.EXPORT_DONE",
      "FrameSettings.FRAME_SCALE",
      "FrameSettings.FRAME_OPACITY",
      "TransformSettings.ASPECT",
      "TransformSettings.CROP_RECT_TRANSLATE",
      "TransformSettings.CROP_RECT",
  };

  /**
   * No events are handled on the main thread.
   */
  public static final String[] noEvents = new String[0];

  @Override
  public synchronized void add(final Object unitObj) {
    // The cast comes before super.add, so an object that is not a FrameOverlay throws before it is
    // registered.
    FrameOverlay unit = (FrameOverlay) unitObj;
    super.add(unit);
    // Invalidation is replayed if any one of aspect, crop rect, crop translate or opacity is
    // active; one call covers any number of matches.
    if (activeEvents.contains("TransformSettings.ASPECT") || activeEvents.contains(
        "TransformSettings.CROP_RECT") || activeEvents.contains(
        "TransformSettings.CROP_RECT_TRANSLATE") || activeEvents.contains(
        "FrameSettings.FRAME_OPACITY")) {
      unit.invalidateIfReady();
    }
    // Frame loading is replayed for scale, config, crop rect or export done. CROP_RECT belongs to
    // both groups, so with only that event active an add runs invalidateIfReady and then
    // loadFrameIfNeeded.
    if (activeEvents.contains("FrameSettings.FRAME_SCALE") || activeEvents.contains(
        "FrameSettings.FRAME_CONFIG") || activeEvents.contains(
        "TransformSettings.CROP_RECT") || activeEvents.contains(
        "EditorSaveState.EXPORT_DONE")) {
      unit.loadFrameIfNeeded();
    }
  }

  @Override
  public void B0(Object renderTarget) {
    ((FrameOverlay) renderTarget).loadFrameIfNeeded();
  }

  @Override
  public void D0(Object renderTarget) {
    ((FrameOverlay) renderTarget).invalidateIfReady();
  }

  @Override
  public void F(Object renderTarget) {
    ((FrameOverlay) renderTarget).loadFrameIfNeeded();
  }

  // The only callback that makes both calls, in the same order as add: invalidate first, then
  // load.
  @Override
  public void U(Object renderTarget) {
    FrameOverlay overlay = (FrameOverlay) renderTarget;
    overlay.invalidateIfReady();
    overlay.loadFrameIfNeeded();
  }

  @Override
  public void k0(Object renderTarget) {
    ((FrameOverlay) renderTarget).invalidateIfReady();
  }

  @Override
  public void x(Object renderTarget) {
    ((FrameOverlay) renderTarget).loadFrameIfNeeded();
  }

  @Override
  public void z(Object renderTarget) {
    ((FrameOverlay) renderTarget).invalidateIfReady();
  }
}
