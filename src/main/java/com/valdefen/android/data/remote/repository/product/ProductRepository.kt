package com.valdefen.android.data.remote.repository.product

import app.api.messages.ApiHelperImpl

/**
 * Product calls of the newer screens (same-day districts, dynamic products, the card payment
 * summary).
 */
class ProductRepository(val apiHelper: ApiHelperImpl)
