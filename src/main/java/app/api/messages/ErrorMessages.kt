/*
 * Holds a reassignable message for failed requests, exposed to Java as a static field.
 */
package app.api.messages

object ErrorMessages {
    @JvmField
    public var unsuccessfulRequest = "Request unsuccessful"
}
