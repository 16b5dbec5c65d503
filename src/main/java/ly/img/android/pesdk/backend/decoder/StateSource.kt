/*
 * Parcelable pairing of an image Uri with a DrawableState, built either from a Uri directly or
 * from a drawable resource id that Decoder.resourceToUri turns into a Uri. writeToParcel writes
 * the Uri and then the state's ordinal, and the Parcel constructor reads them back in that same
 * order, so the two must change together. CREATOR is the entry point Android uses to rebuild
 * instances and arrays from a Parcel.
 */
package ly.img.android.pesdk.backend.decoder

import android.content.res.Resources
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import app.export.DrawableState

open class StateSource : Parcelable {

  @JvmField
  val uri: Uri

  @JvmField
  val drawableState: DrawableState

  constructor(drawableState: DrawableState, uri: Uri) {
    this.uri = uri
    this.drawableState = drawableState
  }

  constructor(drawableState: DrawableState, resources: Resources, @DrawableRes drawableId: Int) {
    this.uri = Decoder.resourceToUri(resources, drawableId)
    this.drawableState = drawableState
  }

  override fun writeToParcel(parcel: Parcel, i: Int) {
    parcel.writeParcelable(uri, i)
    // The state is stored by ordinal, so the value read back depends on the declaration order of
    // DrawableState constants.
    parcel.writeInt(drawableState.ordinal)
  }

  override fun describeContents(): Int {
    return 0
  }

  constructor(parcel: Parcel) {
    // The !! throws if the parcel held a null Uri.
    uri = parcel.readParcelable<Uri>(Uri::class.java.classLoader)!!
    // -1 maps to null, which the !! then turns into an exception; any other value indexes values()
    // and throws if it is out of range.
    drawableState = parcel.readInt().let { i -> if (i == -1) null else DrawableState.values()[i] }!!
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<StateSource> = object : Parcelable.Creator<StateSource> {
      override fun createFromParcel(parcel: Parcel): StateSource {
        return StateSource(parcel)
      }

      override fun newArray(i: Int): Array<StateSource?> {
        return arrayOfNulls(i)
      }
    }
  }
}
