// Stand-in for the Facebook SDK's access token: Facebook sign-in needs Facebook's servers, which
// can't be reached here, so there is no current token; the stand-in login button hands its screen
// one made from the token its setting names (see login/widget/LoginButton).
package com.facebook;

public class AccessToken {
    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    /** The token of the signed-in Facebook user: none here. */
    public static AccessToken getCurrentAccessToken() {
        return null;
    }

    public String getToken() {
        return token;
    }

    /**
     * Always true here; the SDK compares the expiry date with the current time.
     */
    public boolean isExpired() {
        return true;
    }
}
