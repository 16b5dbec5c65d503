// Stand-in for the Facebook login SDK's sign-in manager (see widget/LoginButton): no Facebook
// sign-in runs here, so none is kept and logging out has nothing to end.
package com.facebook.login;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logOut() {
    }
}
