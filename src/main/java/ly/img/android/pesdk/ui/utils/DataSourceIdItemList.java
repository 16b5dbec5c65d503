/*
 * Keeps a list of id items together with a HashMap from key to item, so an item can be found
 * without scanning the list. Every adding path (both add methods, insertItem, both addAll methods,
 * set and applyChanges) runs registerItem. The removing paths drop map entries by each item's
 * identifier. Folder items are never put in the map; findItem with searchDeep looks inside their
 * nested lists instead. writeToParcel writes the list and then the map, and the Parcel constructor
 * reads them back in that order, while fromParcel builds a list from a count followed by values
 * and registers each value through add.
 */
package ly.img.android.pesdk.ui.utils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ly.img.android.pesdk.ui.panels.item.AbstractIdItem;
import ly.img.android.pesdk.ui.panels.item.FolderItem;
import ly.img.android.pesdk.utils.DataSourceArrayList;

import app.ui.names.NameSource;

/**
 * Special DataSourceArrayList to memorize all known item ids, after creating the list,
 * if a item is inserted, updated or removed from.
 */
public class DataSourceIdItemList<T extends AbstractIdItem> extends DataSourceArrayList<T> {
  /**
   * Maps an identifier to its item, or each listed name to the item for NameSource items. The
   * first item registered under a key keeps that key.
   */
  public HashMap<String, T> itemMap;

  public DataSourceIdItemList() {
    super();
    itemMap = new HashMap<>();
  }

  public DataSourceIdItemList(int size) {
    super(size);
    itemMap = new HashMap<>();
  }

  public DataSourceIdItemList(Collection<? extends T> c) {
    super(c);
    itemMap = new HashMap<>();
  }

  /**
   * Find Item by ID, else return null.
   */
  public T findItemById(String id) {
    return findItem(id, false);
  }

  /**
   * Checks the map first. Only on a miss with searchDeep set does it scan the top-level
   * FolderItems and ask each folder's list by id, returning the first hit. That nested lookup is
   * shallow, so folders inside folders are not searched.
   */
  public T findItem(String id, boolean searchDeep) {
    T found = itemMap.get(id);
    if (found == null && searchDeep) {
      // Folders are not registered themselves, so look into their items.
      for (T item : this) {
        if (item instanceof FolderItem) {
          found = (T) ((FolderItem) item).items.findItemById(id);
          if (found != null) {
            return found;
          }
        }
      }
    }

    return found;
  }

  /**
   * The map is still null if this runs before a constructor has assigned it, so it is created here
   * on demand.
   */
  public void registerItem(T item) {
    if (itemMap == null) {
      itemMap = new HashMap<>();
    }
    // Folders are left out of the map, which is why findItem has to look inside them.
    if (item instanceof FolderItem) {
      return;
    }

    if (item instanceof NameSource) {
      NameSource ns = (NameSource) item;
      Set<String> names = ns.listNames();
      for (String name : names) {
        // Keys are never overwritten, so when two items share a name or identifier, the one
        // registered first is returned by lookups.
        if (!itemMap.containsKey(name)) {
          itemMap.put(name, item);
        }
      }
    } else {
      if (!itemMap.containsKey(item.getIdentifier())) {
        itemMap.put(item.getIdentifier(), item);
      }
    }
  }

  public boolean removeItem(T value) {
    // Drops the identifier key, then removes the element by equality; the result tells whether the
    // list held it.
    itemMap.remove(value.getIdentifier());
    return super.remove(value);
  }

  @Override
  public void add(int index, T item) {
    registerItem(item);
    super.add(index, item);
  }

  @Override
  public boolean addAll(Collection c) {
    // The base list is updated first and each element is registered afterwards; the elements are
    // cast to T without a check.
    boolean addAll = super.addAll(c);
    for (Object camera : c) {
      registerItem((T) camera);
    }
    return addAll;
  }

  @Override
  public void clear() {
    itemMap.clear();
    super.clear();
  }

  @Override
  public void applyChanges(List changes) {
    // The map is rebuilt from scratch after the base class applies the changes, so it matches
    // whatever contents result.
    super.applyChanges(changes);
    itemMap.clear();
    for (T value : this) {
      registerItem(value);
    }
  }

