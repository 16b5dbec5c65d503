package ly.img.android;

import androidx.annotation.Keep;

import ly.img.android.events.$EventAccessorMap;
import ly.img.android.pesdk.assets.font.basic.FontPackBasic;
import ly.img.android.pesdk.backend.filter.DuotoneFilterAsset;
import ly.img.android.pesdk.backend.filter.FilterAsset;
import ly.img.android.pesdk.backend.model.config.FontAsset;
import ly.img.android.pesdk.backend.model.config.OverlayAsset;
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
        // the sticker renderer's show-state subscriber.
        app.events.bindings.StickerEventRegistry.bindingMap.size();
        // the filter list's intensity handler.
        app.ui.filter.ImageFilterAccessorRegistry.eventAccessorMap.size();
        // the frame tool's panels, settings and layer (it loads editor.events.registry).
        editor.frame.registry.FrameAccessorRegistry.panelAccessors.size();
        // the text-design layer's show-state and flip subscriber.
        app.events.ObviLixEventRegistry.classMap.size();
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
        // the assets of the filter and overlay packs' items, under the items' ids (the
        // duotone filters' dark and light colours).
        config.addAssets(FilterAsset.NONE,
            new DuotoneFilterAsset("imgly_duotone_desert", 0xFF4A2C17, 0xFFF2D7A6),
            new DuotoneFilterAsset("imgly_duotone_ocean", 0xFF0B2545, 0xFF8EE3EF),
            OverlayAsset.Companion.getNONE());
        // the text designs' fonts, each under its id, which names a font of res/font.
        config.addAssets(
            new FontAsset("imgly_font_montserrat_light", "imgly_font_montserrat_light"),
            new FontAsset("imgly_font_permanent_marker", "imgly_font_permanent_marker"),
            new FontAsset("imgly_font_wolesbro", "imgly_font_wolesbro"),
            new FontAsset("imgly_font_ultra", "imgly_font_ultra"),
            new FontAsset("imgly_font_bungee_inline", "imgly_font_bungee_inline"),
            new FontAsset("imgly_font_petit_formal_script", "imgly_font_petit_formal_script"));
        // the fonts of the other text designs, each under its id, which names a font of res/font.
        config.addAssets(
            new FontAsset("imgly_font_campton_bold", "imgly_font_campton_bold"),
            new FontAsset("imgly_font_ostrich_sans_heavy", "imgly_font_ostrich_sans_heavy"),
            new FontAsset("imgly_font_ostrich_sans_bold", "imgly_font_ostrich_sans_bold"),
            new FontAsset("imgly_font_ostrich_sans_black", "imgly_font_ostrich_sans_black"),
            new FontAsset("imgly_font_handycheera_regular", "imgly_font_handycheera_regular"),
            new FontAsset("imgly_font_rasa_regular", "imgly_font_rasa_regular"),
            new FontAsset("imgly_font_rasa_500", "imgly_font_rasa_500"),
            new FontAsset("imgly_font_amberlight", "imgly_font_amberlight"),
            new FontAsset("imgly_font_sue_ellen_francisco", "imgly_font_sue_ellen_francisco"),
            new FontAsset("imgly_font_galano_grotesque_bold", "imgly_font_galano_grotesque_bold"),
            new FontAsset("imgly_font_roboto_black", "imgly_font_roboto_black"),
            new FontAsset("imgly_font_roboto_light", "imgly_font_roboto_light"),
            new FontAsset("imgly_font_roboto_black_italic", "imgly_font_roboto_black_italic"),
            new FontAsset("imgly_font_roboto_light_italic", "imgly_font_roboto_light_italic"),
            new FontAsset("imgly_font_abril_fatface_regular", "imgly_font_abril_fatface_regular"));
        // every text design, as ObviLixAssetRegistrar lists them.
        new app.obvilix.ObviLixAssetRegistrar(assetConfigRegistry);
    }
}
