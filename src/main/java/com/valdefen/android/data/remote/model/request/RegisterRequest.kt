/*
 * Carries registration fields for a request, plus a non-null marketing permission flag.
 */
package com.valdefen.android.data.remote.model.request

data class RegisterRequest(
    var name: String?,
    var email: String?,
    var password: String?,
    var accessToken: String?,
    var marketingPermission: Boolean
)
