// Stand-in for the Insider marketing SDK: the current user's profile, kept in memory.
package com.useinsider.insider;

public class InsiderUser {
    public InsiderIdentifiers identifiers;
    public String name;
    public String language;

    public void login(InsiderIdentifiers identifiers) {
        this.identifiers = identifiers;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
