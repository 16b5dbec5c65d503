/*
 * Flags an adjust operation as dirty whenever ColorAdjustmentSettings.PREVIEW_DIRTY is delivered.
 * The name goes to the base synchronizer through getSyncEvents, and m performs the flagging. add
 * repeats the flag for an operation registered while that name is already in activeEvents, so the
 * operation does not miss a pending change.
 */
package app.edit.dirty;

import app.state.EventSynchronizer;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_PREVIEW_DIRTY;
import ly.img.android.pesdk.backend.operator.rox.RoxAdjustOperation;

/**
 * Mark the operation as dirty when PREVIEW_DIRTY was fired or a state was changed
 */
@Deprecated
public class ColorAdjustmentDirtyHandler extends EventSynchronizer implements $EventCall_ColorAdjustmentSettings_PREVIEW_DIRTY.Synchrony {
  public static final String[] eventNames = {
      "ColorAdjustmentSettings.PREVIEW_DIRTY",
  };
  /**
   * getEvents returns this shared empty array, so the event name is only ever supplied through
   * getSyncEvents.
   */
  public static final String[] emptyNames = {};

  @Override
  public String[] getEvents() {
    return emptyNames;
  }

  @Override
  public String[] getSyncEvents() {
    return eventNames;
  }

  @Override
  public void m(Object object) {
    RoxAdjustOperation operation = (RoxAdjustOperation) object;

    operation.flagAsDirty();
  }

  @Override
  public synchronized void add(Object object) {
    RoxAdjustOperation operation = (RoxAdjustOperation) object;

    super.add(operation);

    // A newly added operation is otherwise clean until the next PREVIEW_DIRTY arrives. This check
    // covers an event that is already active.
    if (activeEvents.contains("ColorAdjustmentSettings.PREVIEW_DIRTY")) {
      operation.flagAsDirty();
    }
  }

}
