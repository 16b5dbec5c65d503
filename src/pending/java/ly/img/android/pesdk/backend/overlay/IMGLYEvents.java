/*
 * An event dispatcher that resolves accessor classes for event arguments and registers blend mode
 * assets. f looks up the argument's runtime class in a static map, then each superclass in turn,
 * until it finds an entry or reaches Object. d takes the BlendModeAsset config map from the asset
 * registry and adds nine entries, each built from a mode's a() value and the mode itself.
 */
package ly.img.android.pesdk.backend.overlay;

import androidx.annotation.Keep;

import ly.img.android.pesdk.backend.model.config.BlendModeAsset;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.linker.ConfigMap;

import app.export.a;
import app.state.f_2;

/**
 * Registers the blend mode assets of the overlay module.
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
    Class<?> accessor = p.a.a.a.c.m.b.a.a.get(type);
    while (accessor == null) {
      type = type.getSuperclass();
      accessor = p.a.a.a.c.m.b.a.a.get(type);
      // The check comes after the lookup, so Object is still looked up once before stopping; a
      // String argument with no entry checks String, then Object, and returns null.
      if (type == null || type == Object.class) {
        break;
      }
    }
    return accessor;
  }

  @Override
  public void d(f_2 assetConfigRegistry) {
    ConfigMap blendModeConfig = assetConfigRegistry.b(AssetConfig.class)
      .J(BlendModeAsset.class);

    // Modes are added in this fixed order, each with the same constructor pattern.
    a mode = a.NORMAL;
    blendModeConfig.b(new BlendModeAsset(mode.a(), mode));
    mode = a.SCREEN;
    blendModeConfig.b(new BlendModeAsset(mode.a(), mode));
    mode = a.DARKEN;
    blendModeConfig.b(new BlendModeAsset(mode.a(), mode));
    mode = a.LIGHTEN;
    blendModeConfig.b(new BlendModeAsset(mode.a(), mode));
    mode = a.OVERLAY;
    blendModeConfig.b(new BlendModeAsset(mode.a(), mode));
    mode = a.MULTIPLY;
    blendModeConfig.b(new BlendModeAsset(mode.a(), mode));
    mode = a.COLOR_BURN;
    blendModeConfig.b(new BlendModeAsset(mode.a(), mode));
    mode = a.HARD_LIGHT;
    blendModeConfig.b(new BlendModeAsset(mode.a(), mode));
    mode = a.SOFT_LIGHT;
    blendModeConfig.b(new BlendModeAsset(mode.a(), mode));
  }
}
