package common.utils.android.resources

import android.content.res.Resources
import app.core.AppContext

/**
 * Reads class lists kept as array resources.
 */
object ResourceUtils {

    /**
     * Loads the classes an array resource names, in order. An item that points at another array
     * is read in its place, so arrays can be made of arrays.
     */
    @JvmStatic
    fun <T> recursiveClassArrayLoad(arrayId: Int, type: Class<T>): Array<Class<out T>> {
        val classes = ArrayList<Class<out T>>()
        load(AppContext.getResources(), arrayId, type, classes)
        @Suppress("UNCHECKED_CAST")
        return classes.toArray(arrayOfNulls<Class<out T>>(0)) as Array<Class<out T>>
    }

    private fun <T> load(resources: Resources, arrayId: Int, type: Class<T>, into: MutableList<Class<out T>>) {
        val items = resources.obtainTypedArray(arrayId)
        try {
            for (i in 0 until items.length()) {
                val itemId = items.getResourceId(i, 0)
                if (itemId != 0 && resources.getResourceTypeName(itemId) == "array") {
                    load(resources, itemId, type, into)
                } else {
                    val name = items.getString(i) ?: continue
                    into.add(Class.forName(name).asSubclass(type))
                }
            }
        } finally {
            items.recycle()
        }
    }
}
