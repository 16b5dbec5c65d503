/*
 * Builds the session hash by joining the session's access token, user guid and kApiSecret, then
 * MD5-hashing the result into lowercase hex. It also exposes the device model.
 */
package com.valdefen.android.utility.utils

import app.session.Session
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object ServiceUtil {
    val hextable = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')
    val kApiSecret = "API_SECRET_PLACEHOLDER"

    // MD5 hex digest of the session's access token, user guid and the API secret
    fun createSessionHash(): String {
        var md = ""
        // A null session or field is formatted as the text null.
        md = String.format("%s%s%s",Session.instance?.accessToken, Session.instance?.userGuid, kApiSecret)
        var digest: MessageDigest? = null
        try {
            digest = MessageDigest.getInstance("MD5")
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            return md
        }

        digest!!.update(md.toByteArray(Charsets.UTF_8), 0, md!!.length)
        val hashBytes = digest.digest()
        var hash = ""
        for (b in hashBytes) {
            val octet = b.toInt()
            // Masking before shifting keeps both indexes within 0 to 15, even for negative bytes.
            // A byte of -1 gives 0xF0 shifted to 15 and 0x0F, which is 15, so it appends ff.
            val firstIndex = (octet and 0xF0).ushr(4)
            val secondIndex = octet and 0x0F
            hash += "${hextable[firstIndex]}${hextable[secondIndex]}"
        }
        return hash
    }

    fun getDeviceModel(): String = android.os.Build.MODEL
}
