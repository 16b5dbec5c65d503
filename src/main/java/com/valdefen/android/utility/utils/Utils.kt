/*
 * Stateless helpers that produce random UUID strings and match a whole string against Android's
 * built-in email pattern.
 */
package com.valdefen.android.utility.utils

import android.util.Patterns
import java.util.UUID

object Utils {
    fun generateUuid(): String {
        return UUID.randomUUID().toString()
    }
    fun isValidEmail(email:String) : Boolean{
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }
}
