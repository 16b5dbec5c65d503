package ly.img.android.pesdk.backend.model.state.manager;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import app.core.Product;
import app.core.ToolType;
import app.state.AssetConfigRegistry;
import app.state.HasStateHandler;

/**
 * Holds one editor's states: takes over the settings of a {@link SettingsList}, creates every
 * other state on first request, and owns the event dispatcher the states report their changes to.
 */
public class StateHandler implements AssetConfigRegistry {

    /**
     * Debug mode is not supported; see StateObservable#notifyChanged.
     */
    public static boolean DEBUG = false;

    public final Product configType;
    public final SettingsList settingsList;
    public final WeakReference<Context> context;
    /**
     * Read without a lock in findState; new states are only put in while holding this map's
     * monitor, so each class gets one instance.
     */
    public final Map<Class<?>, StateObservable<?>> stateModels = new ConcurrentHashMap<>();
    /**
     * Receives every event name and registers every object with subscribers.
     */
    public final ImglyEventDispatcher observers;
    /**
     * Id under which a headless render service holds this handler; null while no service does.
     */
    public Integer renderServiceId = null;

    public StateHandler(@Nullable Context context, @NonNull Product product, @NonNull SettingsList settingsList) {
        // Held weakly, so the handler does not keep the context alive; get() may return null.
        this.context = new WeakReference<>(context);
        this.configType = product;
        this.settingsList = settingsList;
        // Made before any state is attached below, so the dispatcher exists when they attach.
        this.observers = createDispatcher();

        // The settings list's own instances are taken over, so changes made through the handler
        // show in that list too.
        for (Map.Entry<Class<? extends StateObservable<?>>, StateObservable<?>> entry : settingsList.stateObservables.entrySet()) {
            stateModels.put(entry.getKey(), entry.getValue());
        }
        // Attached only after all are stored, so a state attaching can find the others.
        for (StateObservable<?> state : stateModels.values()) {
            state.attachStateHandler(this);
        }
    }

    public StateHandler(@NonNull Context context, @NonNull SettingsList settingsList) {
        this(context, settingsList.getProduct(), settingsList);
    }

    /**
     * Finds the state handler of the editor a (view) context belongs to.
     *
     * @throws StateHandlerNotFoundException when no context on the way holds one
     */
    @NonNull
    public static StateHandler findInContext(@Nullable Context context) throws StateHandlerNotFoundException {
        // Walks the wrapper chain, for example a theme wrapper around the activity that implements
        // HasStateHandler.
        while (context != null) {
            if (context instanceof HasStateHandler) {
                return ((HasStateHandler) context).getStateHandler();
            }
            // A context that is not a wrapper ends the walk.
            context = context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
        }
        throw new StateHandlerNotFoundException();
    }

    public ImglyEventDispatcher createDispatcher() {
        try {
            // The events class needs a public constructor taking a StateHandler; any failure
            // becomes an unchecked exception.
            return (ImglyEventDispatcher) SettingsList.eventsClass.getConstructor(StateHandler.class).newInstance(this);
        } catch (Exception e) {
            throw new RuntimeException("Can't create the event dispatcher " + SettingsList.eventsClass, e);
        }
    }

    /**
     * The class a state of the given class is made of.
     */
    public static Class<?> resolveStateClass(Product product, Class<?> stateClass) {
        // The abstract save settings (EditorSaveState reads them) are the photo editor's.
        if (stateClass == ly.img.android.pesdk.backend.model.state.SaveSettings.class) {
            return ly.img.android.pesdk.backend.model.state.PhotoEditorSaveSettings.class;
        }
        return stateClass;
    }

    /**
     * The class a state of the given class is stored under.
     */
    public static Class<?> resolveKeyClass(Class<?> stateClass) {
        // Stored under the photo editor's save settings, as the shop's settings list holds them.
        if (stateClass == ly.img.android.pesdk.backend.model.state.SaveSettings.class) {
            return ly.img.android.pesdk.backend.model.state.PhotoEditorSaveSettings.class;
        }
        return stateClass;
    }

