package ly.img.android;

/**
 * Thrown when the editor's licence does not allow an action or can not be read.
 */
public class AuthorizationException extends RuntimeException {

    public AuthorizationException(String message) {
        super(message);
    }

    /**
     * Chains the underlying failure as the cause, so its stack trace is kept.
     */
    public AuthorizationException(String message, Throwable cause) {
        super(message, cause);
    }
}
