package com.valdefen.android.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * A cargo company as the server sends it; costStr is kept as text and never parsed here.
 */
data class CargoCompanyModel(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("costStr")
    var costStr: String? = null
) {
    /** Marked by the address screen on the company the user picked; not part of the response. */
    var isSelectedCargo: Boolean = false

    /**
     * The plain name is returned so adapters show it as it stands.
     */
    override fun toString(): String = name ?: ""
}
