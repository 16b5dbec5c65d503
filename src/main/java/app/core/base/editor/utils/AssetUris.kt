package app.core.base.editor.utils

import android.content.res.AssetFileDescriptor
import android.net.Uri
import app.core.AppContext

/**
 * Asset uri paths begin with this prefix; the rest of the path is the asset's path inside the
 * assets.
 */
private const val ASSET_PATH = "/android_asset/"

/**
 * True for `file:///android_asset/...` uris, which point into the app's assets.
 */
fun Uri.isAssetUri(): Boolean = scheme == "file" && path?.startsWith(ASSET_PATH) == true

/**
 * Opens the asset an asset uri points at.
 */
fun Uri.getAssetFileDescriptor(): AssetFileDescriptor? {
    // A uri without a path gives null. For a uri that isAssetUri rejects, the whole path is passed
    // to openFd.
    val assetPath = path?.removePrefix(ASSET_PATH) ?: return null
    return AppContext.getContext().assets.openFd(assetPath)
}
