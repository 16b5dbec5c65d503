package app.state;

import kotlin.reflect.KClass;

import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateObservable;

import app.core.EditorProduct;
import app.core.ToolType;

/**
 * Looks up settings by Java class and observables by Kotlin class. offer takes a tool type and
 * returns a boolean.
 */
public interface AssetConfigRegistry {

  EditorProduct getHandler();

  <StateClass extends Settings<?>> StateClass getSettings(Class<StateClass> classz);

  boolean offer(ToolType tool);

  <StateClass extends StateObservable<?>> StateClass getObservable(KClass<StateClass> classz);
}
