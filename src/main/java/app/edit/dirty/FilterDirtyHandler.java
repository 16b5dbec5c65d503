/*
 * Marks a filter operation as dirty when the filter choice or its intensity event is delivered. E
 * and o do the same cast and flag. add flags a new operation immediately if either name is already
 * active, so a freshly added filter picks up earlier changes.
 */
package app.edit.dirty;

import app.state.EventSynchronizer;
import ly.img.android.events.$EventCall_FilterSettings_FILTER;
import ly.img.android.events.$EventCall_FilterSettings_INTENSITY;
import ly.img.android.pesdk.backend.operator.rox.RoxFilterOperation;

/**
 * Mark the operation as dirty when a state was changed
 */
@Deprecated
public class FilterDirtyHandler extends EventSynchronizer implements $EventCall_FilterSettings_INTENSITY.Synchrony, $EventCall_FilterSettings_FILTER.Synchrony {
  public static final String[] eventNames = {
      "FilterSettings.INTENSITY",
      "FilterSettings.FILTER",
  };
  /**
   * Kept empty, so every name in eventNames is handled through the synchronous path only.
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
  public void E(Object object) {
    RoxFilterOperation operation = (RoxFilterOperation) object;

    operation.flagAsDirty();
  }

  @Override
  public void o(Object object) {
    RoxFilterOperation operation = (RoxFilterOperation) object;

    operation.flagAsDirty();
  }

  @Override
  public synchronized void add(Object object) {
    RoxFilterOperation operation = (RoxFilterOperation) object;

    super.add(operation);

    // With the short-circuit ||, a single flag call covers the case where both names are active,
    // for example a filter change followed by an intensity change.
    if (activeEvents.contains("FilterSettings.FILTER") ||
        activeEvents.contains("FilterSettings.INTENSITY")) {
      operation.flagAsDirty();
    }
  }

}
