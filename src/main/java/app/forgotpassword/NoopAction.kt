/*
 * Shared stateless zero-argument function that does nothing and returns Unit.
 */
package app.forgotpassword

object NoopAction : Function0<Unit> {
    override fun invoke(): Unit {
        // no-op
    }
}
