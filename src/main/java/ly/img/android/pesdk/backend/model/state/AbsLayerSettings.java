package ly.img.android.pesdk.backend.model.state;

import android.graphics.Rect;
import android.os.Parcel;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import ly.img.android.pesdk.backend.model.state.manager.ImglySettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.model.state.manager.StateObservable;

import app.layer.base.LayerI;
import app.state.AssetConfigRegistry;
import app.gesture.touch.TouchTracker;

/**
 * Base settings of a layer.
 *
 */
public abstract class AbsLayerSettings extends ImglySettings {

    public LayerListSettings layerList = null;
    public LayerI handler = null;
    public Lock lock = new ReentrantLock(true);

    public boolean active = false;

    public static final LayerI EMPTY_HANDLER = new LayerI() {
        @Override
        public void deactivate() {
        }

        @Override
        public void onSizeChanged(int width, int height) {
        }

        @Override
        public boolean isEnabled() {
            return false;
        }

        @Override
        public void activate() {
        }

        @Override
        public void setBounds(Rect bounds) {
        }

        @Override
        public void attach(TouchTracker touchTracker) {
        }

        @Override
        public boolean isHandling(TouchTracker touchTracker) {
            return false;
        }

        @Override
        public boolean isChanged() {
            return false;
        }

        @Override
        public boolean isFinished() {
            return false;
        }

        @Override
        public boolean isActive() {
            return false;
        }
    };


    /**
     * Check if a layer can be used to live re-render.
     *
     * @return true if this layer type can do live update, else false
     */
    public abstract boolean hasRealTimeUpdate();

    /**
     * The name of this layer type.
     *
     * @return the name
     */
    public abstract String getName();


    /**
     * Get the surface scale factor of this layer.
     *
     * @return the surface scale factor to the current view size
     */
    public float getSurfaceScale() {
        return 1;
    }


    /**
     * Get {@link LayerListSettings}
     *
     * @return the back reference
     */
    public LayerListSettings getLayerList() {
        if (layerList == null) {
            // The layer list is looked up once and then cached in the field.
            layerList = findState2(LayerListSettings.class);
        }
        return layerList;
    }

    /**
     * Check if the layer targets a ui
     *
     * @return true if it is a ui layer
     */
    public boolean isUiLayer() {
        return false;
    }

    /**
     * Value passed to the editor show state when this layer gets active.
     *
     * @return the value to show, or null for none
     */
    public Integer getShowStateValue() {
        return null;
    }

    /**
     * A StateHandler is attached through its own path; any other non-null registry is attached
     * generically, and null is ignored.
     */
    public void attachTo(AssetConfigRegistry registry) {
        if (registry instanceof StateHandler) {
            super.attachStateHandler((StateHandler) registry);
        } else if (registry != null) {
            super.attach(registry);
        }
    }

    public void setActive(boolean active, boolean notify) {
        // Setting the current value again does nothing, so no notification or handler callback is
        // repeated.
        if (this.active != active) {
            this.active = active;
            if (active) {
                Integer showingState = getShowStateValue();
                if (showingState != null) {
                    findState(EditorShowState.class).setCanvasMode(showingState);
                }

                // With notify false only this layer's flag and handler change, and the layer list
                // is left untouched.
                if (notify) getLayerList().selectLayer(this);
                getLayerHandler().activate();

            } else {
                if (notify) getLayerList().deselect(this);
                getLayerHandler().deactivate();
            }
        }
    }

    /**
     * @return true while this layer is the active one
     */
    public boolean isActive() {
        return active;
    }

    public final boolean isActiveLayer() {
        LayerListSettings ll = getLayerList();
        // An active UI layer takes precedence over the normal active layer.
        AbsLayerSettings tempActive = ll.activeLayer;
        if (tempActive == null) tempActive = ll.selectedLayer;
        return tempActive == this;
    }

    public abstract LayerI createHandler();

    /**
     * Returns the layer handler, creating it lazily once bound; falls back to a no-op handler.
     */
    public final LayerI getLayerHandler() {
        LayerI tmpHandler = handler;
        // This uses double-checked creation: the field is read without the lock first, then
        // checked again under the fair lock so only one handler is created.
        if (tmpHandler == null && isBoundToHandler()) {
            EditorShowState showState = findState(EditorShowState.class);
            // The rectangles are read before locking, so state lookups do not happen while the
            // lock is held.
            Rect bitmapRect = showState.getImageRect();
            Rect viewRect = showState.viewRect;
            lock.lock();
            if (handler == null) {
                try {
                    handler = tmpHandler = createHandler();
                } catch (StateObservable.StateUnbindedException e) {
                    // A creation failure returns the no-op handler and leaves the field null, so
                    // the next call tries again.
                    return EMPTY_HANDLER;
                } catch (Exception e) {
                    return EMPTY_HANDLER;
                } finally {
                    lock.unlock();
                }
                // The handler is sized only once the image rect is wider than 1 pixel; an unsized
                // image leaves setup to later calls.
                if (bitmapRect.width() > 1) {
                    tmpHandler.onSizeChanged(viewRect.width(), viewRect.height());
                    tmpHandler.setBounds(bitmapRect);
                }
            } else {
                // Another thread won the race, so its handler is returned and the lock is released
                // on this path.
                lock.unlock();
                return handler;
            }

        } else if (tmpHandler == null) tmpHandler = EMPTY_HANDLER;

        return tmpHandler;
    }

    public void release() {
        // Release is skipped when unbound or when no handler was made yet, so a handler is never
        // created just to release it; isFinished detaches the one there is.
        LayerI tmpHandler = handler;
        if (isBoundToHandler() && tmpHandler != null) {
            tmpHandler.isFinished();
        }
    }

    public void markPreviewDirty() {
        getLayerList().notifyChanged("LayerListSettings.PREVIEW_DIRTY");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public AbsLayerSettings() {
    }

    public AbsLayerSettings(Class<? extends Enum> stateClass) {
    }

    public AbsLayerSettings(Parcel in) {
        super(in);
    }
}
