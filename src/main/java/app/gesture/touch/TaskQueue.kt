/*
 * Keeps a FIFO queue as a linked list of pooled nodes; put and take are serialized on one fair
 * lock, and a null value marks an empty node. Example: put(a) fills the empty first node and
 * put(b) appends a second node. A take then returns a and pools the first node. A second take
 * returns b and leaves the emptied node as head, so any later take returns null.
 */
package app.gesture.touch

import app.util.pool.ObjectPool
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class TaskQueue<T> {
    private val pool = ObjectPool<Node<T?>>(10000) { Node() }
    private var head: Node<T?>
    private val headLock = ReentrantLock(true)
    private var tail: Node<T?>
    private val tailLock = ReentrantLock(true)

    class Node<T> {
        var next: Node<T>? = null
        var value: T? = null
    }

    init {
        this.head = Node()
        this.tail = this.head
    }

    fun take(): T? {
        var headRef: Node<T?>? = null
        try {
            // take and put both hold tailLock, so a taker and a putter never touch the same node
            // at the same time.
            tailLock.withLock {
                val next = head.next
                val x = head.value
                if (next != null) {
                    // Cleared so the pooled node keeps no stale link or value.
                    head.next = null
                    head.value = null
                    headRef = head

                    this.head = next
                } else {
                    head.value = null
                }

                return x
            }
        } finally {
            headRef?.let { pool.release(it) }
        }
    }

    fun put(value: T?) {
        tailLock.withLock {
            if (tail.value == null) {
                tail.value = value
            } else {
                val node = pool.acquire()
                node.also {
                    it.next = null
                    it.value = value
                }

                tail.next = node
                tail = node
            }

        }
    }
}
