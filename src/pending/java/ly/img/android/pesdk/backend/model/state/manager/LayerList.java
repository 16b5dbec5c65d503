package ly.img.android.pesdk.backend.model.state.manager;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;

import ly.img.android.pesdk.backend.model.state.AbsLayerSettings;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;

import app.tool.overlay.WatermarkLayer;
import app.layer.base.LayerI;

/**
 * A ArrayList implementation of List that optimized to use with {@link LayerListSettings}
 */
public final class LayerList extends ArrayList<AbsLayerSettings> {

    /**
     * Shared by all lists and guarded by synchronizing on the array itself.
     */
    public final static LayerListIterator[] iteratorPool = new LayerListIterator[40];
    /**
     * The placeholder is a virtual last element. With 3 stored layers, size() is 4, get(3) returns
     * the placeholder, and lastIndex() is 2.
     */
    public final boolean hasPlaceholder;
    public AbsLayerSettings placeholderLayer;

    public LayerList(final LayerListSettings settings) {
        super();
        this.hasPlaceholder = settings.getConfigType().isPlaceholderEnabled();

        placeholderLayer = hasPlaceholder ? new AbsLayerSettings() {
            @Override
            public LayerI createHandler() {
                return new WatermarkLayer(settings.getStateHandler());
            }

            @Override
            public boolean hasChanges() {
                return false;
            }

            @Override
            public boolean isUiLayer() {
                return true;
            }

            @Override
            public boolean isActive() {
                // Always reports active, and attaches itself on the first query that finds it
                // inactive.
                if (!super.isActive()) {
                    attach(settings.getStateHandler());
                }
                return true;
            }

            @Override
            public String getName() {
                return null;
            }

            @Override
            public boolean hasRealTimeUpdate() {
                return false;
            }
        } : null;
    }

    @Override
    public AbsLayerSettings get(int i) {
        if (i == super.size() && hasPlaceholder) {
            return placeholderLayer;
        } else {
            return super.get(i);
        }
    }

    @Override
    public int size() {
        return super.size() + (hasPlaceholder ? 1 : 0);
    }

    public int lastIndex() {
        return super.size() - 1;
    }

    @SuppressWarnings("NullableProblems")
    @NonNull
    @Override
    public final Iterator<AbsLayerSettings> iterator() {
        // Scanned slots are cleared unless they hold another list's iterator. Only a finished
        // iterator of this list is reused, otherwise a new one is built.
        LayerListIterator iter = null;
        synchronized (iteratorPool) {

            for (int i = 0; i < iteratorPool.length && iter == null; i++) {
                iter = iteratorPool[i];
                if (iter != null && iter.getList() != this) {
                    // Pooled iterators of other lists stay in the pool
                    iter = null;
                    continue;
                }
                boolean getThis = iter != null;
                iteratorPool[i] = null;

                if (getThis && !iter.pooled) {
                    iter = null;
                }
            }
        }

        if (iter != null) {
            // A reused iterator is re-armed with the current size.
            iter.endIndex = size();
            iter.cursor = 0;
        } else {
            iter = new LayerListIterator();
        }
        return iter;
    }

    /**
     * The layer list iterator class
     */
    public class LayerListIterator implements Iterator<AbsLayerSettings> {
        /**
         * Size snapshot, so layers added during the pass are not visited.
         */
        public int endIndex;
        public int cursor = 0;
        public volatile boolean pooled = false;

        LayerListIterator() {
            // lock the size
            endIndex = LayerList.this.size();
        }

        private LayerList getList() {
            return LayerList.this;
        }

        @Override
        public boolean hasNext() {
            // If we currently have a next element, return true
            if (cursor < endIndex) {
                return true;
            }
            // Otherwise return this iterator to the pool once, and return false
            if (!pooled) {
                pooled = true;
                synchronized (iteratorPool) {
                    for (int i = 0; i < iteratorPool.length; i++) {
                        if (iteratorPool[i] == null) {
                            iteratorPool[i] = this;
                            return false;
                        }
                    }
                }
            }
            return false;
        }

        @Override
        public AbsLayerSettings next() {
            return LayerList.this.get(cursor++);
        }
    }
}
