package app.state;

import kotlin.reflect.KClass;

import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateObservable;

import app.core.Product;
import app.core.ToolType;

/**
 * Looks up settings by Java class and observables by Kotlin class. supports takes a tool type and
 * returns a boolean.
 */
public interface AssetConfigRegistry {

  Product getProduct();

  <StateClass extends Settings<?>> StateClass getState(Class<StateClass> classz);

  boolean supports(ToolType tool);

  <StateClass extends StateObservable<?>> StateClass getStateByKClass(KClass<StateClass> classz);
}
