/*
 * Injection hook that the country and language base activity casts its generated component to, in
 * order to inject the activity.
 */
package app.di.selectcountry;

import com.valdefen.android.ui.selectcountryandlang.SelectCountryAndLangActivity;

public interface SelectCountryAndLangInjector {
    void injectSelectCountryAndLangActivity(SelectCountryAndLangActivity selectCountryAndLangActivity);
}
