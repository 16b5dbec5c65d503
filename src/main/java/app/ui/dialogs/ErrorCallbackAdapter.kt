package app.ui.dialogs

/**
 * Adapts a Function1 to [ErrorDialog.Callback]
 */
class ErrorCallbackAdapter(val callback: (Boolean) -> Unit) : ErrorDialog.Callback {
    /**
     * Forwards the result unchanged to the wrapped function.
     */
    override fun onResult(result: Boolean) {
        callback(result)
    }
}
