// Stand-in for the Facebook SDK's access token: Facebook sign-in needs Facebook's servers, which
// can't be reached here, so no Facebook user is ever signed in and there is no current token.
package com.facebook;

public class AccessToken {
    private AccessToken() {
    }

    /** The token of the signed-in Facebook user: none here. */
    public static AccessToken getCurrentAccessToken() {
        return null;
    }

    public String getToken() {
        return null;
    }

    public boolean isExpired() {
        return true;
    }
}
