/*
 * Contract for pooled objects that are linked into a singly linked release chain.
 */
package app.util.pool

interface Poolable {
    fun recycle2()
    fun clearState()
    fun setNext(next: Poolable?)
    fun getNext(): Poolable?
}
