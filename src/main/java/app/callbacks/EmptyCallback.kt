package app.callbacks

/**
 * At any time we do not want to perform any specific action, we can use this object to provide an empty implementation.
 */
object EmptyCallback : () -> Unit {

    /**
     * Does nothing; use wherever a no-argument callback is required.
     */
    override fun invoke() {
        // Empty callback
    }
}
