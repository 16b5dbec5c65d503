package com.valdefen.android.utility.event;

import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

import q2.r.p_2;
import q2.r.u;
import q2.r.v;

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 * <p>
 * An observer is only called when a new value has been explicitly set since the last delivery.
 * <p>
 * Note that only one observer is going to be notified of changes.
 */
public class SingleLiveEvent<T> extends u<T> {

    public static final String TAG = "SingleLiveEvent";

    public final AtomicBoolean mPending = new AtomicBoolean(false);

    @Override
    public void d(p_2 owner, v<? super T> observer) {
        // A second observer still wraps its own callback, but the first one to clear the pending
        // flag consumes the value.
        if (mActiveCount > 0) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.");
        }

        // Observe the internal MutableLiveData
        super.d(owner, new v<T>() {
            @Override
            public void a(T t) {
                // The atomic compare-and-set lets exactly one delivery through per value set, and
                // stops redelivery on resubscribe.
                if (mPending.compareAndSet(true, false)) {
                    observer.a(t);
                }
            }
        });
    }

    @Override
    public void h(T value) {
        // The flag must be set before dispatch, or the wrapper would drop this value.
        mPending.set(true);
        super.h(value);
    }
}
