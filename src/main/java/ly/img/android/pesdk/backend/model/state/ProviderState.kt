/*
 * Holds a single call set, a WeakCallSet of Any, for whoever reaches this state.
 */
package ly.img.android.pesdk.backend.model.state

import ly.img.android.pesdk.backend.model.state.manager.ImglyState
import ly.img.android.pesdk.utils.WeakCallSet

open class ProviderState : ImglyState() {
    val callSet = ProviderCallSet()

    class ProviderCallSet : WeakCallSet<Any>()
}
