package app.state;

import java.util.HashSet;

import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

import app.events.call.EventSubscriber;
import app.gesture.touch.WeakSet;

/**
 * Base class that holds the added state objects together with the state handler
 * and the currently active event names.
 */
public abstract class EventSynchronizer implements EventSubscriber
{
  public StateHandler stateHandler;

  /**
   * Subclasses read this in add. update must run before the first add, or those checks hit null
   * fields.
   */
  public HashSet<String> activeEvents;
  /**
   * Container for the added state objects
   */
  public WeakSet<Object> queue = new WeakSet<>();

  @Override
  public void reset() {
    queue.readLock.unlock();
  }

  @Override
  public boolean isEmpty() {
    return queue.tryLockRead();
  }

  @Override
  public void add(Object object) {
    queue.add(object, false);
  }

  @Override
  public Object get(int position) {
    return queue.getAt(position);
  }

  @Override
  public void update(
      StateHandler stateHandler, HashSet<String> activeEvents) {
    // Keeps the caller's set itself rather than a copy, so later changes to it are seen by add.
    this.stateHandler = stateHandler;
    this.activeEvents = activeEvents;
  }

  @Override
  public boolean remove(Object state) {
    return queue.remove(state, false);
  }
}
