/*
 * Wraps a lambda as a Runnable that drops the lambda's result.
 */
package app.gesture.touch

class ActionRunnable(private val action: () -> Any?) : Runnable {
    override fun run() {
        action.invoke()
    }
}
