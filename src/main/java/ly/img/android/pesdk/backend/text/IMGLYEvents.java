package ly.img.android.pesdk.backend.text;

import androidx.annotation.Keep;

import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

import app.state.AssetConfigRegistry;
import app.events.accessor.EventAccessorRegistry;

/**
 * Event dispatcher of the text module.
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
  public void visit(AssetConfigRegistry assetConfigRegistry) {

  }

  @Override
  public Class<?> getEventClass(Object firstArgument) {
    // Walks up the class hierarchy until a registered accessor is found.
    Class<?> type = firstArgument.getClass();
    // A registered subclass wins over its ancestors; otherwise the search moves up one superclass
    // per loop.
    Class<?> accessor = EventAccessorRegistry.accessors.get(type);
    while (accessor == null) {
      type = type.getSuperclass();
      accessor = EventAccessorRegistry.accessors.get(type);
      // The loop ends at Object or at the top of the chain, returning null if no class in between
      // is registered.
      if (type == null || type == Object.class) {
        break;
      }
    }
    return accessor;
  }
}
