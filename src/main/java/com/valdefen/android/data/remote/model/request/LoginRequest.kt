/*
 * Holds nullable login credentials and an access token for a request.
 */
package com.valdefen.android.data.remote.model.request

data class LoginRequest(var email: String?, var password: String?, var accessToken: String?)
