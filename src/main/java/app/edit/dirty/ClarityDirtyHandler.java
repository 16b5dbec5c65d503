/*
 * Keeps a clarity operation's dirty flag in step with the ColorAdjustmentSettings.CLARITY event
 * name. The base synchronizer gets that name from getSyncEvents. Z casts its argument and flags it
 * dirty. add flags a newly registered operation at once when the name is already in activeEvents.
 */
package app.edit.dirty;

import app.state.EventSynchronizer;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_CLARITY;
import ly.img.android.pesdk.backend.operator.rox.RoxClarityOperation;

/**
 * Mark the operation as dirty when a state was changed
 */
@Deprecated
public class ClarityDirtyHandler extends EventSynchronizer implements $EventCall_ColorAdjustmentSettings_CLARITY.Synchrony {
  /**
   * The only event name this handler reports, so it is also the only name add checks.
   */
  public static final String[] eventNames = {
      "ColorAdjustmentSettings.CLARITY",
  };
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
  public void Z(Object object) {
    RoxClarityOperation operation = (RoxClarityOperation) object;

    operation.flagAsDirty();
  }

  @Override
  public synchronized void add(Object object) {
    // The cast runs before super.add, so an object of another type throws ClassCastException and
    // is never registered.
    RoxClarityOperation operation = (RoxClarityOperation) object;

    super.add(operation);

    if (activeEvents.contains("ColorAdjustmentSettings.CLARITY")) {
      operation.flagAsDirty();
    }
  }

}
