/*
 * Flags a sharpness operation as dirty on the ColorAdjustmentSettings.SHARPNESS sync event. The
 * name reaches the base class through getSyncEvents, and l0 does the cast and flag. add flags a
 * newly registered operation when that name is already active.
 */
package app.edit.dirty;

import app.state.EventSynchronizer;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_SHARPNESS;
import ly.img.android.pesdk.backend.operator.rox.RoxSharpnessOperation;

/**
 * Mark the operation as dirty when a state was changed
 */
@Deprecated
public class SharpnessDirtyHandler extends EventSynchronizer implements $EventCall_ColorAdjustmentSettings_SHARPNESS.Synchrony {
  public static final String[] eventNames = {
      "ColorAdjustmentSettings.SHARPNESS",
  };
  /**
   * getEvents returns this empty array, so sharpness changes are only handled on the synchronous
   * path.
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
  public void l0(Object object) {
    RoxSharpnessOperation operation = (RoxSharpnessOperation) object;

    operation.flagAsDirty();
  }

  @Override
  public synchronized void add(Object object) {
    RoxSharpnessOperation operation = (RoxSharpnessOperation) object;

    super.add(operation);

    // This replays an already active SHARPNESS event for an operation added after it, so its
    // output is rebuilt with the current setting.
    if (activeEvents.contains("ColorAdjustmentSettings.SHARPNESS")) {
      operation.flagAsDirty();
    }
  }

}
