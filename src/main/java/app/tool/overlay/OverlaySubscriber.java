/*
 * Keeps an OverlayLayer in step with overlay settings, reverts and export completion. All five
 * events are in the synchronous list, and none are in the main-thread list. add registers a layer,
 * then calls updateOverlay if intensity or blend mode is active and clearDirty if a revert,
 * backdrop or export done event is active. A and M0 call updateOverlay, and H, c and x call
 * clearDirty.
 */
package app.tool.overlay;

import ly.img.android.events.$EventCall_EditorSaveState_EXPORT_DONE;
import ly.img.android.events.$EventCall_OverlaySettings_BACKDROP;
import ly.img.android.events.$EventCall_OverlaySettings_BLEND_MODE;
import ly.img.android.events.$EventCall_OverlaySettings_INTENSITY;
import ly.img.android.events.$EventCall_OverlaySettings_STATE_REVERTED;

import app.state.EventSynchronizer;

/**
 * Forwards overlay settings and export events to an {@link OverlayLayer}.
 */
@Deprecated
@SuppressWarnings({"unused", "WeakerAccess"})
public class OverlaySubscriber extends EventSynchronizer implements
    /* Synchrony */ $EventCall_OverlaySettings_INTENSITY.Synchrony,
    /* Synchrony */ $EventCall_OverlaySettings_BLEND_MODE.Synchrony,
    /* Synchrony */ $EventCall_OverlaySettings_BACKDROP.Synchrony,
    /* Synchrony */ $EventCall_EditorSaveState_EXPORT_DONE.Synchrony,
    /* Synchrony */ $EventCall_OverlaySettings_STATE_REVERTED.Synchrony {
  /**
   * @inheritDoc
   */
  @Override
  public String[] getSyncEvents() {
    return eventNames;
  }

  @Override
  public String[] getEvents() {
    // An empty array, so nothing goes through the main-thread path.
    return noEvents;
  }

  /**
   * This are all events we would subscribe in this class.
   */
  public static final String[] eventNames = new String[]{
      "OverlaySettings.INTENSITY",
      "OverlaySettings.BLEND_MODE",
      "OverlaySettings.BACKDROP",
      "EditorSaveState.EXPORT_DONE",
      "OverlaySettings.STATE_REVERTED",
  };

  /**
   * No events are handled on the main thread.
   */
  public static final String[] noEvents = new String[0];

  @Override
  public synchronized void add(final Object unitObj) {
    // The cast comes before super.add, so an object of the wrong type throws before it is
    // registered.
    OverlayLayer unit = (OverlayLayer) unitObj;
    super.add(unit);
    // The two checks are independent, so one add can run updateOverlay and then clearDirty, for
    // example with intensity and backdrop both active.
    if (activeEvents.contains("OverlaySettings.INTENSITY") || activeEvents.contains(
        "OverlaySettings.BLEND_MODE")) {
      unit.updateOverlay();
    }
    if (activeEvents.contains("OverlaySettings.STATE_REVERTED") || activeEvents.contains(
        "OverlaySettings.BACKDROP") || activeEvents.contains("EditorSaveState.EXPORT_DONE")) {
      unit.clearDirty();
    }
  }

  @Override
  public void A(Object renderTarget) {
    ((OverlayLayer) renderTarget).updateOverlay();
  }

  @Override
  public void H(Object renderTarget) {
    ((OverlayLayer) renderTarget).clearDirty();
  }

  @Override
  public void M0(Object renderTarget) {
    ((OverlayLayer) renderTarget).updateOverlay();
  }

  @Override
  public void c(Object renderTarget) {
    ((OverlayLayer) renderTarget).clearDirty();
  }

  @Override
  public void x(Object renderTarget) {
    ((OverlayLayer) renderTarget).clearDirty();
  }
}
