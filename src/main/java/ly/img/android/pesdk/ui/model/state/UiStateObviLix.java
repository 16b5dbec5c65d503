/*
 * Holds a selected design's name and id plus a link to its UiConfigObviLix. All three start null,
 * and designConfig is set once a StateHandler is attached.
 */
package ly.img.android.pesdk.ui.model.state;

import ly.img.android.pesdk.backend.model.state.manager.ImglyState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

/**
 * Simple state for save and display a selected text
 */
public class UiStateObviLix extends ImglyState {
    public UiConfigObviLix designConfig = null;
    public String designName = null;
    public Integer designId = null;

    @Override
    public void attachStateHandler(StateHandler stateHandler) {
        super.attachStateHandler(stateHandler);
        designConfig = stateHandler.findState(UiConfigObviLix.class);
    }
}
