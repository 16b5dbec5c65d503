package app.gesture.touch

import ly.img.android.pesdk.utils.ThreadUtils

class WeakSetCleaner<E>(name: String, identifier: String, private val weakSet: WeakSet<E>) : ThreadUtils.NamedTask(identifier) {
    override fun run() {
        // Applies the queued adds and removes that could not get the write lock right away.
        while (weakSet.addQueue.poll()?.also { weakSet.add(it, true) } != null);
        while (weakSet.removeQueue.poll()?.also { weakSet.remove(it, true) } != null);
    }
}
