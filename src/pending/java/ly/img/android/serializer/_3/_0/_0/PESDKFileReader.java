/*
 * Final subclass of IMGLYFileReader that adds nothing and passes its AssetConfigRegistry straight
 * to the parent constructor.
 */
package ly.img.android.serializer._3._0._0;

import app.state.AssetConfigRegistry;

import ly.img.android.serializer._3.IMGLYFileReader;

public final class PESDKFileReader extends IMGLYFileReader {
    public PESDKFileReader(AssetConfigRegistry settingsList) {
        super(settingsList);
    }
}
