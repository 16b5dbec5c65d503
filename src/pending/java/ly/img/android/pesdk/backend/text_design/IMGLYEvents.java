/*
 * An event dispatcher of the text design module that resolves accessor classes and registers
 * fonts. f looks up the argument's class, then each superclass, in a static map and returns null
 * if none matches up to Object. d takes the FontAsset config map from the registry, adds nineteen
 * fonts, each as an identifier and a file path under fonts, and then constructs a with the same
 * registry.
 */
package ly.img.android.pesdk.backend.text_design;

import androidx.annotation.Keep;

import ly.img.android.pesdk.backend.model.config.FontAsset;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.linker.ConfigMap;

import app.state.f_2;
import app.obvilix.a;

/**
 * This class will bind the needed font assets and config data of the text design module.
 */
public class IMGLYEvents extends ImglyEventDispatcher {
  /**
   * Instantiates a new events dispatcher.
   *
   * @param stateHandler the state handler
   */
  @Keep
  public IMGLYEvents(StateHandler stateHandler) {
    super(stateHandler);
  }

  @Override
  public Class<?> f(Object firstArgument) {
    // Walks up the class hierarchy until a registered accessor is found.
    Class<?> type = firstArgument.getClass();
    // An exact match on the runtime class skips the loop entirely.
    Class<?> accessor = p.a.a.a.c.r.d.a.a_4.get(type);
    while (accessor == null) {
      type = type.getSuperclass();
      accessor = p.a.a.a.c.r.d.a.a_4.get(type);
      // The stop check follows the lookup, so Object is looked up once before the method returns
      // null on a miss.
      if (type == null || type == Object.class) {
        break;
      }
    }
    return accessor;
  }

  @Override
  public void d(f_2 assetConfigRegistry) {
    ConfigMap fontConfig = assetConfigRegistry.b(AssetConfig.class)
      .J(FontAsset.class);

    // The first argument is the font identifier and the second is its file path; both .ttf and
    // .otf files are used.
    fontConfig.b(new FontAsset("imgly_font_abril_fatface_regular", "fonts/imgly_font_abril_fatface_regular.ttf"));
    fontConfig.b(new FontAsset("imgly_font_amberlight", "fonts/imgly_font_amberlight.otf"));
    fontConfig.b(new FontAsset("imgly_font_handycheera_regular", "fonts/imgly_font_handycheera_regular.otf"));
    // Distinct identifiers may share a file: both hello_sunshine entries load the wolesbro file,
    // which is also registered under its own identifier below.
    fontConfig.b(new FontAsset("imgly_font_hello_sunshine", "fonts/imgly_font_wolesbro.otf"));
    fontConfig.b(new FontAsset("imgly_font_hello_sunshine_italic", "fonts/imgly_font_wolesbro.otf"));
    fontConfig.b(new FontAsset("imgly_font_hello_sunshine_marker", "fonts/imgly_font_permanent_marker.ttf"));
    fontConfig.b(new FontAsset("imgly_font_montserrat_light", "fonts/imgly_font_montserrat_light.otf"));
    fontConfig.b(new FontAsset("imgly_font_ostrich_sans_heavy", "fonts/imgly_font_ostrich_sans_heavy.otf"));
    fontConfig.b(new FontAsset("imgly_font_roboto_black", "fonts/imgly_font_roboto_black.ttf"));
    fontConfig.b(new FontAsset("imgly_font_roboto_light", "fonts/imgly_font_roboto_light.ttf"));
    fontConfig.b(new FontAsset("imgly_font_petit_formal_script", "fonts/imgly_font_petit_formal_script.ttf"));
    fontConfig.b(new FontAsset("imgly_font_rasa_500", "fonts/imgly_font_rasa_500.ttf"));
    fontConfig.b(new FontAsset("imgly_font_rasa_regular", "fonts/imgly_font_rasa_regular.ttf"));
    fontConfig.b(new FontAsset("imgly_font_sue_ellen_francisco", "fonts/imgly_font_sue_ellen_francisco.ttf"));
    fontConfig.b(new FontAsset("imgly_font_ultra", "fonts/imgly_font_ultra.ttf"));
    fontConfig.b(new FontAsset("imgly_font_wolesbro", "fonts/imgly_font_wolesbro.otf"));
    // These three identifiers reuse files already registered above; panton_black_caps, for
    // example, loads the same roboto_black file.
    fontConfig.b(new FontAsset("imgly_font_panton_black_caps", "fonts/imgly_font_roboto_black.ttf"));
    fontConfig.b(new FontAsset("imgly_font_panton_light_caps", "fonts/imgly_font_roboto_light.ttf"));
    fontConfig.b(new FontAsset("imgly_font_summer_font_light", "fonts/imgly_font_sue_ellen_francisco.ttf"));

    // The instance is not kept; it is created with the registry after all the fonts above are
    // added.
    new a(assetConfigRegistry);
  }
}
