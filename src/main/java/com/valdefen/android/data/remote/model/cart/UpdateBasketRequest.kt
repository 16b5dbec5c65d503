/*
 * Pairs a basket item id with an operation code and has no Parcel support.
 */
package com.valdefen.android.data.remote.model.cart

data class UpdateBasketRequest (
        var basketItemId :Int,
        var operationType :Int
)
