// Stand-in for the Insider marketing SDK: the identifiers a user logs in with.
package com.useinsider.insider;

public class InsiderIdentifiers {
    public String email;
    public String userId;

    public InsiderIdentifiers addEmail(String email) {
        this.email = email;
        return this;
    }

    public InsiderIdentifiers addUserID(String userId) {
        this.userId = userId;
        return this;
    }
}
