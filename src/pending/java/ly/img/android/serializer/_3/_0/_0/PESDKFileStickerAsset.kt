/*
 * Describes a sticker asset by a required identifier, an optional name, and optional svg and
 * raster data, and compares, hashes and prints it over all four. identifier is lateinit, so those
 * methods throw until it is assigned, and each unset nullable field adds 0 to the hash.
 */
package ly.img.android.serializer._3._0._0

import androidx.annotation.Keep

@Keep
class PESDKFileStickerAsset {

  lateinit var identifier: String

  var name: String? = null

  var svg: PESDKFileAssetData? = null

  var raster: PESDKFileAssetData? = null

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as PESDKFileStickerAsset

    if (identifier != other.identifier) return false
    if (name != other.name) return false
    if (svg != other.svg) return false
    if (raster != other.raster) return false

    return true
  }

  override fun hashCode(): Int {
    var result = identifier.hashCode()
    result = 31 * result + (name?.hashCode() ?: 0)
    result = 31 * result + (svg?.hashCode() ?: 0)
    result = 31 * result + (raster?.hashCode() ?: 0)
    return result
  }


  override fun toString(): String {
    return "PESDKFileStickerAsset(identifier='$identifier', name=$name, svg=$svg, raster=$raster)"
  }

}
