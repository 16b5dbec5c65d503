package ly.img.android.pesdk.backend.model.state.manager;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ly.img.android.pesdk.backend.model.state.AssetConfig;

import app.state.EventSink;
import app.state.AssetConfigRegistry;
import app.core.ToolType;
import app.core.StringIds;
import app.core.AppContext;
import app.core.Product;

public class SettingsList implements Parcelable, AssetConfigRegistry {


    public static final Parcelable.Creator<SettingsList> CREATOR = new Parcelable.Creator<SettingsList>() {
        @Override
        public SettingsList createFromParcel(Parcel in) {
            return new SettingsList(in);
        }

        @Override
        public SettingsList[] newArray(int size) {
            return new SettingsList[size];
        }
    };

    public static final Class<? extends EventSink> eventsClass;
    public final Product moduleType;

    static {

        // The module package is tried before the app package; the first class found wins.
        final String[] pkgNames = new String[]{
                AppContext.getResources().getString(StringIds.imgly_pesdk_module_package),
                AppContext.getContext().getPackageName()
        };

        Class<? extends EventSink> foundClass = null;
        for (String pkgName : pkgNames) {
            String className = pkgName + ".IMGLYEvents";
            try {
                foundClass = (Class<? extends EventSink>) Class
                        .forName(className);
                break;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        if (foundClass == null) {
            // The message names PESDKEvents although the lookup uses IMGLYEvents.
            throw new RuntimeException("Could not find class \"" + pkgNames[0] + ".PESDKEvents\" " +
                    "\nPlease add \"proguardFiles getDefaultProguardFile('proguard-android.txt'), " +
                    "'proguard-rules.pro'\" to your build config and try again.\n" +
                    "If this is not working add \"-keep " + pkgNames[0] + ".PESDKEvents\" to your proguard rules");
        }
        eventsClass = foundClass;
    }

    /**
     * This SettingsList registry every {@link StateObservable}.
     * Every instance of this Map is an independent object.
     */
    public Map<Class<? extends StateObservable<?>>, StateObservable<?>> stateObservables;

    /**
     * Instantiates a new SettingsList.
     */
    @Deprecated
    public SettingsList() {
        this(Product.PESDK);
    }

    public SettingsList(Product editorType) {
        moduleType = editorType;
        stateObservables = new ConcurrentHashMap<>();

        try {
            // The events set is built with a null handler only to register its listeners on this
            // list; reflection errors are printed and the list stays without events.
            EventSink eventList = eventsClass.getConstructor(StateHandler.class).newInstance((StateHandler) null);
            //noinspection unchecked
            eventList.visit(this);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }


    }

    /**
     * Instantiates a new SettingsList.
     */
    public SettingsList(Product type, HashMap<Class<? extends StateObservable<?>>, StateObservable<?>> settings) {
        moduleType = type;
        stateObservables = settings;
    }


    public SettingsList(Parcel in) {
        //noinspection unchecked
        moduleType = (Product) in.readSerializable();
        Parcel parcel = Parcel.obtain();
        FileInputStream fis = null;
        try {
            // The state is not stored in the Parcel but in a temp file whose File object is passed
            // in it; this depends on writeToParcel having run in the same process and file system.
            File file = (File) in.readSerializable();
            if (file == null) {
                throw new IOException("No settings file in parcel");
            }
            fis = new FileInputStream(file);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            int bufferSize = 1024 * 16;
            byte[] buffer = new byte[bufferSize];

            int len;
            while ((len = fis.read(buffer, 0, bufferSize)) != -1) {
                baos.write(buffer, 0, len);
            }
            baos.flush();

            byte[] bytes = baos.toByteArray();
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);

            // count is the number of all observables at write time, but only Settings entries were
            // written, so reading can go past the written data when other observables existed.
            int count = parcel.readInt();
            HashMap<Class<? extends StateObservable<?>>, StateObservable<?>> stateMap = new HashMap<>(count);
            for (int i = 0; i < count; i++) {
                Class settingsClass = (Class<? extends StateObservable<?>>) parcel.readSerializable();
                if (settingsClass != null) {
                    Settings<?> settings = parcel.readParcelable(settingsClass.getClassLoader());
                    stateMap.put(settingsClass, settings);
                }
            }
            stateObservables = new HashMap<>(stateMap);

            // All observables are attached before any revert state is set, so initRevertState can
            // look up HistoryState among them.
            for (StateObservable<?> obs : stateMap.values()) {
                obs.attach(this);
            }
            for (StateObservable<?> obs : stateMap.values()) {
                if (obs instanceof Settings) {
                    ((Settings<?>) obs).initRevertState();
                }
            }
            fis.close();


        } catch (IOException e) {
            e.printStackTrace();

            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ignored) {
                }
            }
            // On a read error the list starts empty and states are created again on demand.
            stateObservables = new HashMap<>();
        }
        parcel.recycle();
    }


    @Override
    public Product getProduct() {
        return moduleType;
    }

    /**
     * Gets the settings state of the given class.
     *
     * @param <StateClass> the type parameter of the extend of a Settings
     * @return the registered Settings state of the given class
     */
    @SuppressWarnings("unchecked")
    @Override
    public <StateClass extends Settings<?>> StateClass getState(Class<StateClass> key) {
        return getOrCreateState(key);

    }

    /**
     * Supports boolean.
     * So an editor instance can check if the given module is supported
     *
     * @param type the module type
     * @return true if the module is supported
     */
    @Override
    public boolean supports(ToolType type) {
        return moduleType.supports(type);
    }

    /**
     * This method does return the wanted State object. If the State(StateClass) has
     * not created and the Class object argument class is register
     * the framework will try to create a State(StateClass) object from the Class object argument.
     * Every StateClass instance that has created will bleed the same instance.
     * With that way only sub classes will be registered.
     *
     * @param kClass the name class of the specific StateClass Class. To separate the SettingList to
     *               the main features, the StateClass and the kClass are different
     * @param <T>    is the typeOf StatClass to get a more specific StateClass then the receiver
     * @return the state object as kClass subclass instance
     */
    @SuppressWarnings("unchecked")
    @Override
    public synchronized <T extends StateObservable<?>> T
    getStateByKClass(KClass<T> kClass) {
        return getOrCreateState(JvmClassMappingKt.getJavaClass(kClass));
    }

    public AssetConfig getAssetConfig() {
        return getOrCreateState(AssetConfig.class);
    }

    /**
     * This method does return the wanted State object. If the State(StateClass) has
     * not created and the Class object argument class is register
     * the framework will try to create a State(StateClass) object from the Class object argument.
     * Every StateClass instance that has created will bleed the same instance.
     * With that way only sub classes will be registered.
     *
     * @param StateClass the name class of the specific StateClass Class. To separate the SettingList to
     *                   the main features, the StateClass and the kClass are different
     * @param <T>        is the typeOf StatClass to get a more specific StateClass then the receiver
     * @return the state object as kClass subclass instance
     */
    @SuppressWarnings("unchecked")
    public synchronized <StateClass extends StateObservable<?>> StateClass
    getOrCreateState(Class<StateClass> StateClass) {

        // The instance class may be a product-specific subclass, while the map key is the resolved
        // key class, so lookups for related classes share one instance.
        Class<StateClass> stateClass =
                (Class<StateClass>) StateHandler.resolveStateClass(moduleType, StateClass);

        Class<StateClass> key = (Class<StateClass>) StateHandler.resolveKeyClass(StateClass);

        StateClass settings = (StateClass) stateObservables.get(key);
        if (settings == null) {
            try {
                Constructor<StateClass> constructor;
                try {
                    constructor = stateClass.getConstructor();
                } catch (Exception e) {
                    throw new RuntimeException("StateClass: \"" + stateClass + "\" has no default constructor");
                }
                // The instance is stored before attach, so a state that looks up itself during
                // attach gets this instance instead of a second one.
                settings = constructor.newInstance();
                stateObservables.put(key, settings);
                settings.attach(this);

                if (settings instanceof Settings) {
                    // Set 'currentState' to initial state. So history is same like settings
                    ((Settings<?>) settings).initRevertState();
                }

            } catch (Exception e) {
                throw new RuntimeException("Error while instance settings class", e);
            }
        }
        //noinspection ConstantConditions
        return settings;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(moduleType);
        Parcel parcel = Parcel.obtain();
        // Counts every observable although only Settings with a non-null key are written below.
        parcel.writeInt(stateObservables.size());

        for (Map.Entry<Class<? extends StateObservable<?>>, StateObservable<?>> entry : stateObservables.entrySet()) {
            if (entry.getValue() instanceof Settings && entry.getKey() != null) {
                parcel.writeSerializable(entry.getKey());
                parcel.writeParcelable(((Settings<?>) entry.getValue()), flags);
            }
        }

        byte[] bytes = parcel.marshall();
        try {
            // Kept on disk until the VM exits so the receiving side can still read it; if writing
            // fails a null file is written into dest and reading it back starts with an empty list.
            File file = File.createTempFile("settingsFile", "dump");
            file.deleteOnExit();

            OutputStream outFile = new BufferedOutputStream(new FileOutputStream(file));

            outFile.write(bytes);

            outFile.close();
            dest.writeSerializable(file);

        } catch (IOException e) {
            e.printStackTrace();
            dest.writeSerializable(null);
        }
        parcel.recycle();


    }

    @Override
    public int describeContents() {
        return 0;
    }


}
