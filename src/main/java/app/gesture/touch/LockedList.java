/*
 * A list guarded by a fair reentrant lock and walked through one reused cursor. Any loop over it
 * must run until hasNext returns false, or the lock stays held and other threads block.
 */
package app.gesture.touch;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public abstract class LockedList<E> implements Iterable<E> {
  public final Lock lock = new ReentrantLock(true);
  public final ArrayList<E> items = new ArrayList<>();

  /**
   * Removing before adding keeps items unique and puts this one last: [a, b, c] with touch(a)
   * gives [b, c, a].
   */
  public void touch(E item) {
    lock.lock();
    items.remove(item);
    items.add(item);
    lock.unlock();
  }

  // the lock stays held until the returned iterator reports no more items
  @Override
  public Iterator<E> iterator() {
    lock.lock();
    Cursor2 cursor = this.cursor;
    cursor.index = 0;
    return cursor;
  }

  /**
   * Shared by every iterator() call, each of which resets its index to 0.
   */
  public final Cursor2 cursor = new Cursor2();

  public final class Cursor2 implements Iterator<E> {
    public int index = 0;

    @Override
    public boolean hasNext() {
      if (items.size() > index) {
        return true;
      } else {
        lock.unlock();
        return false;
      }
    }

    @Override
    public E next() {
      return items.get(index++);
    }
  }
}
