package com.valdefen.android.ui.common.components.phonefield;

import java.util.Locale;

/**
 * A country of the phone field's spinner: its region code (ISO 3166, lower case), its name and
 * its calling code.
 */
public class Country {

    private final String code;
    private final String name;
    private final int dialCode;

    public Country(String code, String name, int dialCode) {
        // Locale.ROOT keeps the lower-casing the same under any default locale, such as Turkish.
        this.code = code.toLowerCase(Locale.ROOT);
        this.name = name;
        this.dialCode = dialCode;
    }

    public String getCode() {
        return code;
    }

    /** The calling code, with a leading "+" when withPlus is true. */
    public String getDialCode(boolean withPlus) {
        // A dial code of 44 gives "+44" or "44".
        return withPlus ? "+" + dialCode : String.valueOf(dialCode);
    }

    @Override
    public String toString() {
        return name + " (" + getDialCode(true) + ")";
    }
}
