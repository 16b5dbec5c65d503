package ly.img.android.pesdk.backend.model.state.manager;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.Keep;

import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import ly.img.android.pesdk.backend.model.chunk.RelativeRectFast;
import ly.img.android.pesdk.backend.model.constant.RevertStrategy;
import ly.img.android.pesdk.backend.model.state.AbsLayerSettings;
import ly.img.android.pesdk.backend.model.state.HistoryState;

import app.state.RevertibleInterface;

import kotlin.NotImplementedError;

public abstract class Settings<EventEnum extends Enum<?>> extends StateObservable<EventEnum> implements Cloneable, Parcelable {

    public String settingsName = getClass().getSimpleName();
    public String revertedStateKey = settingsName + ".STATE_REVERTED";
    /**
     * Concurrent map because scanRevertibleFields can run again on attach while snapshots iterate
     * the same map; re-scanning puts the same keys, so no duplicates build up.
     */
    public Map<Field, RevertibleField> revertibleFields = new ConcurrentHashMap<>();
    public SettingsSnapshot savedState = null;

    public boolean frozen = false;
    /**
     * Runs during field initialisation, so it only sees fields of the runtime class itself;
     * inherited revertible fields are not scanned because getDeclaredFields excludes superclass
     * fields.
     */
    public boolean revertible = scanRevertibleFields();

    /**
     * The Lock for synchronisation
     */
    public Lock lock = new ReentrantLock(true);

    /**
     * Collects every key this instance has notified under its own name prefix, so a revert can
     * re-announce all of them; guarded by lock, never cleared here.
     */
    public HashSet<String> changedKeys = new HashSet<>();

    /**
     * Class to mark value fields as revertible
     */
    @Keep
    @Target(ElementType.FIELD)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface RevertibleField {

        /**
         * The your value revert strategy. If does no match with the values type the
         * behaviour is depending the RevertStrategy.
         *
         * @return the strategy to revert the field
         */
        RevertStrategy strategy() default RevertStrategy.PRIMITIVE;

        /**
         * If true the value used as field changes marker.
         */
        boolean isOnlyHasChangesMarker() default false;

        /**
         * If true the value will not be checked by the hasChanges method and used as field
         * changes marker.
         */
        boolean isNonHasChangesMarker() default false;
    }

    /**
     * This mirror fields and there values from a settings object.
     */
    public static class SettingsSnapshot extends HashMap<String, Object> {
        public HashSet<String> ignoredChangeKeys = new HashSet<>();
        public Object[] values = null;
        public Boolean[] changeMarkers = null;

        /**
         * The Constructor to generate an state object from settings object
         * Values will be clone if needed
         *
         * @param settings that is dumped
         */
        public SettingsSnapshot(Settings<?> settings) {
            // The result is discarded; the call has no effect on the snapshot.
            settings.getClass().toString();
            for (Map.Entry<Field, RevertibleField> entry : settings.revertibleFields.entrySet()) {
                Field field = entry.getKey();
                RevertibleField vField = entry.getValue();
                Object value;
                try {
                    value = snapshotValue(field.get(settings), vField.strategy());
                    // A null field value is not stored, so after a revert the key is missing and
                    // get returns null, which isValueChanged treats as equal to a current null.
                    if (value != null) {
                        // Such keys still count toward the entry count compared in
                        // hasChangesSince; only their values are skipped.
                        if (vField.isNonHasChangesMarker()) {
                            ignoredChangeKeys.add(field.getName());
                        }
                        this.put(field.getName(), value);
                    }
                } catch (IllegalAccessException e) {
                    Log.w("Settings", "Value \"" + field.getName() + "\" is not readable.", e);
                }
            }
            // Property values are stored by index, so a snapshot is only comparable or restorable
            // against an instance with the same property order and count.
            if (settings instanceof ImglySettings) {
                ImglySettings imglySettings = (ImglySettings) settings;
                int len = imglySettings.properties.size();
                values = new Object[len];
                for (int i = 0; i < len; i++) {
                    values[i] = imglySettings.properties.get(i).getValueSnapshot();
                }
                changeMarkers = imglySettings.changeMarkers.getValue();
            }

        }

