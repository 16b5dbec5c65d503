package com.valdefen.android.utility.extensions

import android.graphics.Color

/** A badge colour from the server; a missing, malformed or empty one gives white. */
fun parseColorOrWhite(value: String?): Int {
    return try {
        Color.parseColor(value ?: "#ffffff")
    } catch (e: IllegalArgumentException) {
        Color.WHITE
    } catch (e: IndexOutOfBoundsException) {
        Color.WHITE
    }
}