    /**
     * Returns the state of the given class, created and attached on the first request.
     */
    @SuppressWarnings("unchecked")
    public <StateClass extends StateObservable<?>> StateClass findState(@NonNull Class<StateClass> stateClass) {
        // SaveSettings and PhotoEditorSaveSettings share one key, so both lookups return the same
        // instance.
        Class<?> key = resolveKeyClass(stateClass);
        StateObservable<?> state = stateModels.get(key);
        // Double-checked: the common path reads the concurrent map without locking; the second
        // read under the lock keeps two threads from both creating one state.
        if (state == null) {
            synchronized (stateModels) {
                state = stateModels.get(key);
                if (state == null) {
                    try {
                        // The class needs a public no-argument constructor.
                        state = (StateObservable<?>) resolveStateClass(configType, stateClass).getConstructor().newInstance();
                    } catch (Exception e) {
                        throw new RuntimeException("StateClass: \"" + stateClass + "\" can't be created", e);
                    }
                    // Stored before attaching, so a state that looks itself up while attaching
                    // finds this instance.
                    stateModels.put(key, state);
                    state.attachStateHandler(this);
                    if (state instanceof Settings) {
                        // A made setting joins the settings list too, which is what the handler
                        // hands on (the camera's captured source to the editor it opens).
                        synchronized (settingsList) {
                            settingsList.stateObservables.put((Class) key, state);
                        }
                        // Its starting values become the base of the undo history.
                        ((Settings<?>) state).initRevertState();
                    }
                }
            }
        }
        return (StateClass) state;
    }

    /**
     * Creates a new, unattached settings object (a layer, for example) of the given class, or of
     * the class the product puts in its place, through the constructor that takes the arguments.
     */
    @SuppressWarnings("unchecked")
    public <StateClass extends Settings<?>> StateClass createSettingsModel(@NonNull Class<StateClass> modelClass, Object... args) {
        Class<?> resolved = resolveStateClass(configType, modelClass);
        // The first constructor whose parameters fit is used. Reflection gives no fixed order, so
        // two overloads that both fit may be picked either way.
        for (java.lang.reflect.Constructor<?> constructor : resolved.getConstructors()) {
            Class<?>[] types = constructor.getParameterTypes();
            if (types.length != args.length) continue;
            boolean fits = true;
            for (int i = 0; i < types.length && fits; i++) {
                // A null argument fits any non-primitive parameter. A boxed argument never fits a
                // primitive one, because int.class.isInstance(Integer) is false.
                fits = args[i] == null ? !types[i].isPrimitive() : types[i].isInstance(args[i]);
            }
            if (fits) {
                try {
                    return (StateClass) constructor.newInstance(args);
                } catch (Exception e) {
                    throw new RuntimeException("Settings: \"" + modelClass + "\" can't be created", e);
                }
            }
        }
        throw new RuntimeException("Settings: \"" + modelClass + "\" has no constructor for the given arguments");
    }

    /**
     * Kotlin's index form: {@code handler[LoadState::class]}.
     */
    public <StateClass extends StateObservable<?>> StateClass get(@NonNull KClass<StateClass> stateClass) {
        // Lets Kotlin write handler[LoadState::class].
        return findState(JvmClassMappingKt.getJavaClass(stateClass));
    }

    /**
     * Returns the state named by its class name, or null when no such class exists.
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public <StateClass extends StateObservable<?>> StateClass getSetting(@NonNull String key, @NonNull Class<StateClass> type) {
        try {
            // An existing class that is not a subtype of type also gives null.
            Class<?> stateClass = Class.forName(key);
            if (type.isAssignableFrom(stateClass)) {
                return (StateClass) findState((Class<StateClass>) stateClass);
            }
        } catch (ClassNotFoundException ignored) {
        }
        return null;
    }

    @Override
    public Product getProduct() {
        return configType;
    }

    @Override
    public <StateClass extends Settings<?>> StateClass getState(Class<StateClass> stateClass) {
        return findState(stateClass);
    }

    @Override
    public boolean supports(ToolType tool) {
        return configType.supports(tool);
    }

    @Override
    public <StateClass extends StateObservable<?>> StateClass getStateByKClass(KClass<StateClass> stateClass) {
        return findState(JvmClassMappingKt.getJavaClass(stateClass));
    }

    /**
     * Thrown when a context belongs to no editor.
     */
    /**
     * A settings list of the editor's current settings, handed back with the editor's result.
     */
    @SuppressWarnings("unchecked")
    public SettingsList createSettingsListDump() {
        // Only Settings go in; runtime states stay with the handler. The map is new, but its
        // values are the live instances.
        HashMap<Class<? extends StateObservable<?>>, StateObservable<?>> settings = new HashMap<>();
        for (Map.Entry<Class<?>, StateObservable<?>> entry : stateModels.entrySet()) {
            if (entry.getValue() instanceof Settings) {
                settings.put((Class<? extends StateObservable<?>>) entry.getKey(), entry.getValue());
            }
        }
        return new SettingsList(configType, settings);
    }

    /**
     * Unchecked, so callers need not declare it.
     */
    public static class StateHandlerNotFoundException extends RuntimeException {
        public StateHandlerNotFoundException() {
            super("The context belongs to no editor with a StateHandler");
        }
    }
}
