package app.events.call;

import java.util.HashSet;

import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

/**
 * Subscribers name events in two lists: getEvents for main-thread delivery, getSyncEvents for
 * synchronous delivery.
 */
public interface EventSubscriber {
    /**
     * @return the events this subscriber receives on the main thread
     */
    String[] getEvents();

    void reset();

    /**
     * @return if the object is empty
     */
    boolean isEmpty();

    /**
     * Add a subscriber object.
     *
     * @param o the object to hold
     */
    void add(Object o);

    /**
     * @param index the index of the object to return
     * @return the object stored at that index
     */
    Object get(int index);

    /**
     * @return the events this subscriber receives synchronously
     */
    String[] getSyncEvents();

    /**
     * Receives the handler and the names of the events that are active.
     */
    void update(StateHandler handler, HashSet<String> eventsActicated);

    /**
     * Remove a subscriber object.
     *
     * @param o the object given to add
     * @return true if object was found and removed
     */
    boolean remove(Object o);
}
