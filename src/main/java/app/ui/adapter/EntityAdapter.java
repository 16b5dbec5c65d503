package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.adapter.DataSourceInterface;
import ly.img.android.pesdk.utils.DataSourceArrayList;
import ly.img.android.pesdk.utils.ThreadUtils;

/**
 * The list adapter of the editor's panels: shows a list of {@link DataSourceInterface} items,
 * each with the layout and the view holder the item names, keeps one selected item, and tells
 * its {@link OptionItemClickListener} about clicks.
 */
public class EntityAdapter extends RecyclerView.Adapter<EntityAdapter.ViewHolder> {

    /**
     * Never null: setData puts an empty list in place of null.
     */
    public List<? extends DataSourceInterface> data = new ArrayList<>();
    /**
     * onBindViewHolder compares it by identity, and getSelectedIndex and indexOf compare it by
     * equals.
     */
    public DataSourceInterface selectedItem = null;
    public OptionItemClickListener onItemClickListener = null;

    /**
     * Whether the list scrolls vertically; the holders size themselves along it.
     */
    public boolean vertical = false;

    /**
     * Filled by getItemViewType, which RecyclerView calls before onCreateViewHolder for that type.
     * It is keyed by layout, so all items of one layout must name the same holder class, because
     * the last one seen wins.
     */
    private final HashMap<Integer, Class<? extends ViewHolder>> holderClasses = new HashMap<>();
    private DataSourceArrayList<?> followedList = null;

    private final DataSourceArrayList.OnChangeListener listListener = new DataSourceArrayList.OnChangeListener() {
        @Override
        public void onItemAdded(List<?> list, int index) {
            // Change events may come from any thread. The adapter is notified only on the main
            // thread.
            ThreadUtils.runOnMainThread(() -> notifyItemInserted(index));
        }

        @Override
        public void onListChanged(List<?> list) {
            ThreadUtils.runOnMainThread(() -> notifyDataSetChanged());
        }

        @Override
        public void onItemChanged(List<?> list, int index) {
            ThreadUtils.runOnMainThread(() -> notifyItemChanged(index));
        }

        @Override
        public void onItemRangeAdded(List<?> list, int index, int count) {
            ThreadUtils.runOnMainThread(() -> notifyItemRangeInserted(index, count));
        }

        @Override
        public void onItemRemoved(List<?> list, int index) {
            ThreadUtils.runOnMainThread(() -> notifyItemRemoved(index));
        }

        @Override
        public void onItemRangeRemoved(List<?> list, int index, int count) {
            ThreadUtils.runOnMainThread(() -> notifyItemRangeRemoved(index, count));
        }

        // Nothing to do before a removal; onItemRemoved notifies afterwards.
        @Override
        public void onItemPreRemove(List<?> list, int index) {
        }

        @Override
        public void onItemRangePreRemove(List<?> list, int index, int count) {
        }
    };

    /**
     * Shows the given items. With follow set and a {@link DataSourceArrayList}, later changes of
     * the list reach the view.
     */
    public void setData(List<? extends DataSourceInterface> data, boolean follow) {
        // Stops listening to the old list first, so its later changes no longer reach this
        // adapter.
        if (followedList != null) {
            followedList.onChange.remove(listListener);
            followedList = null;
        }
        this.data = data != null ? data : new ArrayList<>();
        // Without follow, later changes of the list go unseen until setData is called again or the
        // adapter is notified by hand.
        if (follow && data instanceof DataSourceArrayList) {
            followedList = (DataSourceArrayList<?>) data;
            followedList.onChange.listenAll(listListener);
        }
        notifyDataSetChanged();
    }

    public List<? extends DataSourceInterface> getData() {
        return data;
    }

    public DataSourceInterface getItem(int position) {
        return data.get(position);
    }

    public int getEntityCount() {
        return data.size();
    }

    /**
     * Selects the given item (null for none); only selectable items stay selected.
     */
    public void setSelection(DataSourceInterface item) {
        // A non-selectable item leaves the current selection as it was.
        if (item != null && !item.isSelectable()) {
            return;
        }
        // Both indices are read around the change, so the old row redraws unselected and the new
        // row selected.
        int oldIndex = getSelectedIndex();
        selectedItem = item;
        int newIndex = getSelectedIndex();
        if (oldIndex >= 0) {
            notifyItemChanged(oldIndex);
        }
        // Selecting the already selected item redraws its row only once.
        if (newIndex >= 0 && newIndex != oldIndex) {
            notifyItemChanged(newIndex);
        }
    }

    public DataSourceInterface getSelectedItem() {
        return selectedItem;
    }

    /**
     * The position of the selected item, or -1.
     */
    public int getSelectedIndex() {
        // indexOf uses equals. An item no longer in the list gives -1.
        return selectedItem != null ? data.indexOf(selectedItem) : -1;
    }