        @SuppressWarnings("all")
        public static Object cloneValue(Object value) {
            if (value != null) {
                Parcel parcel = Parcel.obtain();
                parcel.writeValue(value); //caution, this method should be reversed by readValues
                parcel.setDataPosition(0);
                // The class loader of the value's own class is used so custom Parcelable types can
                // be recreated.
                Object ob = parcel.readValue(value.getClass().getClassLoader());
                parcel.recycle();
                return ob;
            }
            return null;
        }

        public static Object cloneIfNeeded(Object value, RevertStrategy strategy) {
            if (strategy == RevertStrategy.CLONE_REVERT) {
                value = cloneValue(value);
            }
            return value;
        }

        /**
         * Returns a value that can later be compared and restored; PRIMITIVE keeps the same
         * reference, so it is only suitable for immutable values.
         */
        public static Object snapshotValue(Object value, RevertStrategy strategy) {
            if (value == null) {
                return null;
            }
            switch (strategy) {
                case CLONE_REVERT:
                    return cloneValue(value);

                case REVERTIBLE_INTERFACE:
                    // The snapshot holds the object's own revert state, not the object, and
                    // revertState passes it back through revertTo.
                    return ((RevertibleInterface) value).createRevertState();

                case SETTINGS_LIST_REVERT:
                    if (value instanceof List) {
                        List list = (List) value;
                        ArrayList newList = new ArrayList(list.size());
                        // Each layer is wrapped with its own nested snapshot so the list keeps
                        // both layer identity and layer values; every element must be an
                        // AbsLayerSettings or the loop throws ClassCastException.
                        for (AbsLayerSettings layerSettings : (List<AbsLayerSettings>) list) {
                            newList.add(new SettingsListHistoryItem(layerSettings));
                        }
                        return newList;
                    }
                    throw new RuntimeException("SETTINGS_LIST_REVERT Strategy for type " + value.getClass() + " is not possible");

                case PRIMITIVE:
                    return value;

                default:
                    // the first strategy keeps no value
                    if (strategy.ordinal() == 0) {
                        return null;
                    }
                    throw new NotImplementedError("Strategy: " + strategy.name());
            }
        }

        /**
         * Returns true when the two values differ; collections are compared element by element,
         * and both nulls count as unchanged.
         */
        public final boolean isValueChanged(Object objValue, Object objSavedValue, String fieldName) {

            // Passes when both are non-null or both are the same reference (including both null);
            // exactly one null means changed.
            if ((objValue != null && objSavedValue != null) || objValue == objSavedValue) {
                if (objValue instanceof List && objSavedValue instanceof List) {
                    List listValue = ((List) objValue);
                    List listSavedValue = ((List) objSavedValue);
                    if (listValue.size() != listSavedValue.size()) {
                        return true;
                    }
                    for (int i = 0, ln = listValue.size(); i < ln; i++) {
                        if (isValueChanged(listValue.get(i), listSavedValue.get(i), fieldName)) {
                            return true;
                        }
                    }
                } else if (objValue instanceof Map && objSavedValue instanceof Map) {
                    Map mapValue = ((Map) objValue);
                    Map mapSavedValue = ((Map) objSavedValue);
                    if (mapValue.size() != mapSavedValue.size()) {
                        return true;
                    }
                    // Sizes match here, so any key missing in the saved map yields null there and
                    // counts as a change unless the current value is null too.
                    for (Object key : mapValue.keySet()) {
                        if (isValueChanged(mapValue.get(key), mapSavedValue.get(key), fieldName)) {
                            return true;
                        }
                    }
                } else if (objValue instanceof Set && objSavedValue instanceof Set) {
                    Set setValue = ((Set) objValue);
                    Set setSavedValue = ((Set) objSavedValue);
                    if (setValue.size() != setSavedValue.size()) {
                        return true;
                    }
                    for (Object object : setValue) {
                        if (!setSavedValue.contains(object)) {
                            return true;
                        }
                    }
                } else if (objValue instanceof AbsLayerSettings
                        && objSavedValue instanceof AbsLayerSettings
                        && objValue.getClass() == objSavedValue.getClass()) {
                    // Layer settings of the same class are not compared here.
                } else if (objValue instanceof Settings && objSavedValue instanceof Settings) {
                    Settings settingsValue = (Settings) objValue;
                    Settings settingsSavedValue = (Settings) objSavedValue;

                    // Differing classes count as changed; otherwise both settings are compared
                    // through fresh snapshots of their revertible values.
                    if (objValue.getClass() != objSavedValue.getClass()
                            || new SettingsSnapshot(settingsValue)
                            .hasChangesSince(new SettingsSnapshot(settingsSavedValue))
                            ) {
                        return true;
                    }
                } else if (objValue != objSavedValue && !objValue.equals(objSavedValue)) {
                    // Rectangles within 0.001 per edge count as equal, so float rounding after a
                    // revert does not show up as a change; for example left 0.5000 against 0.5004
                    // is unchanged.
                    if (objValue instanceof RelativeRectFast && objSavedValue instanceof RelativeRectFast) {
                        float ACCURACY = .001f;
                        RelativeRectFast rect = (RelativeRectFast) objValue;
                        RelativeRectFast savedRect = (RelativeRectFast) objSavedValue;
                        if (!(rect == savedRect || (savedRect != null && rect.getClass() == savedRect.getClass()
                                && Math.abs(savedRect.left - rect.left) <= ACCURACY
                                && Math.abs(savedRect.top - rect.top) <= ACCURACY
                                && Math.abs(savedRect.right - rect.right) <= ACCURACY
                                && Math.abs(savedRect.bottom - rect.bottom) <= ACCURACY))) {
                            return true;
                        }
                    } else {
                        return true;
                    }
                }
            } else {
                return true;
            }
            return false;
        }

