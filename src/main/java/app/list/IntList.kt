/*
 * Holds a public mutable list of integers that callers change directly.
 */
package app.list

class IntList {
    val items = ArrayList<Int>()
}
