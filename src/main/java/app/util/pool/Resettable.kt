/*
 * ObjectPool calls reset on any Resettable before handing it out again.
 */
package app.util.pool

interface Resettable {
    fun reset()
}