        /**
         * If this method returns false all settings are equal. Do not change values.
         * This method ignores fields with RevertibleField.isNonHasChangesMarker == true
         * This method use basic equals check of fields value.
         *
         * @param lastState the state to check changes
         * @return true if this state has changes since last state
         */
        public boolean hasChangesSince(SettingsSnapshot lastState) {
            if (lastState == null) {
                return true;
            }
            // A different number of stored keys means a field went from null to a value or back,
            // which is a change.
            if (this.entrySet().size() != lastState.entrySet().size()) {
                return true;
            }

            for (Map.Entry<String, Object> entry : this.entrySet()) {

                String fieldName = entry.getKey();

                if (ignoredChangeKeys.contains(fieldName)) {
                    continue;
                }
                Object objValue = entry.getValue();
                Object objSavedValue = lastState.get(fieldName);

                if (isValueChanged(objValue, objSavedValue, entry.getKey())) {
                    return true;
                }
            }

            // values and changeMarkers are only set for ImglySettings; for other Settings values
            // is null and this loop is skipped.
            for (int i = 0; values != null && i < values.length; i++) {
                Object ownValue = values[i];
                // Indexes without a change marker are restored but not compared.
                if (changeMarkers[i]) {
                    Object otherValue = lastState.values[i];
                    if (isValueChanged(ownValue, otherValue, "Value at index:" + i)) {
                        return true;
                    }
                }
            }


            return false;
        }

        public static final class SettingsListHistoryItem {

            public final AbsLayerSettings layerSettings;
            // Saves only restorable settings, no uiLayer or realTimeModes

            public final SettingsSnapshot saveState;

            public SettingsListHistoryItem(AbsLayerSettings layerSettings) {

                this.layerSettings = layerSettings;
                //noinspection ConstantConditions
                this.saveState = layerSettings.hasRealTimeUpdate() || layerSettings.isUiLayer()
                        ? null
                        : layerSettings.createSnapshot();
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (o == null || SettingsListHistoryItem.class != o.getClass()) {
                    return false;
                }

                SettingsListHistoryItem historyItem = (SettingsListHistoryItem) o;

                // Equal when the layer class matches and both nested snapshots report no change,
                // or both are null.
                return layerSettings.getClass() == historyItem.layerSettings.getClass()
                        && !(saveState != null
                        ? saveState.hasChangesSince(historyItem.saveState)
                        : historyItem.saveState != null);

            }

            @Override
            public int hashCode() {
                // Hashes the layer instance, while equals compares only the class and the
                // snapshot, so two equal items can have different hashes.
                int result = layerSettings.hashCode();
                result = 31 * result + (saveState != null ? saveState.hashCode() : 0);
                return result;
            }