  public void insertItem(int position, T blurItem) {
    registerItem(blurItem);
    super.add(position, blurItem);
  }

  @Override
  public boolean removeAll(Collection c) {
    boolean b = super.removeAll(c);
    // Drops the key of every AbstractIdItem in c, whether or not it was in this list; other
    // objects are skipped.
    for (Object remove : c) {
      if (remove instanceof AbstractIdItem) {
        T item = (T) remove;
        itemMap.remove(item.getIdentifier());
      }
    }
    return b;
  }

  @Override
  public void removeRange(int fromIndex, int toIndex) {
    // Keys are read while the elements are still in place; after super.removeRange the indexes
    // would point at shifted elements.
    for (int i = fromIndex; i < toIndex; ++i) {
      itemMap.remove((this.get(i)).getIdentifier());
    }

    super.removeRange(fromIndex, toIndex);
  }

  @Override
  public T set(int i, T cameraItem) {
    // The old key is dropped before the new item registers. A replacement with the same identifier
    // therefore takes the key over and does not lose it to the first-wins rule.
    T old = super.set(i, cameraItem);
    itemMap.remove(old.getIdentifier());
    registerItem(cameraItem);
    return old;
  }

  public boolean add(T e) {
    registerItem(e);
    return super.add(e);
  }

  @Override
  public boolean addAll(int index, Collection c) {
    boolean addAll = super.addAll(index, c);
    for (Object camera : c) {
      registerItem((T) camera);
    }
    return addAll;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // After the base list comes the entry count, then per entry the key, the value's class as a
    // Serializable and the value; a null value is marked by a null class with no value after it.
    super.writeToParcel(dest, flags);

    dest.writeInt(itemMap.size());
    for (Map.Entry<String, T> entry : itemMap.entrySet()) {
      dest.writeString(entry.getKey());
      if (entry.getValue() != null) {
        dest.writeSerializable(entry.getValue().getClass());
        dest.writeValue(entry.getValue());
      } else {
        dest.writeSerializable(null);
      }
    }
  }

  public DataSourceIdItemList(Parcel in) {
    super(in);
    // The map is created only if the base constructor left it unset; otherwise the parcelled
    // entries are merged into it.
    if (itemMap == null) {
      itemMap = new HashMap<>();
    }

    int mapSize = in.readInt();
    for (int i = 0; i < mapSize; i++) {
      String key = in.readString();
      // The stored class supplies the class loader for readValue; a null class means no value
      // follows, and the key is mapped to null.
      Class<? extends AbstractIdItem> readClass = (Class<? extends AbstractIdItem>) in.readSerializable();
      AbstractIdItem value = null;
      if (readClass != null) {
        value = (AbstractIdItem) in.readValue(readClass.getClassLoader());
      }
      itemMap.put(key, (T) value);
    }
  }

  /**
   * Android rebuilds instances through this creator, which uses the Parcel constructor and not
   * fromParcel.
   */
  public static final Parcelable.Creator<DataSourceIdItemList> CREATOR = new Parcelable.Creator<DataSourceIdItemList>() {
    @Override
    public DataSourceIdItemList createFromParcel(Parcel in) {
      return new DataSourceIdItemList(in);
    }

    @Override
    public DataSourceIdItemList[] newArray(int size) {
      return new DataSourceIdItemList[size];
    }
  };

  /**
   * Read DataSourceIdItemList und List\<AbstractIdItem\> from a Parcel.
   */
  public static <T1 extends AbstractIdItem> DataSourceIdItemList<T1> fromParcel(Parcel in, ClassLoader loader) {
    // Expects a count followed by that many values; a negative count throws. For example, a count
    // of 3 reads three values with the given loader and adds each one, which registers it in the
    // map.
    int listSize = in.readInt();

    if (listSize < 0) {
      throw new RuntimeException("Is required to be not null");
    }

    DataSourceIdItemList<T1> list = new DataSourceIdItemList<>(listSize);

    while (listSize > 0) {
      T1 id = (T1) in.readValue(loader);
      list.add(id);
      listSize--;
    }
    return list;
  }
}
