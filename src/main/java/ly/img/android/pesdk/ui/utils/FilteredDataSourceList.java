/*
 * Keeps, in source order, only the items of a source DataSourceArrayList that the ItemFilter
 * accepts, or all items when no filter is set. It follows the same steps as the id-item variant
 * but on plain elements with no id map, so it uses add and remove directly. Callers set sourceList
 * and filter as public fields. Nothing in this class registers it on the source's onChange, so the
 * callbacks run only if a caller registers it.
 */
package ly.img.android.pesdk.ui.utils;

import java.util.List;

import ly.img.android.pesdk.utils.DataSourceArrayList;

/**
 * This class is a modified DataSourceArrayList that filter changes from an other DataSourceArrayList by an
 * {@link FilteredDataSourceList.ItemFilter ItemFilter}. to hold a list of changes with the option to manipulate
 * them.
 */
public class FilteredDataSourceList<T>
    extends DataSourceArrayList<T>
    implements DataSourceArrayList.OnChangeListener {

  public DataSourceArrayList<T> sourceList = new DataSourceArrayList<T>();
  public FilteredDataSourceList.ItemFilter<T> filter = null;

  /**
   * Re-applies the filter to all items of the source list.
   */
  public void applyFilter() {
    int size = sourceList.size();
    for (int i = 0; i < size; i++) {
      T aF = sourceList.get(i);
      // Membership uses equals, so a second equal element in the source counts as already present
      // and is not added again.
      boolean alreadyInList = this.contains(aF);
      boolean filtered = filter == null || filter.accept(aF);
      if (filtered && !alreadyInList) {
        insertSorted(i);
      } else if (!filtered && alreadyInList) {
        // remove(Object) drops only the first equal element.
        this.remove(aF);
      }
    }
    removeFiltered();
  }

  public final void removeFiltered() {
    int size = this.size();
    // i steps back after each removal so the element shifted into slot i is checked; reads past
    // the shrunken end throw and are ignored.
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
    // The source still holds the item at this point, which is why removal happens here and
    // onItemRemoved is empty.
    T thatLayer = sourceList.get(index);

    this.remove(thatLayer);
  }

  @Override
  public void onItemChanged(List<?> list, int index) {
    removeFiltered();

    T latestItem = sourceList.get(index);
    boolean alreadyInList = this.contains(latestItem);
    boolean filtered = filter == null || filter.accept(latestItem);
    if (filtered && !alreadyInList) {
      insertSorted(index);
    } else if (!filtered && alreadyInList) {
      this.remove(latestItem);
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
    // Rejected items are removed if present; accepted ones are inserted at their sorted position.
    T thatLayer = sourceList.get(index);

    if (filter != null && !filter.accept(thatLayer)) {
      this.remove(thatLayer);
    } else {
      insertSorted(index);
    }
  }

  @Override
  public void onItemRangePreRemove(List<?> list, int fromIndex, int count) {
    for (int i = fromIndex; i < fromIndex + count; i++) {
      T thatLayer = sourceList.get(i);
      this.remove(thatLayer);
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

  public final void insertSorted(int thatAt) {
    T item = sourceList.get(thatAt);
    int index = 0;
    // indexOf finds the first equal element, so with equal elements the new item goes after the
    // first one.
    for (int n = thatAt - 1; n >= 0; n--) {
      T itemInSourceList = sourceList.get(n);
      int indexOfItemInSourceList = this.indexOf(itemInSourceList);
      if (indexOfItemInSourceList > -1) {
        index = indexOfItemInSourceList + 1;
        break;
      }
    }
    this.add(index, item);
  }
}
