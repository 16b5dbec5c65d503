/*
 * A lifecycle observer that runs an optional callback on every ON_START event. With the
 * no-argument constructor, nothing runs until event is assigned.
 */
package com.valdefen.android.utility.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class ValdefenLifecycleListener : LifecycleObserver {
    var event: (() -> Unit)? = null

    constructor()
    constructor(event: ()->Unit){
        this.event = event
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        event?.invoke();
    }
}
