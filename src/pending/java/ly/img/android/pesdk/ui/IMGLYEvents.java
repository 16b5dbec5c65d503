/*
 * The event dispatcher of the UI module: d passes the asset registry to a newly constructed b and
 * does not keep it, and f finds the accessor class for an argument by looking up its class, then
 * each superclass, in a.a.
 */
package ly.img.android.pesdk.ui;

import androidx.annotation.Keep;

import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

import app.ui.styles.b;
import p.a.a.a.a.p.a;
import app.state.f_2;

/**
 * Event dispatcher of the UI module.
 */
public class IMGLYEvents extends ImglyEventDispatcher {
  @Keep
  public IMGLYEvents(StateHandler stateHandler) {
    super(stateHandler);
  }

  @Override
  public void d(f_2 assetConfigRegistry) {
    new b(assetConfigRegistry);
  }

  @Override
  public Class<?> f(Object firstArgument) {
    // Walks up the class hierarchy until a registered accessor is found.
    Class<?> type = firstArgument.getClass();
    Class<?> accessor = a.a.get(type);
    while (accessor == null) {
      type = type.getSuperclass();
      accessor = a.a.get(type);
      // Object is looked up before the loop stops, so an argument type with no entry anywhere in
      // its hierarchy gives null.
      if (type == null || type == Object.class) {
        break;
      }
    }
    return accessor;
  }
}
