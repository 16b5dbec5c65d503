package ly.img.android.pesdk.backend.model.state.manager;

import android.os.Parcel;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.Product;
import app.sdk.core.parcel.Parcels;
import app.gesture.touch.LockedList;
import kotlin.jvm.JvmClassMappingKt;
import app.state.AssetConfigRegistry;
import app.state.TouchListener;

import java.lang.ref.WeakReference;

import kotlin.reflect.KClass;

/**
 * Abstract Base class for an Observable object that can dispatch update events.
 */
public abstract class StateObservable<EventEnum extends Enum<?>> {
  /**
   * Listeners are kept in a LockedList, so adding and removing goes through its own locking;
   * addCallback and removeCallback also synchronize on this object.
   */
  public ObserverList callbacks = new ObserverList();
  public boolean attached = false;
  /** @internal */
  public Product configType = Product.UNKNOWN;

  /**
   * Held weakly, so a state never keeps its registry or handler alive; every use must allow get()
   * to return null once the handler is collected.
   */
  public WeakReference<AssetConfigRegistry> handlerRef = new WeakReference<>(null);

  /** @internal */
  @Deprecated
  @SuppressWarnings("unused")
  public StateObservable(@SuppressWarnings("rawtypes") Class<? extends Enum> previewUpdateEvents) {
  }

  /**
   * Default constructor.
   */
  public StateObservable() {
  }

  /**
   * StateObservable(@Nullable Parcel in)
   *
   * @param in Parcel Basic Container object for overwriting transferring Data.
   */
  public StateObservable(@Nullable Parcel in) {
    // A null parcel leaves all fields at their defaults; otherwise the fields are read first and
    // the config type last, so writing must keep that same order.
    if (in != null) {
      Parcels.read(getClass(), in);
      configType = (Product)in.readSerializable();
    }
  }

  /**
   * Check if this object is frozen. Objects get frozen if the content is static and would not change at render time.
   * A frozen object can not have an update callback.
   *
   * @return Boolean
   */
  public boolean isFrozen() {
    return false;
  }

  /**
   * To add an new callback.
   * A frozen object can not have an update callback.
   *
   * @param listener the listener to add
   */
  synchronized public void addCallback(@NonNull TouchListener listener) {
    // A frozen object logs a warning and ignores the listener instead of failing, whereas
    // removeCallback throws for the same case.
    if (isFrozen()) {
      Log.w("Settings", this.getClass().getName() + " Object is frozen and can not have an callback");
    } else {
      callbacks.touch(listener);
    }
  }

  /**
   * To remove an callback.
   * Once the StateObserver should not get an update event it should be removed.
   *
   * @param listener the listener to remove
   */
  synchronized public void removeCallback(@NonNull TouchListener listener) {
    if (isFrozen()) {
      throw new RuntimeException(this.getClass().getName() + " is frozen and can not have an callback");
    } else {
      callbacks.lock.lock();
      callbacks.items.remove(listener);
      callbacks.lock.unlock();
    }
  }

  /**
   * This functions dispatches an update event to all connected observers.
   *
   * @param handlerEvent the event what was changed
   */
  public void notifyChanged(@Nullable String handlerEvent) {
    // Frozen or unattached objects drop the event silently, so listeners are never called before
    // attachStateHandler has run.
    if (isFrozen()) {
      return;
    }

    StateHandler stateHandler = getStateHandler();
    if (stateHandler == null) {
      return;
    }
    // A null event still reaches the local callbacks but is not recorded on the handler's
    // observers.
    if (handlerEvent != null) {
      stateHandler.observers.addEvent(handlerEvent);
      // Debug mode is not supported
      if (StateHandler.DEBUG) {
        // Reaching this line always throws a NullPointerException, so any event fails whenever
        // StateHandler.DEBUG is on.
        throw null;
      }
    }

    for (TouchListener observer : callbacks) {
      observer.onEventName(handlerEvent);
    }
  }

  /**
   * Returns the current state Handler.
   *
   * @return State Handler
   */
  public StateHandler getStateHandler() {
    // Gives null both when the reference was cleared and when the registry is only a plain
    // AssetConfigRegistry such as a SettingsList.
    AssetConfigRegistry stateHandler = getHandler();
    return stateHandler instanceof StateHandler ? (StateHandler)stateHandler : null;
  }

  /**
   * Returns the handler, the BaseState is attached to.
   *
   * @return StateHandler or the SettingsList the Settings of this state is attached.
   */
  public AssetConfigRegistry getHandler() {
    return handlerRef.get();
  }


