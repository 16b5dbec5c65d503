package app.editor.state

/**
 * Wraps a () -> Unit in a Runnable.
 */
class ActionRunnable(
    private val action: () -> Unit
) : Runnable {
    override fun run() {
        // The action runs on whatever thread calls run.
        action.invoke()
    }
}
