package ly.img.android.pesdk.backend.model.state;

import android.os.Parcel;

/**
 * Used for the layer created from the result of a ui
 */
public abstract class AbsUILayerState extends AbsLayerSettings {

    @Override
    public boolean isUiLayer() {
        return true;
    }

    @Override
    public void setActive(boolean active, boolean notify) {
        if (this.active != active) {
            this.active = active;
            if (active) {
                Integer showingState = getShowStateValue();
                if (showingState != null) {
                    findState(EditorShowState.class).setCanvasMode(showingState);
                }

                if (notify) {

                    // Only one UI layer is active at a time: the previous one is deactivated
                    // without notifying, then this one is recorded.
                    LayerListSettings ll = getLayerList();
                    AbsUILayerState tempActive = ll.activeLayer;
                    if (tempActive != this) {
                        if (tempActive != null) tempActive.setActive(false, false);
                        ll.activeLayer = this;
                        // this.active is already true at this point, so the nested call returns
                        // immediately.
                        setActive(true, false);
                        // One change event is fired after the swap rather than one per layer.
                        ll.notifyChanged("LayerListSettings.ACTIVE_LAYER");
                    }
                }
                getLayerHandler().activate();

            } else {
                if (notify) getLayerList().deselect(this);
                getLayerHandler().deactivate();
            }
        }
    }

    public AbsUILayerState() {
        super(Enum.class);
    }

    public AbsUILayerState(Parcel in) {
        super(in);
    }
}
