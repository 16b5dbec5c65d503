/*
 * Keeps the editor's ordered list of layer settings, the selected and active layer and an RGBA
 * background colour, and tells observers about each change through named notifications. When a
 * state handler is bound, onAttached puts a fixed group of layers at the front, swaps references
 * written by parceling for live states, drops older copies of the front layers, appends a second
 * group if it is absent and takes the background colour from the theme. addLayer, removeLayer and
 * bringToFront change the list under writeLock, while isTopmost and equals read it under readLock.
 * writeToParcel and the Parcel constructor use the same order: layer list, then colour array.
 */
package ly.img.android.pesdk.backend.model.state;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.StyleRes;

import java.util.ArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import ly.img.android.pesdk.backend.model.constant.RevertStrategy;
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings;
import ly.img.android.pesdk.backend.model.state.manager.LayerList;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.state.UiConfigTheme;

import app.core.AppContext;
import app.core.AttrIds;
import app.state.AssetConfigRegistry;
import app.layer.base.LayerI;

/**
 * Settings to hold all the layers
 */
public class LayerListSettings extends ImglySettings {

    /**
     * Created in onAttached or in the Parcel constructor; its size counts a virtual placeholder
     * entry when LayerList has one enabled.
     */
    @Settings.RevertibleField(strategy = RevertStrategy.SETTINGS_LIST_REVERT)
    public LayerList layers = null;
    /**
     * deselect clears this and then reselects selectedLayer, so the selected layer's canvas mode
     * comes back.
     */
    public AbsUILayerState activeLayer;
    /**
     * Change it through selectLayer, which deactivates the previous layer and activates the new
     * one.
     */
    public AbsLayerSettings selectedLayer;

    /**
     * RGBA components in the range 0 to 1; null until onAttached fills it from the theme or a
     * Parcel supplies it.
     */
    public float[] backgroundColor = null;

    public LayerListSettings() {
    }

