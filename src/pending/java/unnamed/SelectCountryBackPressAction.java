/*
 * Zero-argument callback that sends a back press to a SelectCountryAndLangActivity, reached
 * through the activity field of a SelectCountryBackHandler passed as the target. Variants 0 and 1
 * run identical code.
 */
package unnamed;

import com.valdefen.android.ui.selectcountryandlang.SelectCountryAndLangActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SelectCountryBackPressAction extends Lambda<Unit> implements Function0<Unit> {
    public final Object target;
    // Selects which of the merged callbacks this instance runs.
    public final int variant;

    public SelectCountryBackPressAction(int i, Object obj) {
        super(0);
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Unit invoke() {
        int i = this.variant;
        if (i == 0) {
            // Cast on each call, so a target of any other type fails here with a
            // ClassCastException.
            SelectCountryAndLangActivity.SelectCountryBackHandler handler = (SelectCountryAndLangActivity.SelectCountryBackHandler) this.target;
            SelectCountryAndLangActivity selectCountryAndLangActivity = handler.activity;
            selectCountryAndLangActivity.onBackPressed();
            return Unit.INSTANCE;
        } else if (i != 1) {
            throw null;
        } else {
            SelectCountryAndLangActivity.SelectCountryBackHandler handler = (SelectCountryAndLangActivity.SelectCountryBackHandler) this.target;
            SelectCountryAndLangActivity selectCountryAndLangActivity2 = handler.activity;
            selectCountryAndLangActivity2.onBackPressed();
            return Unit.INSTANCE;
        }
    }
}
