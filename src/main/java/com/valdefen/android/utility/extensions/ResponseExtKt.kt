package com.valdefen.android.utility.extensions

import com.valdefen.android.data.remote.model.base.BaseResponse

/**
 * A response whose error code is 0 reports success.
 */
fun BaseResponse.checkStatus(): Boolean = error == 0
