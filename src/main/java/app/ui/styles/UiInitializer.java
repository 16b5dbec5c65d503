/*
 * Sets the theme in the UiConfigTheme state of the given AssetConfigRegistry to
 * StyleIds.PESDKMobileUIDefaultTheme when constructed.
 */
package app.ui.styles;

import app.state.AssetConfigRegistry;
import ly.img.android.pesdk.ui.model.state.UiConfigTheme;

public class UiInitializer {

    public UiInitializer(final AssetConfigRegistry assetConfigRegistry) {
        assetConfigRegistry.getState(UiConfigTheme.class).setTheme(StyleIds.PESDKMobileUIDefaultTheme);
    }

}
