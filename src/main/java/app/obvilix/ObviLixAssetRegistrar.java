/*
 * Registers a fixed set of objects from the text_design.layout packages with the AssetConfig
 * state, in one addAssets call made from the constructor. Building an instance is what performs
 * the registration. The object keeps no fields afterwards, so its only effect is on the
 * AssetConfig that the given registry returns.
 */
package app.obvilix;

import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.text_design.layout.ObviLixBlocks;
import ly.img.android.pesdk.backend.text_design.layout.ObviLixBlocksCondensed;
import ly.img.android.pesdk.backend.text_design.layout.ObviLixBlocksLight;
import ly.img.android.pesdk.backend.text_design.layout.ObviLixCelebrate;
import ly.img.android.pesdk.backend.text_design.layout.ObviLixCelebrateSimple;
import ly.img.android.pesdk.backend.text_design.layout.ObviLixEqualWidth;
import ly.img.android.pesdk.backend.text_design.layout.ObviLixEqualWidthFat;
import ly.img.android.pesdk.backend.text_design.layout.ObviLixMasked;
import ly.img.android.pesdk.backend.text_design.layout.ObviLixMaskedBadge;
import ly.img.android.pesdk.backend.text_design.layout.ObviLixMaskedSpeechBubble;
import ly.img.android.pesdk.backend.text_design.layout.ObviLixMaskedSpeechBubbleComic;
import ly.img.android.pesdk.backend.text_design.layout.ObviLixMultiline;
import ly.img.android.pesdk.backend.text_design.layout.ObviLixParticles;
import ly.img.android.pesdk.backend.text_design.layout.ObviLixRotated;
import ly.img.android.pesdk.backend.text_design.layout.ObviLixSunshine;
import ly.img.android.pesdk.backend.text_design.layout.ObviLixWatercolor;
import ly.img.android.pesdk.backend.text_design.layout.legacy.ObviLixBlocksLight_V3_5_0;
import ly.img.android.pesdk.backend.text_design.layout.legacy.ObviLixSunshine_V3_5_0;

import app.state.AssetConfigRegistry;

public class ObviLixAssetRegistrar {

  /**
   * The registry must be non-null, since getState is called on it right away. Each construction
   * submits the whole list again, and nothing here checks what is already registered.
   */
  public ObviLixAssetRegistrar(final AssetConfigRegistry assetConfigRegistry) {
    // Eighteen objects go in as arguments of this single call. Six of them (Blocks, Celebrate,
    // EqualWidth, Masked, MaskedSpeechBubble and Sunshine) get an explicit string ID plus their
    // class's Companion FONTS, and only Blocks and Celebrate also get BANDEROLES. The other twelve
    // use no-argument constructors.
    assetConfigRegistry.getState(AssetConfig.class).addAssets(
        new ObviLixBlocks("imgly_text_design_blocks", ObviLixBlocks.Companion.getFONTS(),
            ObviLixBlocks.Companion.getBANDEROLES()),
        new ObviLixBlocksCondensed(),
        new ObviLixBlocksLight(),
        new ObviLixBlocksLight_V3_5_0(),
        new ObviLixCelebrate("imgly_text_design_celebrate", ObviLixCelebrate.Companion.getFONTS(),
            ObviLixCelebrate.Companion.getBANDEROLES()),
        new ObviLixCelebrateSimple(),
        new ObviLixEqualWidth("imgly_text_design_equal_width", ObviLixEqualWidth.Companion.getFONTS()),
        new ObviLixEqualWidthFat(),
        new ObviLixMasked("imgly_text_design_masked", ObviLixMasked.Companion.getFONTS()),
        new ObviLixMaskedBadge(),
        new ObviLixMaskedSpeechBubble("imgly_text_design_masked_speech_bubble",
            ObviLixMaskedSpeechBubble.Companion.getFONTS()),
        new ObviLixMaskedSpeechBubbleComic(),
        new ObviLixMultiline(),
        new ObviLixParticles(),
        new ObviLixRotated(),
        new ObviLixSunshine("imgly_text_design_sunshine", ObviLixSunshine.Companion.getFONTS()),
        new ObviLixSunshine_V3_5_0(),
        new ObviLixWatercolor()
    );
  }
}
