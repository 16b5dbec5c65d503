// Stand-in for the Facebook SDK's error type, handed to a sign-in callback's onError and carried
// by a failed Graph response.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