            @Override
            public String toString() {
                return "SettingsListHistoryItem{" +
                        "layerSettings=" + layerSettings.getClass() +
                        ", saveState=" + saveState +
                        '}';
            }
        }

    }


    public Settings() {
        super();
    }

    @Deprecated
    public Settings(Class<? extends Enum> eventsClass) {
        super(eventsClass);
    }

    public Settings(Parcel parcel) {
        super(parcel);
    }

    /**
     * Whether changes of these settings count as an edit of the image.
     *
     * @return true unless the settings say otherwise
     */
    public boolean isRequired() {
        return true;
    }

    /**
     * @return false for settings that are not written with a settings list
     */
    public boolean isPersistable() {
        return true;
    }

    /**
     * Must implement by sub Settings to show if the Settings are valid.
     *
     * @return true if the settings are valid
     */
    public abstract boolean isValid();

    /**
     * Restores the values of the given saved state and notifies the changed keys.
     *
     * @param saveState the state to revert to
     */
    public void revertState(SettingsSnapshot saveState) {
        // A frozen copy never changes by revert.
        if (frozen) {
            return;
        }
        if (!revertible) {
            throw new RuntimeException("\n The Settings class \"" + getClass() + "\" is not revertible please check #isRevertible()");
        }
        if (saveState == null) {
            Log.w("Settings", "A revert without a saveState are ignored.");
        } else {
            boolean hasChanges = false;
            for (Map.Entry<Field, RevertibleField> entry : revertibleFields.entrySet()) {
                Field field = entry.getKey();
                RevertibleField vField = entry.getValue();
                // Marker-only fields take part in change checks but are never written back.
                if (!vField.isOnlyHasChangesMarker()) {
                    try {
                        String name = field.getName();
                        Object savedValue = saveState.get(name);
                        Object currentValue = field.get(this);
                        if (saveState.isValueChanged(currentValue, savedValue, name)) {
                            hasChanges = true;
                            if (vField.strategy() == RevertStrategy.CLONE_REVERT) {
                                field.set(this, SettingsSnapshot.cloneValue(savedValue));
                            } else if (vField.strategy() == RevertStrategy.REVERTIBLE_INTERFACE) {
                                // With a null current value there is nothing to revert into and
                                // the saved state is dropped.
                                if (currentValue != null) {
                                    ((RevertibleInterface) currentValue).revertTo(savedValue);
                                }
                            } else if (vField.strategy() == RevertStrategy.SETTINGS_LIST_REVERT) {
                                if (savedValue instanceof List) {
                                    // The existing list instance is refilled rather than replaced,
                                    // so holders of that list see the restored layers; each layer
                                    // is first reset to its nested snapshot.
                                    List list = (List) field.get(this);
                                    if (list != null) {
                                        list.clear();
                                        for (Object item : (List) savedValue) {
                                            if (item instanceof SettingsSnapshot.SettingsListHistoryItem) {
                                                SettingsSnapshot.SettingsListHistoryItem historyItem =
                                                        (SettingsSnapshot.SettingsListHistoryItem) item;
                                                SettingsSnapshot layerState = historyItem.saveState;
                                                if (layerState != null) {
                                                    historyItem.layerSettings.revertState(layerState);
                                                }
                                                list.add(historyItem.layerSettings);
                                            }
                                        }
                                    }
                                }
                            } else if (!field.getType().isPrimitive() || savedValue != null) {
                                field.set(this, savedValue);
                            }
                        }
                    } catch (IllegalAccessException e) {
                        Log.w("Settings", "Value \"" + field.getName() + "\" is not revertible.", e);
                    }
                }
            }
            if (this instanceof ImglySettings) {
                ImglySettings imglySettings = (ImglySettings) this;
                Object[] dump = saveState.values;
                boolean valuesChanged = false;
                int index = 0;
                for (ImglySettings.Property property : imglySettings.properties) {
                    // every property is restored, also after a change was found
                    valuesChanged = property.restoreValue(dump[index]) || valuesChanged;
                    index++;
                }
                hasChanges = hasChanges || valuesChanged;
            }
            if (hasChanges) {
                lock.lock();
                // Copies the keys under the lock and notifies outside it, so listeners that call
                // notifyChanged again do not block on the key set.
                HashSet<String> keys = new HashSet<>(changedKeys);
                lock.unlock();
                for (String key : keys) {
                    notifyChanged(key);
                }
                // Sent last so listeners of the revert event see every single key already
                // announced.
                notifyChanged(revertedStateKey);
            }
        }
    }

