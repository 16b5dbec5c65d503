/*
 * Holds a nullable, mutable text value together with its text color.
 */
package com.valdefen.android.ui.productwithtext.models

data class ProductWithTextVariablesModel  (
    var text: String?,
    var textColor: String?
)
