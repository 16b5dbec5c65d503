/*
 * Connects named state events and event objects to their handlers. getCaller builds one
 * EventDispatcher per event name on first use, from a static registry that generated classes fill
 * when they are loaded; addEvent uses it to run pending subscribers synchronously and schedule the
 * rest on the main thread. dispatch creates one EventSubscriber per event class on first use,
 * registers it with the callers of its sync and regular events, caches it and then hands it the
 * event object; apply takes the object back out. registeredNames is shared with every
 * EventDispatcher created here.
 */
package ly.img.android.pesdk.backend.model.state.manager;

import android.util.Log;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import ly.img.android.pesdk.utils.ThreadUtils;

import app.events.call.Attachable;
import app.events.call.EventSubscriber;
import app.state.EventDispatcher;
import app.state.EventSink;

/**
 * Main handler to dispatch events
 */
public abstract class ImglyEventDispatcher implements EventSink {
    /**
     * Static, so it is shared by all dispatchers; keyed by event name.
     */
    public static HashMap<String, Attachable> eventCallRegistry = new HashMap<>();

    /**
     * Fair lock that serialises the lookup and first-time setup of subscribers in dispatch and
     * apply.
     */
    public Lock dispatchLock = new ReentrantLock(true);
    public HashSet<String> registeredNames = new HashSet<>();
    /**
     * Guarded by readLock and writeLock in getCaller.
     */
    public HashMap<String, EventDispatcher> callers = new HashMap<>();
    public HashMap<Class<?>, EventSubscriber> callersByClass = new HashMap<>();
    public ReadWriteLock rwLock = new ReentrantReadWriteLock();
    public Lock readLock = rwLock.readLock();
    public Lock writeLock = rwLock.writeLock();

    public StateHandler stateHandler;

    /**
     * Constructor
     */
    @Keep
    public ImglyEventDispatcher() {
    }

    /**
     * Constructor
     *
     * @param stateHandler the state handler
     */
    @Keep
    public ImglyEventDispatcher(StateHandler stateHandler) {
        super();
        this.stateHandler = stateHandler;
    }

    /**
     * Returns the class of a given event
     *
     * @param event the event
     * @return the class of the given event object
     */
    public abstract Class<?> getEventClass(Object event);

    @Override
    public void addEvent(String event) {
        registeredNames.add(event);
        EventDispatcher eventCall = getCaller(event);

        if (eventCall != null) {
            // Synchronous delivery is skipped if the pending queue's read lock cannot be taken
            // right away.
            if (eventCall.pendingQueue.tryLockRead()) {
                try {
                    // Walks by index until getAt returns null, which marks the end.
                    for (int i = 0; ; i++) {
                        EventSubscriber eventCaller = eventCall.pendingQueue.getAt(i);
                        if (eventCaller == null) {
                            break;
                        }

                        eventCall.target.dispatchSynchronous(eventCaller);
                    }
                } finally {
                    eventCall.pendingQueue.readLock.unlock();
                }
            }

            // Only the call that flips scheduled from false to true posts dispatchRunnable, so at
            // most one post is outstanding while the flag stays set.
            if (eventCall.scheduled.compareAndSet(false, true)) {
                ThreadUtils.runOnMainThread(eventCall.dispatchRunnable);
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void dispatch(Object event) {
        Class<?> currentClass = getEventClass(event);
        dispatchLock.lock();
        EventSubscriber eventSubscriber = callersByClass.get(currentClass);

        if (eventSubscriber == null) {
            if (currentClass == null) {
                dispatchLock.unlock();
                return;
            }

            try {
                // Subscriber classes need an accessible no-argument constructor; on failure the
                // stack trace is printed and the event is dropped.
                eventSubscriber = (EventSubscriber) currentClass.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            if (eventSubscriber == null) {
                // The lock is given back here too, or every later dispatch would wait for it.
                dispatchLock.unlock();
                return;
            }

            String[] syncEvents = eventSubscriber.getSyncEvents();
            String[] events = eventSubscriber.getEvents();

            // Sync events go to each caller's pendingQueue, which addEvent runs synchronously;
            // regular events go to dispatchQueue. Names without a caller are only logged.
            for (String event1 : syncEvents) {
                EventDispatcher caller = getCaller(event1);
                if (caller != null) {
                    eventSubscriber.update(caller.stateHandler, caller.eventNames);
                    caller.pendingQueue.add(eventSubscriber, false);
                } else {
                    Log.e("ImglyEventDispatcher", "can't register " + '\"' + event1 + "\", " +
                            "caller is not available.");
                }
            }

            for (String event1 : events) {
                EventDispatcher caller = getCaller(event1);
                if (caller != null) {
                    eventSubscriber.update(caller.stateHandler, caller.eventNames);
                    caller.dispatchQueue.add(eventSubscriber, false);
                } else {
                    Log.e("ImglyEventDispatcher", "can't register " + '\"' + event1 + "\", " +
                            "caller is not available.");
                }
            }
            // The final update uses this dispatcher's handler and all names registered so far.
            eventSubscriber.update(stateHandler, registeredNames);
            callersByClass.put(currentClass, eventSubscriber);
        }

        dispatchLock.unlock();

        // Handed over after unlocking, so add runs outside dispatchLock.
        eventSubscriber.add(event);
    }

    @Override
    public void apply(Object event) {
        Class<?> currentClass = getEventClass(event);
        dispatchLock.lock();
        EventSubscriber eventSubscriber = callersByClass.get(currentClass);
        dispatchLock.unlock();

        if (eventSubscriber != null) {
            // Does nothing for an event class that was never dispatched.
            eventSubscriber.remove(event);
        }
    }

    public final EventDispatcher getCaller(String event) {
        readLock.lock();
        EventDispatcher caller = callers.get(event);
        readLock.unlock();

        // Double-checked: a lookup under the read lock first, then a recheck under the write lock
        // in case another thread created the caller in between.
        if (caller == null) {
            writeLock.lock();
            try {
                caller = callers.get(event);
                if (caller != null) {
                    return caller;
                }

                Attachable attach = eventCallRegistry.get(event);

                if (attach == null) {
                    // Loading the generated event call class registers it
                    try {
                        // For example the name LayerListSettings.ADD_LAYER loads
                        // $EventCall_LayerListSettings_ADD_LAYER; a missing class makes this
                        // return null.
                        Class.forName("ly.img.android.events.$EventCall_" + event.replace(".", "_"));
                    } catch (ClassNotFoundException e) {
                        return null;
                    }

                    attach = eventCallRegistry.get(event);
                }

                // Still null after loading means there is no caller, and null is returned.
                if (attach != null) {
                    caller = new EventDispatcher(stateHandler, registeredNames, attach);
                    callers.put(event, caller);
                    return caller;
                }
            } finally {
                writeLock.unlock();
            }
        }

        return caller;
    }
}