    @Override
    public boolean hasChanges() {
        // Iterates through LayerList's iterator, so the placeholder entry is visited too and
        // reports no changes; returns true at the first layer that has changes.
        for (AbsLayerSettings layer : layers) {
            if (layer.hasChanges()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Guards structural changes to layers; readLock and writeLock are the two views of this single
     * lock.
     */
    public ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();
    public Lock readLock = rwLock.readLock();
    public Lock writeLock = rwLock.writeLock();

    @Override
    public void onAttached() {
        super.onAttached();
        AssetConfigRegistry assetConfigRegistry = getHandler();

        // A list restored from a Parcel is kept; only a fresh instance gets an empty list here.
        if (layers == null) {
            layers = new LayerList(this);
        }

        StateHandler stateHandler = getStateHandler();
        // Bound to a state handler: put the fixed layers in front and resolve the references
        if (stateHandler != null) {
            // Front layers, inserted at the start of the list in this order; null entries are
            // skipped when inserting.
            AbsLayerSettings[] fore_listA = new AbsLayerSettings[]{
                    stateHandler.getSetting(
                            "ly.img.android.pesdk.backend.model.state.ColorPipetteState",
                            AbsLayerSettings.class),
                    stateHandler.getSetting(
                            "ly.img.android.pesdk.backend.model.state.FocusSettings",
                            AbsLayerSettings.class),
                    stateHandler.getSetting(
                            "ly.img.android.pesdk.backend.model.state.OverlaySettings",
                            AbsLayerSettings.class),
                    stateHandler.getSetting(
                            "ly.img.android.pesdk.backend.model.state.TransformSettings",
                            AbsLayerSettings.class)
            };

            // Layers appended at the end, but only when the scan below does not find them already
            // in the list.
            AbsLayerSettings[] fore_listB = new AbsLayerSettings[]{
                    stateHandler.getSetting("ly.img.android.pesdk.backend.model.state.FrameSettings",
                            AbsLayerSettings.class),
                    stateHandler.getSetting("ly.img.android.pesdk.backend.model.state.BrushSettings",
                            AbsLayerSettings.class),
            };

            // fore_hasB[b] becomes true once fore_listB[b] is found in the list.
            boolean[] fore_hasB = new boolean[fore_listB.length];
            int addIndex = 0;
            for (AbsLayerSettings layer : fore_listA) {
                if (layer != null) {
                    addLayer(addIndex++, layer);
                }
            }

            // The scan starts after the freshly inserted front layers, so any older copy of them
            // further back can be found and removed.
            int i = addIndex;
            while (i < layers.size()) {
                AbsLayerSettings layer = layers.get(i);
                if (layer instanceof AbsStaticLayerReferance) {
                    // A reference written by writeToParcel is replaced by the live state of its
                    // class taken from the handler.
                    layer = (AbsLayerSettings) stateHandler.findState(((AbsStaticLayerReferance) layer).settingsClass);
                    layers.set(i, layer);
                }
                layer.attach(assetConfigRegistry);

                for (int b = 0; b < fore_listB.length; b++) {
                    if (fore_listB[b] == layer) {
                        fore_hasB[b] = true;
                        break;
                    }
                }

                // An older copy of a front layer is removed; i-- offsets the following i++ so the
                // element that moved into slot i is checked next.
                for (AbsLayerSettings layerSettings : fore_listA) {
                    if (layerSettings == layer) {
                        layers.remove(i);
                        i--;
                        break;
                    }
                }
                i++;
            }

            // Missing layers are appended in fore_listB order behind all existing ones; addLayer
            // also sends ADD_LAYER and LAYER_LIST.
            for (int b = 0; b < fore_listB.length; b++) {
                if (!fore_hasB[b] && fore_listB[b] != null) {
                    addLayer(fore_listB[b]);
                }
            }

            // The theme's colour attribute is read with black as the default, then each 0 to 255
            // channel is scaled to 0 to 1; for example 0xFF336699 gives 0.2, 0.4, 0.6 and 1.0.
            if (backgroundColor == null) {
                @StyleRes int style = findState(UiConfigTheme.class).getTheme();
                TypedArray attrs = AppContext.getContext().obtainStyledAttributes(style,
                        new int[]{AttrIds.imgly_background_color});
                int backgroundColorInt = attrs.getColor(0, Color.BLACK);
                attrs.recycle();

                backgroundColor = new float[4];
                backgroundColor[0] = (float) Color.red(backgroundColorInt) / 255;
                backgroundColor[1] = (float) Color.green(backgroundColorInt) / 255;
                backgroundColor[2] = (float) Color.blue(backgroundColorInt) / 255;
                backgroundColor[3] = (float) Color.alpha(backgroundColorInt) / 255;
                notifyChanged("LayerListSettings.BACKGROUND_COLOR");
            }

            commitChanges();
        }
        else {
            // Without a state handler, references are resolved through resolve with the registry
            // from getHandler, and each layer is attached.
            for (int i = 0; i < layers.size(); i++) {
                // The lock is taken per element and released before release() runs on the layer.
                writeLock.lock();
                AbsLayerSettings layerSettings;
                try {
                    AssetConfigRegistry config = getHandler();
                    layerSettings = layers.get(i);
                    if (layerSettings instanceof AbsStaticLayerReferance) {
                        layerSettings = ((AbsStaticLayerReferance) layerSettings)
                                .resolve(config);
                        layers.set(i, layerSettings);
                    }
                    layerSettings.attach(config);
                } finally {
                    writeLock.unlock();
                }
                layerSettings.release();
            }
        }
    }

    /**
     * Add a new layer to the list
     *
     * @param layerSettings LayerSettings to add
     * @return Itself to make a chain call possible
     */
    public LayerListSettings addLayer(AbsLayerSettings layerSettings) {
        // The layer is attached while the lock is held; release and both notifications follow
        // after unlocking.
        writeLock.lock();
        layers.add(layerSettings);
        layerSettings.attach(getHandler());
        writeLock.unlock();
        layerSettings.release();

        notifyChanged("LayerListSettings.ADD_LAYER");
        notifyChanged("LayerListSettings.LAYER_LIST");
        return this;
    }

    /**
     * Used by onAttached to insert front layers at a given index; otherwise it takes the same
     * steps as the public addLayer.
     */
    private LayerListSettings addLayer(int i, AbsLayerSettings layerSettings) {
        writeLock.lock();
        layers.add(i, layerSettings);
        layerSettings.attach(getHandler());
        writeLock.unlock();
        layerSettings.release();

        notifyChanged("LayerListSettings.ADD_LAYER");
        notifyChanged("LayerListSettings.LAYER_LIST");
        return this;
    }

    /**
     * Removes a layer from the list
     *
     * @param layerSettings removes a layer
     * @return Itself to make a chain call possible
     */
    public LayerListSettings removeLayer(AbsLayerSettings layerSettings) {
        // REMOVE_LAYER goes out before the list changes, LAYER_LIST after it.
        notifyChanged("LayerListSettings.REMOVE_LAYER");
        // Deselecting first lets selectLayer(null) deactivate the layer and set canvas mode 15.
        if (selectedLayer == layerSettings) {
            selectLayer(null);
        }
        writeLock.lock();
        layers.remove(layerSettings);
        writeLock.unlock();
        // The handler of an active layer gets isFinished once the layer is off the list.
        if (layerSettings.isActive()) {
            layerSettings.getLayerHandler().isFinished();
        }

        notifyChanged("LayerListSettings.LAYER_LIST");
        return this;
    }

    public void updateLayerBounds(EditorShowState editorShowState) {
        Rect rect = editorShowState.getImageRect();
        // Every entry, the placeholder included, gets the view size and the image rectangle as its
        // bounds.
        for (AbsLayerSettings layer : layers) {
            Rect viewRect = editorShowState.viewRect;
            LayerI layerHandler = layer.getLayerHandler();
            layerHandler.onSizeChanged(viewRect.width(), viewRect.height());
            layerHandler.setBounds(rect);
        }
    }

    /**
     * Changes the current layer
     *
     * @param newLayer Layer to select
     * @return Itself to make a chain call possible
     */
    public LayerListSettings selectLayer(AbsLayerSettings newLayer) {
        // Three cases: a different layer swaps the active flags and sends SELECTED_LAYER; the same
        // non-null layer reapplies its canvas mode and sends RESELECTED_LAYER; null passed again
        // while nothing is selected does nothing.
        if (selectedLayer != newLayer) {
            if (selectedLayer != null) {
                selectedLayer.setActive(false, false);
            }
            selectedLayer = newLayer;
            if (selectedLayer != null) {
                selectedLayer.setActive(true, false);
            } else {
                EditorShowState editorShowState = findState(EditorShowState.class);
                // With no selection the canvas mode is set to 15, the same value used when a layer
                // has no show state value.
                editorShowState.setCanvasMode(15);
            }
            notifyChanged("LayerListSettings.SELECTED_LAYER");
        } else if (selectedLayer != null) {
            Integer value = selectedLayer.getShowStateValue();
            EditorShowState editorShowState = findState(EditorShowState.class);
            editorShowState.setCanvasMode(value != null ? value : 15);
            notifyChanged("LayerListSettings.RESELECTED_LAYER");
        }
        return this;
    }

    /**
     * Returns true if layerSettings was the active or the selected layer; the active check comes
     * first when it is both.
     */
    public boolean deselect(AbsLayerSettings layerSettings) {
        if (activeLayer == layerSettings) {
            activeLayer = null;
            notifyChanged("LayerListSettings.ACTIVE_LAYER");
            // The same layer is passed in, so selectLayer takes its reselect branch and restores
            // that layer's canvas mode if one is selected.
            selectLayer(selectedLayer);
            return true;
        } else if (selectedLayer == layerSettings) {
            // selectLayer already sends SELECTED_LAYER, so this path sends it twice.
            selectLayer(null);
            notifyChanged("LayerListSettings.SELECTED_LAYER");
            return true;
        }
        return false;
    }

    public Boolean isTopmost(AbsLayerSettings layerSettings) {
        readLock.lock();
        try {
            // lastIndex ignores the placeholder, so this compares against the last stored layer;
            // an empty list gives -1 and false.
            int index = layers.lastIndex();
            return index >= 0 && layers.get(index) == layerSettings;
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Drags selected layer to top of layers
     */
    public LayerListSettings bringToFront(AbsLayerSettings layerSettings) {
        // BRING_TO_FRONT is always sent and LAYER_LIST only when the order changes; a layer that
        // is already last stays in place.
        notifyChanged("LayerListSettings.BRING_TO_FRONT");
        writeLock.lock();
        if (layers.lastIndexOf(layerSettings) != layers.lastIndex()) {
            // add appends behind every stored layer; the placeholder stays virtual after them.
            layers.remove(layerSettings);
            layers.add(layerSettings);
            writeLock.unlock();
            notifyChanged("LayerListSettings.LAYER_LIST");
        } else {
            writeLock.unlock();
        }
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ArrayList<AbsLayerSettings> newList = new ArrayList<>(layers.size());

        // Layers with real time updates are written as references to their settings
        for (int i = 0; i < layers.size(); i++) {
            // UI layers, the placeholder among them, are skipped; layers with real-time updates
            // are stored as AbsStaticLayerReferance and are swapped back for live state in
            // onAttached.
            AbsLayerSettings layer = layers.get(i);

            // UI layers are not saved
            if (layer.isUiLayer()) {
                continue;
            }

            if (layer.hasRealTimeUpdate()) {
                newList.add(new AbsStaticLayerReferance(layer));
            } else {
                newList.add(layer);
            }
        }
        // The order here must match the Parcel constructor: list first, then colour.
        dest.writeList(newList);
        dest.writeFloatArray(backgroundColor);
    }

    public LayerListSettings(Parcel in) {
        super(in);
        // readList adds into this fresh LayerList, so its placeholder setting comes from this
        // instance's config type.
        layers = new LayerList(this);
        //noinspection unchecked
        in.readList(layers, AbsLayerSettings.class.getClassLoader());
        backgroundColor = in.createFloatArray();
    }

    public static final Parcelable.Creator<LayerListSettings> CREATOR
            = new Parcelable.Creator<LayerListSettings>() {
        @Override
        public LayerListSettings createFromParcel(Parcel in) {
            return new LayerListSettings(in);
        }

        @Override
        public LayerListSettings[] newArray(int size) {
            return new LayerListSettings[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The classes must match exactly, so an instance of a subclass never equals this one.
        if (o == null || LayerListSettings.class != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        LayerListSettings that = (LayerListSettings) o;

        // The two layer lists are compared element by element while this object's read lock is
        // held.
        try {
            readLock.lock();
            return layers.equals(that.layers);
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + layers.hashCode();
        return result;
    }

}