    @Override
    public void notifyChanged(String name) {
        // Records names of the form settingsName.x (except the revert key itself) or names with an
        // underscore at the prefix length; the second test runs without the prefix check, and
        // names not longer than settingsName are not recorded.
        if (name.length() > settingsName.length() && ((name.startsWith(settingsName) &&
                !name.equals(revertedStateKey) &&
                (name.charAt(settingsName.length()) == '.')
        ) ||
                name.charAt(settingsName.length()) == '_')) {
            lock.lock();
            changedKeys.add(name);
            lock.unlock();

        }
        super.notifyChanged(name);
    }

    @Override
    public boolean isFrozen() {
        return frozen;
    }

    @Override
    public void attachStateHandler(StateHandler stateHandler) {
        super.attachStateHandler(stateHandler);
        revertible = scanRevertibleFields();
    }

    /**
     * Only before attaching: stores the current values as both this instance's saved state and the
     * history's initial state for this class.
     */
    public void initRevertState() {
        if (!attached && revertible) {
            savedState = new SettingsSnapshot(this);
            // Register the current values as the initial state of this settings class
            findState(HistoryState.class).emptyState.settings.put(getClass(), savedState);
        }
    }

    @SuppressWarnings("all")
    public final boolean scanRevertibleFields() {

        for (Field field : getClass().getDeclaredFields()) {
            RevertibleField revertible = null;
            try {
                for (Annotation annotation : field.getDeclaredAnnotations()) {
                    if (annotation.annotationType() == RevertibleField.class) {
                        revertible = (RevertibleField) annotation;
                        break;
                    }
                }
                if (revertible != null) {
                    field.setAccessible(true);
                    revertibleFields.put(field, revertible);
                }
            } catch (Exception e) {
                Log.w("Settings", "ValueField \"" + field.getName() + "\" is not revertible.", e);
            }
        }
        // Revertible if an annotated field exists or an ImglySettings declares revertible
        // properties.
        return revertibleFields.size() > 0 || (this instanceof ImglySettings && ((ImglySettings) this).hasRevertibleProperties);
    }

    /**
     * Can be use to make a clone of the current Settings to have the state of this
     * Settings at a special point.
     * The clone will be frozen to make sure it will not be usable for editing.
     *
     * @param <StateClass> the same type of this class
     * @return a cloned frozen state
     */
    @SuppressWarnings("unchecked")
    public <StateClass extends Settings<?>> StateClass freezeCopy() {
        try {
            Settings clone = (Settings) this.clone();
            clone.frozen = true;
            return (StateClass) clone;
        } catch (CloneNotSupportedException e) {
            // Falls back to the live, unfrozen instance when cloning is not supported.
            return (StateClass) this;
        }
    }

    /**
     * Returns the state object of the given class.
     *
     * @param <StateClass> the same type of this class
     * @return the current state of a it Class
     */
    @SuppressWarnings("unchecked")
    public <StateClass extends Settings> StateClass findState2(Class<StateClass> kClass) throws StateUnbindedException {
        return (StateClass) super.findState(kClass);
    }

    public SettingsSnapshot createSnapshot() {
        if (revertible) {
            SettingsSnapshot snapshot = new SettingsSnapshot(this);
            onSaveState(snapshot);
            return snapshot;
        }
        return null;
    }

    /**
     * Takes the current values as the ones the settings started with.
     */
    public void commitChanges() {
        if (revertible) {
            savedState = new SettingsSnapshot(this);
        }
    }

    /**
     * Called with every snapshot made of these settings.
     *
     * @param saveState the new snapshot
     */
    public void onSaveState(SettingsSnapshot saveState) {
    }

    /**
     * @return true when the values differ from the ones the settings started with
     */
    public boolean hasChanges() {
        return revertible && savedState != null && new SettingsSnapshot(this).hasChangesSince(savedState);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        app.sdk.core.parcel.Parcels.checkInPersister(getClass(), parcel);
        // Writes the class first so the reader can pick the matching Parcelable type.
        parcel.writeSerializable(configType);
    }
}
