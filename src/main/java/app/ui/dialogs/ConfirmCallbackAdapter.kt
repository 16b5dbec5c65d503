package app.ui.dialogs

/**
 * Adapts a Function1 to [ConfirmDialog.Callback]
 */
class ConfirmCallbackAdapter(val callback: (Boolean) -> Unit) : ConfirmDialog.Callback {
    /**
     * Forwards the result unchanged to the wrapped function.
     */
    override fun onResult(result: Boolean) {
        callback(result)
    }
}
