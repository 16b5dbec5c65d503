package com.valdefen.android.utility.provider

import f.l.a.a

class BusProvider {
    inner class LdsBus : a()

    companion object {
        var bus: LdsBus? = null
    }

}