  /**
   * Returns an other State like ImageStateSettings from an existing StateHandler instance.
   *
   * <code>
   * TransformSettings transformState = stateHandler.findState(TransformSettings.class);
   * </code>
   *
   * @param <StateClass> usually an class of an Observable
   * @param stateClazz   usually an class of an Observable
   * @return an object of an type of Observable
   */
  @SuppressWarnings("unchecked")
  public <StateClass extends StateObservable<?>> StateClass findState(@NonNull Class<StateClass> stateClazz)
          throws StateUnbindedException {

    StateClass state = null;
    AssetConfigRegistry handler = handlerRef.get();

    // The lookup order matters: a StateHandler answers every class, Settings types come from the
    // registry, a SettingsList builds other models, and anything else gets a fresh unattached
    // instance.
    if (handler == null) {
      throw new StateUnbindedException();
    } else if (handler instanceof StateHandler) {
      return ((StateHandler)handler).findState(stateClazz);
    } else if (Settings.class.isAssignableFrom(stateClazz)) {
      return (StateClass) handler.getState((Class) stateClazz);
    } else if (handler instanceof SettingsList) {
      return ((SettingsList)handler).getOrCreateState(stateClazz);
    }

    try {
      // The fallback instance is never attached to the handler, so it shares no state with the
      // rest of the editor.
      state = stateClazz.newInstance();
    } catch (IllegalAccessException e) {
      throw new RuntimeException(e);
    } catch (InstantiationException e) {
      throw new RuntimeException(e);
    }

    return state;
  }

  /**
   * @see #findState(Class)
   *
   * @param stateClass KClass to type of state
   * @return an object of the type of StateClass
   */
  @SuppressWarnings({"WeakerAccess", "unchecked"})
  public <StateClass extends StateObservable<?>> StateClass findStateByKClass(@NonNull KClass<StateClass> stateClass) {
    return findState(JvmClassMappingKt.getJavaClass(stateClass));
  }

  /**
   * Get the boolean value of the Setting State
   * in the best kind how it knows.
   *
   * @param key The key of an setting
   * @return The setting value
   * @throws StateUnbindedException is throwed if this object is not connected to an AssetConfigRegistry
   **/
  public boolean getBooleanSetting(@NonNull String key) throws StateUnbindedException {
    AssetConfigRegistry assetConfigRegistry = handlerRef.get();
    if (assetConfigRegistry == null) {
      throw new StateUnbindedException();
    }
    if (assetConfigRegistry instanceof StateHandler) {
      // Outside a StateHandler the answer is always false, as it is for any state under the key
      // that is not a Settings.
      StateObservable state = ((StateHandler)assetConfigRegistry).getSetting(key, StateObservable.class);

      if (state instanceof Settings) {
        return ((Settings)state).isValid();
      } else {
        return false;
      }

    } else {
      return false;
    }
  }

  /**
   * Check if the BaseState is attached to a StateHandler or just to an AssetConfigRegistry like an SettingList
   *
   * @return Boolean
   */
  public boolean isBoundToHandler() {
    return getHandler() instanceof StateHandler;
  }

  /**
   * To attach an Settings object to an AssetConfigRegistry like an SettingList
   * This function is called by the ConfigRegistry to make sure the object is correct connected.
   *
   * @param assetConfigRegistry for connect Settings with
   */
  public void attach(@NonNull AssetConfigRegistry assetConfigRegistry) {
    // The config type may be set once and then confirmed; moving from a known type to a different
    // one throws so settings of two products never mix.
    Product other = this.configType;
    this.configType = assetConfigRegistry.getProduct();

    if (other != Product.UNKNOWN && configType != other) {
      throw new IllegalArgumentException("Mixed Settings, found " + other + " Settings in " + configType + " config");
    }

    // Only attach sets the attached flag; attachStateHandler leaves it as it was.
    attached = true;
    handlerRef = new WeakReference<>(assetConfigRegistry);
    onAttached();
  }

  /**
   * To attach an Settings object to an StateHandler.
   * This function is called by the StateHandler to make sure the object is correct connected.
   *
   * @param stateHandler for connect Settings with
   */
  public void attachStateHandler(@NonNull StateHandler stateHandler) {
    Product other = this.configType;
    this.configType = stateHandler.configType;

    if (other != Product.UNKNOWN && configType != other) {
      throw new IllegalArgumentException("Mixed Settings, found " + other + " Settings in " + configType + " config");
    }

    // onAttached runs before the state is registered with the handler's observers, so overrides
    // must not depend on that registration.
    handlerRef = new WeakReference<>(stateHandler);
    onAttached();
    stateHandler.observers.dispatch(this);
  }

  /**
   * Called by attach and attachStateHandler on the end of the attachment Event.
   */
  public void onAttached() {
    //do nothing
  }

  /**
   * Returns the configType associated with this Settings
   *
   * @return ConfigType
   */
  public final Product getConfigType() {
    // When the type is still UNKNOWN this reads through the handler and throws a
    // NullPointerException if the state has never been attached or the handler was collected.
    return configType != Product.UNKNOWN
            ? configType
            : getHandler().getProduct();
  }

  /**
   * Just an simple ObserverList
   */
  public static final class ObserverList extends LockedList<TouchListener> {
  }

  /**
   * Exception should be throw than there are any Errors with the connection and the StateHandler or a group of that
   */
  public static class StateUnbindedException extends RuntimeException {

    /**
     * Default constructor.
     */
    public StateUnbindedException() {
      super("This stateClass model must be attach to a StateHandler before you can call this action");
    }
  }
}
