package com.valdefen.android.ui.productwithtext

/**
 * What the product-with-text click listeners act on: the screen that made them.
 */
interface ProductWithTextActivityState {
    val activity: ProductWithTextActivity
}
