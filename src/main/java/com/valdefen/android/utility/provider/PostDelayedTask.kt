/*
 * A Runnable that posts its stored event to the given bus each time it runs.
 */
package com.valdefen.android.utility.provider

class PostDelayedTask(
        private val event: Any,
        private val ldsBus: BusProvider.LdsBus
) : Runnable {

    override fun run() {
            ldsBus.post(event)
    }
}
