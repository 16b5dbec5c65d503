/*
 * Shares one nullable Otto bus through a companion field, which starts out null.
 */
package com.valdefen.android.utility.provider

import com.squareup.otto.Bus

class BusProvider {
    inner class LdsBus : Bus()

    companion object {
        var bus: LdsBus? = null
    }

}
