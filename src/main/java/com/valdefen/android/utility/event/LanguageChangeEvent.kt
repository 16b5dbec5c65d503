/*
 * Serializable event with no fields, so only its type carries meaning.
 */
package com.valdefen.android.utility.event

import java.io.Serializable

class LanguageChangeEvent: Serializable {
    constructor()
}
