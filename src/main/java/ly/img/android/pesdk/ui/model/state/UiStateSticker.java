package ly.img.android.pesdk.ui.model.state;

import ly.img.android.pesdk.backend.model.state.manager.ImglyState;

/**
 * Simple state for save and display the sticker mode
 */
public class UiStateSticker extends ImglyState {
    /**
     * Starts at 0; the meaning of each mode value is not defined here.
     */
    public int stickerMode = 0;

    /**
     * Gets the sticker mode.
     *
     * @return the sticker mode
     */
    public int getStickerMode() {
        return stickerMode;
    }
}
