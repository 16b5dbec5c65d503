package app.core;

/**
 * Exception that gets thrown if a license can not be used.
 */
public class LicenseException extends Exception {

    /**
     * Constructs a LicenseException.
     *
     * @param message the detail message.
     */
    public LicenseException(final String message) {
        // Used when no underlying cause exists.
        super(message);
    }

    /**
     * Constructs a LicenseException.
     * Usually represented by another Exception.
     *
     * @param message   the detail message.
     * @param exception the original Exception.
     */
    public LicenseException(final String message, final Exception exception) {
        // Keeps the cause so its stack trace travels with the exception.
        super(message, exception);
    }
}
