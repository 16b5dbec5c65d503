/*
 * Holds the selected text with its color, background color and alignment, each null until set.
 * When a StateHandler is attached, it looks up the handler's UiConfigText and keeps it.
 */
package ly.img.android.pesdk.ui.model.state;

import android.graphics.Paint;

import ly.img.android.pesdk.backend.model.state.manager.ImglyState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

/**
 * Simple state for save and display the selected text
 */
public class UiStateText extends ImglyState {
    public String text = null;
    public UiConfigText textConfig = null;
    public Integer color = null;
    public Integer backgroundColor = null;
    public Paint.Align alignment = null;

    @Override
    public void attachStateHandler(StateHandler stateHandler) {
        super.attachStateHandler(stateHandler);
        textConfig = stateHandler.findState(UiConfigText.class);
    }
}
