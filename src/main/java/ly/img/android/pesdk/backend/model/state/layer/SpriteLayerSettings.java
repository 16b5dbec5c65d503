package ly.img.android.pesdk.backend.model.state.layer;

import android.os.Parcel;

import ly.img.android.pesdk.backend.model.state.AbsLayerSettings;

/**
 * Base settings of a sprite layer: a picture placed on the image (an image sticker, an ObviLix
 * text design) that is moved, turned and scaled by touch and drawn live over the preview. The
 * layer handler comes from the subclass's {@link #createHandler()}; placement, rotation, mirroring
 * and colours are kept by each subclass in its own settings values.
 */
public abstract class SpriteLayerSettings extends AbsLayerSettings {

    public SpriteLayerSettings() {
        super();
    }

    /**
     * Subclasses read their own values after this, in the order they wrote them.
     */
    public SpriteLayerSettings(Parcel in) {
        super(in);
    }

    /**
     * Sprites are drawn by their own renderer on every preview frame.
     */
    @Override
    public boolean hasRealTimeUpdate() {
        return true;
    }

    /**
     * Sprite layers have no name of their own.
     */
    @Override
    public String getName() {
        // Null rather than a tool id. Compare TextLayerSettings, whose name is the tool opened on
        // selection.
        return null;
    }

    /**
     * The sprite's texture must be made anew (its source changed to another kind), so the
     * preview is drawn again; the layer handler is built anew on its next use.
     */
    public void notifyTextureDestinationChange() {
        markPreviewDirty();
    }
}
