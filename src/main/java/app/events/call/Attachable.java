/*
 * Lets an event subscriber be dispatched synchronously or on the main thread.
 */
package app.events.call;

public interface Attachable {
    void dispatchSynchronous(EventSubscriber eventSubscriber);

    void dispatchMainThread(EventSubscriber eventSubscriber);
}
