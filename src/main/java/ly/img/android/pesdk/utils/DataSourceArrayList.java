package ly.img.android.pesdk.utils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * An ArrayList that tells its listeners about every change, so a list adapter can follow it. It
 * parcels as its size followed by each value.
 */
public class DataSourceArrayList<T> extends ArrayList<T> implements Parcelable {

    /**
     * The listeners of this list.
     */
    public final ChangeListeners onChange = new ChangeListeners();

    public DataSourceArrayList() {
        super();
    }

    public DataSourceArrayList(int initialCapacity) {
        super(initialCapacity);
    }

    public DataSourceArrayList(Collection<? extends T> c) {
        super(c);
    }

    /**
     * Replaces the whole content with the given list, and tells the listeners once.
     */
    public void applyChanges(List changes) {
        super.clear();
        //noinspection unchecked
        super.addAll((Collection<? extends T>) changes);
        onChange.listChanged(this);
    }

    @Override
    public boolean add(T t) {
        boolean added = super.add(t);
        onChange.itemAdded(this, size() - 1);
        return added;
    }

    @Override
    public void add(int index, T element) {
        super.add(index, element);
        onChange.itemAdded(this, index);
    }

    @Override
    public boolean addAll(Collection<? extends T> c) {
        int start = size();
        boolean added = super.addAll(c);
        if (added) {
            onChange.itemRangeAdded(this, start, c.size());
        }
        return added;
    }

    @Override
    public boolean addAll(int index, Collection<? extends T> c) {
        boolean added = super.addAll(index, c);
        if (added) {
            onChange.itemRangeAdded(this, index, c.size());
        }
        return added;
    }

    @Override
    public T set(int index, T element) {
        T old = super.set(index, element);
        onChange.itemChanged(this, index);
        return old;
    }

    @Override
    public T remove(int index) {
        onChange.itemPreRemove(this, index);
        T removed = super.remove(index);
        onChange.itemRemoved(this, index);
        return removed;
    }

    @Override
    public boolean remove(Object o) {
        int index = indexOf(o);
        if (index < 0) {
            return false;
        }
        remove(index);
        return true;
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        boolean removed = super.removeAll(c);
        if (removed) {
            onChange.listChanged(this);
        }
        return removed;
    }

    @Override
    public void removeRange(int fromIndex, int toIndex) {
        onChange.itemRangePreRemove(this, fromIndex, toIndex - fromIndex);
        super.removeRange(fromIndex, toIndex);
        onChange.itemRangeRemoved(this, fromIndex, toIndex - fromIndex);
    }

    @Override
    public void clear() {
        int count = size();
        if (count > 0) {
            onChange.itemRangePreRemove(this, 0, count);
            super.clear();
            onChange.itemRangeRemoved(this, 0, count);
        }
    }

    /**
     * Tells the listeners that the item at index has changed in place.
     */
    public void invalidateItem(int index) {
        onChange.itemChanged(this, index);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(size());
        for (T item : this) {
            dest.writeValue(item);
        }
    }

    public DataSourceArrayList(Parcel in) {
        super();
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            //noinspection unchecked
            super.add((T) in.readValue(getClass().getClassLoader()));
        }
    }

    public static final Parcelable.Creator<DataSourceArrayList> CREATOR = new Parcelable.Creator<DataSourceArrayList>() {
        @Override
        public DataSourceArrayList createFromParcel(Parcel in) {
            return new DataSourceArrayList(in);
        }

        @Override
        public DataSourceArrayList[] newArray(int size) {
            return new DataSourceArrayList[size];
        }
    };

    /**
     * Listener of the list changes; counts are item counts.
     */
    public interface OnChangeListener {
        void onItemAdded(List<?> data, int index);

        void onListChanged(List<?> data);

        void onItemChanged(List<?> data, int index);

        void onItemRangeAdded(List<?> data, int index, int count);

        void onItemRemoved(List<?> data, int index);

        void onItemRangeRemoved(List<?> data, int index, int count);

        void onItemPreRemove(List<?> data, int index);

        void onItemRangePreRemove(List<?> data, int index, int count);
    }

    /**
     * The set of listeners of one list.
     */
    public static class ChangeListeners extends CopyOnWriteArraySet<OnChangeListener> {

        public void listenAll(OnChangeListener listener) {
            add(listener);
        }

        void listChanged(List<?> data) {
            for (OnChangeListener l : this) l.onListChanged(data);
        }

        void itemAdded(List<?> data, int index) {
            for (OnChangeListener l : this) l.onItemAdded(data, index);
        }

        void itemChanged(List<?> data, int index) {
            for (OnChangeListener l : this) l.onItemChanged(data, index);
        }

        void itemRangeAdded(List<?> data, int index, int count) {
            for (OnChangeListener l : this) l.onItemRangeAdded(data, index, count);
        }

        void itemRemoved(List<?> data, int index) {
            for (OnChangeListener l : this) l.onItemRemoved(data, index);
        }

        void itemRangeRemoved(List<?> data, int index, int count) {
            for (OnChangeListener l : this) l.onItemRangeRemoved(data, index, count);
        }

        void itemPreRemove(List<?> data, int index) {
            for (OnChangeListener l : this) l.onItemPreRemove(data, index);
        }

        void itemRangePreRemove(List<?> data, int index, int count) {
            for (OnChangeListener l : this) l.onItemRangePreRemove(data, index, count);
        }
    }
}
