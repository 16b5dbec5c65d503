package ly.img.android.pesdk.ui.utils;

import java.util.List;

import ly.img.android.pesdk.ui.panels.item.AbstractIdItem;
import ly.img.android.pesdk.utils.DataSourceArrayList;

/**
 * This class is a modified DataSourceArrayList that filter changes from an other DataSourceArrayList by an
 * {@link FilteredDataSourceIdItemList.ItemFilter ItemFilter}. to hold a list of changes with the option to manipulate
 * them.
 */
public class FilteredDataSourceIdItemList<T extends AbstractIdItem>
    extends DataSourceIdItemList<T>
    implements DataSourceArrayList.OnChangeListener {

  /**
   * sourceList holds every item; this list holds the subset the filter accepts, in the same
   * relative order.
   */
  public DataSourceArrayList<T> sourceList = new DataSourceArrayList<T>();
  /**
   * A null filter accepts every item.
   */
  public FilteredDataSourceIdItemList.ItemFilter<T> filter = null;

  /**
   * Re-applies the filter to all items of the source list.
   */
  public void applyFilter() {
    // Inserts accepted items that are missing at an order-preserving position and removes rejected
    // ones. removeFiltered then drops anything no longer in the source.
    int size = sourceList.size();
    for (int i = 0; i < size; i++) {
      T aF = sourceList.get(i);
      boolean alreadyInList = this.contains(aF);
      boolean filtered = filter == null || filter.accept(aF);
      if (filtered && !alreadyInList) {
        insertSorted(i);
      } else if (!filtered && alreadyInList) {
        this.removeItem(aF);
      }
    }
    removeFiltered();
  }

  /**
   * The size is captured before removals. i-- revisits the shifted slot, and an index past the
   * shrunken end throws and is swallowed. For example, with size 3 and one removal, i=2 fails
   * harmlessly.
   */
  public final void removeFiltered() {
    int size = this.size();
    for (int i = 0; i < size; i++) {
      try {
        if (!sourceList.contains(this.get(i))) {
          this.remove(i);
          i--;
        }
      } catch (Exception ignored) {
      }
    }
  }

  @Override
  public void onItemPreRemove(List<?> list, int index) {
    // Called before the source removes the item, so index is still valid in sourceList.
    T thatLayer = sourceList.get(index);

    this.removeItem(thatLayer);
  }

  @Override
  public void onItemChanged(List<?> list, int index) {
    // Stale entries are purged first, then only the item at index is re-tested.
    removeFiltered();

    T latestItem = sourceList.get(index);
    boolean alreadyInList = this.contains(latestItem);
    boolean filtered = filter == null || filter.accept(latestItem);
    if (filtered && !alreadyInList) {
      insertSorted(index);
    } else if (!filtered && alreadyInList) {
      this.removeItem(latestItem);
    }
  }

  @Override
  public void onListChanged(List<?> list) {
    applyFilter();
  }

  @Override
  public void onItemRemoved(List<?> list, int index) {
    // Not used in this context
  }

  @Override
  public void onItemRangeRemoved(List<?> list, int start, int count) {
    // Not used in this context
  }

  @Override
  public void onItemAdded(List<?> list, int index) {
    T thatLayer = sourceList.get(index);

    // removeItem is a no-op when the item is absent. Accepted items are inserted without a
    // contains check.
    if (filter != null && !filter.accept(thatLayer)) {
      this.removeItem(thatLayer);
    } else {
      insertSorted(index);
    }
  }

  @Override
  public void onItemRangePreRemove(List<?> list, int fromIndex, int count) {
    for (int i = fromIndex; i < fromIndex + count; i++) {
      T thatLayer = sourceList.get(i);
      this.removeItem(thatLayer);
    }
  }

  @Override
  public void onItemRangeAdded(List<?> list, int fromIndex, int count) {
    for (int i = fromIndex; i < fromIndex + count; i++) {
      this.onItemAdded(list, i);
    }
  }

  public interface ItemFilter<T> {

    public boolean accept(T t);
  }

  /**
   * Places the item after the nearest earlier source item already present, or at 0 if none is. For
   * example, with source [A,B,C], this [A,C], and B at 1: A is found at 0, giving [A,B,C].
   */
  public final void insertSorted(int thatAt) {
    T item = sourceList.get(thatAt);
    int index = 0;
    for (int n = thatAt - 1; n >= 0; n--) {
      T itemInSourceList = sourceList.get(n);
      int indexOfItemInSourceList = this.indexOf(itemInSourceList);
      if (indexOfItemInSourceList > -1) {
        index = indexOfItemInSourceList + 1;
        break;
      }
    }
    // insertItem also registers the item in itemMap.
    insertItem(index, item);
  }
}
