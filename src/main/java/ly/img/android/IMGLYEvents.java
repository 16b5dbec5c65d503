package ly.img.android;

import androidx.annotation.Keep;

import ly.img.android.events.$EventAccessorMap;
import ly.img.android.pesdk.assets.font.basic.FontPackBasic;
import ly.img.android.pesdk.backend.model.config.FontAsset;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.panels.item.FontItem;

import app.state.AssetConfigRegistry;

public class IMGLYEvents extends ImglyEventDispatcher {
    static {
        // The module registries add their entries to $EventAccessorMap when they load; this one
        // loads the overlay and UI registries in turn.
        app.events.accessors.EventAccessorRegistry.accessors.size();
        // s7-sticker: the sticker renderer's show-state subscriber.
        app.events.bindings.StickerEventRegistry.bindingMap.size();
    }

    @Keep
    public IMGLYEvents(StateHandler stateHandler) {
        super(stateHandler);
    }

    /**
     * Returns the accessor registered for the event's runtime class or, failing that, for its
     * nearest superclass that has one. Returns null when nothing is found up to Object.
     */
    @Override
    public Class<?> getEventClass(Object event) {
        Class clazz = event.getClass();
        Class accessorClass = $EventAccessorMap.accessorMap.get(clazz);
        // walk up the class hierarchy until an accessor is registered
        while (accessorClass == null) {
            clazz = clazz.getSuperclass();
            accessorClass = $EventAccessorMap.accessorMap.get(clazz);
            if (clazz == null || clazz == Object.class) {
                break;
            }
        }
        return accessorClass;
    }

    @Override
    public void visit(AssetConfigRegistry assetConfigRegistry) {
        // The font pack's fonts, each under its item's id, which names a font of res/font.
        AssetConfig config = assetConfigRegistry.getState(AssetConfig.class);
        for (FontItem font : FontPackBasic.getFontPack()) {
            config.addAssets(new FontAsset(font.getIdentifier(), font.getIdentifier()));
        }
    }
}