    /**
     * Binds the item again, after it changed in place.
     */
    public void invalidateItem(DataSourceInterface item) {
        int index = data.indexOf(item);
        if (index >= 0) {
            notifyItemChanged(index);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        DataSourceInterface item = data.get(position);
        int layout = item.getLayout();
        // Stores the holder class for onCreateViewHolder, which gets only the layout id.
        holderClasses.put(layout, item.getViewHolderClass());
        return layout;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is the layout resource id. It is inflated without attaching, because
        // RecyclerView attaches it.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        Class<? extends ViewHolder> holderClass = holderClasses.get(viewType);
        try {
            // Holder classes need a public constructor taking a View. A non-static inner class has
            // none, because its constructor also takes the outer instance.
            Constructor<? extends ViewHolder> constructor = holderClass.getConstructor(View.class);
            return constructor.newInstance(view);
        } catch (Exception e) {
            throw new RuntimeException("View holder " + holderClass + " needs a public (View) constructor", e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Set on every bind, since a holder may be reused for another position.
        holder.adapter = this;
        holder.isInVerticalLayout = vertical;
        // Selection here is by identity, not by equals.
        holder.bind(data.get(position), data.get(position) == selectedItem);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        holder.isAttached = true;
        // An attached holder takes the events its accessor names (the overlay intensity, the
        // pipette colour).
        if (holder.stateHandler != null) {
            holder.stateHandler.observers.dispatch(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        holder.isAttached = false;
        if (holder.stateHandler != null) {
            holder.stateHandler.observers.apply(holder);
        }
    }

    /**
     * Told about a click on an item of the list.
     */
    public interface OptionItemClickListener<T extends DataSourceInterface> {
        void onItemClick(T item);
    }

    /**
     * Base of the item view holders: binds an item at once with {@link #bindData(Object)}, and with
     * the data {@link #createAsyncData(Object)} makes on the worker thread (a thumbnail, say) once
     * it is there.
     *
     * @param <ITEM> the item type
     * @param <DATA> the type of the data made off the main thread, Void for none
     */
    public abstract static class ViewHolder<ITEM, DATA> extends RecyclerView.ViewHolder {

        public final float uiDensity;
        public final StateHandler stateHandler;
        public boolean receiveTouches = true;
        public boolean isInVerticalLayout = false;
        public boolean isAttached = false;
        public EntityAdapter adapter;
        public ITEM boundItem;

        public ViewHolder(View itemView) {
            super(itemView);
            // Density of the holder's own resources, for sizes in dp.
            uiDensity = itemView.getResources().getDisplayMetrics().density;
            StateHandler handler;
            try {
                // Null outside an editor context, so users of stateHandler must check for null.
                handler = StateHandler.findInContext(itemView.getContext());
            } catch (StateHandler.StateHandlerNotFoundException e) {
                handler = null;
            }
            stateHandler = handler;
        }

        public StateHandler getStateHandler() {
            return stateHandler;
        }

        void bind(ITEM item, boolean selected) {
            // Set before the worker task starts, so a late result for an item no longer bound can
            // be recognised and dropped.
            boundItem = item;
            bindData(item);
            setSelectedState(selected);
            // Runs on every bind, even if the holder is bound again before the task finishes.
            ThreadUtils.getWorker().addTask(() -> {
                DATA asyncData = createAsyncData(item);
                // A null result means no second bindData call.
                if (asyncData != null) {
                    ThreadUtils.runOnMainThread(() -> {
                        // The holder may have been bound to another item while the worker ran. The
                        // identity check keeps the old item's data off the new item.
                        if (boundItem == item) {
                            bindData(item, asyncData);
                        }
                    });
                }
            });
        }

        /**
         * Makes this holder's item the selected one of its list.
         */
        public void dispatchSelection() {
            // Does nothing before the first bind, or when the bound item is not a
            // DataSourceInterface.
            if (adapter != null && boundItem instanceof DataSourceInterface) {
                adapter.setSelection((DataSourceInterface) boundItem);
            }
        }

        /**
         * Tells the list's click listener about this holder's item.
         */
        @SuppressWarnings("unchecked")
        public void dispatchOnItemClick() {
            if (adapter != null && adapter.onItemClickListener != null && boundItem instanceof DataSourceInterface) {
                adapter.onItemClickListener.onItemClick((DataSourceInterface) boundItem);
            }
        }

        /**
         * Binds this holder's item again.
         */
        public void dispatchInvalidate() {
            if (adapter != null && boundItem instanceof DataSourceInterface) {
                adapter.invalidateItem((DataSourceInterface) boundItem);
            }
        }

        public abstract void setSelectedState(boolean selected);

        public abstract void bindData(ITEM item);

        /**
         * Runs on the worker thread; null when there is nothing to make.
         */
        public DATA createAsyncData(ITEM item) {
            // By default nothing is made, so bindData(item, data) is never called.
            return null;
        }

        public void bindData(ITEM item, DATA data) {
        }
    }
}
