package ly.img.android.pesdk.backend.sticker;

import androidx.annotation.Keep;

import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

import app.state.f_2;
import p.a.a.a.c.p.a.a;

/**
 * Event dispatcher of the sticker module.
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
    // A registered subclass wins over its ancestors; otherwise the search moves up one superclass
    // per loop.
    Class<?> accessor = a.a.get(type);
    while (accessor == null) {
      type = type.getSuperclass();
      accessor = a.a.get(type);
      // The loop ends at Object or at the top of the chain, returning null if no class in between
      // is registered.
      if (type == null || type == Object.class) {
        break;
      }
    }
    return accessor;
  }

  @Override
  public void d(f_2 assetConfigRegistry) {
  }
}
