/*
 * Wraps the inflated pay-with-credit-card layout so callers reach its fifteen views through typed
 * final fields instead of repeated id lookups. Both inflate methods end in bind, which resolves
 * every view and is the only caller of the private constructor, so an instance exists only once
 * all views were found. The root is kept privately and returned by getRoot typed as LinearLayout.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import tr.com.drarenor.valdefen.R;

/**
 * Binding for R.layout.activity_pay_with_credit_card (activity pay with credit card): its root and the views the callers use.
 */
public final class ActivityPayWithCreditCardBinding implements ViewBinding {
    /**
     * The same view that was passed to bind, cast to LinearLayout; every lookup in bind starts
     * from it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView checkoutTv;

    @NonNull
    public final EditText creditCardEt;

    @NonNull
    public final EditText expiryDateEt;

    @NonNull
    public final Button continueBtn;

    @NonNull
    public final EditText cvcEt;

    @NonNull
    public final SwitchCompat checkoutSC;

    @NonNull
    public final SwitchCompat threeDSecureSC;

    @NonNull
    public final Button giftCodeBtn;

    @NonNull
    public final TextView totalPriceTv;

    @NonNull
    public final TextView cargoPriceTv;

    @NonNull
    public final TextView allTotalPriceTv;

    @NonNull
    public final LinearLayout discountLL;

    @NonNull
    public final TextView discountPriceTV;

    @NonNull
    public final Button backBtn;

    @NonNull
    public final ImageView cardTypeIv;

    /**
     * Private so that bind is the only way to build the binding; it stores the references and
     * checks nothing, since bind has already rejected any null.
     */
    private ActivityPayWithCreditCardBinding(@NonNull LinearLayout rootView, @NonNull TextView checkoutTv, @NonNull EditText creditCardEt, @NonNull EditText expiryDateEt, @NonNull Button continueBtn, @NonNull EditText cvcEt, @NonNull SwitchCompat checkoutSC, @NonNull SwitchCompat threeDSecureSC, @NonNull Button giftCodeBtn, @NonNull TextView totalPriceTv, @NonNull TextView cargoPriceTv, @NonNull TextView allTotalPriceTv, @NonNull LinearLayout discountLL, @NonNull TextView discountPriceTV, @NonNull Button backBtn, @NonNull ImageView cardTypeIv) {
        this.rootView = rootView;
        this.checkoutTv = checkoutTv;
        this.creditCardEt = creditCardEt;
        this.expiryDateEt = expiryDateEt;
        this.continueBtn = continueBtn;
        this.cvcEt = cvcEt;
        this.checkoutSC = checkoutSC;
        this.threeDSecureSC = threeDSecureSC;
        this.giftCodeBtn = giftCodeBtn;
        this.totalPriceTv = totalPriceTv;
        this.cargoPriceTv = cargoPriceTv;
        this.allTotalPriceTv = allTotalPriceTv;
        this.discountLL = discountLL;
        this.discountPriceTV = discountPriceTV;
        this.backBtn = backBtn;
        this.cardTypeIv = cardTypeIv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attach; with no parent the inflater cannot turn the root's
     * layout_ attributes into layout parameters.
     */
    @NonNull
    public static ActivityPayWithCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPayWithCreditCardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout's own root rather
        // than the parent; the parent, when given, still shapes the root's layout parameters, and
        // attaching is done by hand below.
        View root = inflater.inflate(R.layout.activity_pay_with_credit_card, parent, false);
        // attachToParent true requires a non-null parent; addView on a null parent throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by id; a missing one throws a NullPointerException naming its id.
     */
    @NonNull
    public static ActivityPayWithCreditCardBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break out of the block it still
        // identifies the view that was not found.
        int id;
        // Each check leaves this labeled block on the first null; the views are tried in this
        // fixed order, so if several are missing only the first is reported, checkoutTv before
        // creditCardEt and so on.
        missingId: {
            id = R.id.checkoutTv;
            // findViewById searches rootView and its descendants, and the result is cast to the
            // declared type, so a view of another class under this id throws a ClassCastException
            // instead of reaching the missing-view message.
            TextView checkoutTv = rootView.findViewById(id);
            if (checkoutTv == null) {
                break missingId;
            }

            id = R.id.creditCardEt;
            EditText creditCardEt = rootView.findViewById(id);
            if (creditCardEt == null) {
                break missingId;
            }

            id = R.id.expiryDateEt;
            EditText expiryDateEt = rootView.findViewById(id);
            if (expiryDateEt == null) {
                break missingId;
            }

            id = R.id.continueBtn;
            Button continueBtn = rootView.findViewById(id);
            if (continueBtn == null) {
                break missingId;
            }

            id = R.id.cvcEt;
            EditText cvcEt = rootView.findViewById(id);
            if (cvcEt == null) {
                break missingId;
            }

            id = R.id.checkoutSC;
            SwitchCompat checkoutSC = rootView.findViewById(id);
            if (checkoutSC == null) {
                break missingId;
            }

            id = R.id.threeDSecureSC;
            SwitchCompat threeDSecureSC = rootView.findViewById(id);
            if (threeDSecureSC == null) {
                break missingId;
            }

            id = R.id.giftCodeBtn;
            Button giftCodeBtn = rootView.findViewById(id);
            if (giftCodeBtn == null) {
                break missingId;
            }

            id = R.id.totalPriceTv;
            TextView totalPriceTv = rootView.findViewById(id);
            if (totalPriceTv == null) {
                break missingId;
            }

            id = R.id.cargoPriceTv;
            TextView cargoPriceTv = rootView.findViewById(id);
            if (cargoPriceTv == null) {
                break missingId;
            }

            id = R.id.allTotalPriceTv;
            TextView allTotalPriceTv = rootView.findViewById(id);
            if (allTotalPriceTv == null) {
                break missingId;
            }

            id = R.id.discountLL;
            LinearLayout discountLL = rootView.findViewById(id);
            if (discountLL == null) {
                break missingId;
            }

            id = R.id.discountPriceTV;
            TextView discountPriceTV = rootView.findViewById(id);
            if (discountPriceTV == null) {
                break missingId;
            }

            id = R.id.backBtn;
            Button backBtn = rootView.findViewById(id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.cardTypeIv;
            ImageView cardTypeIv = rootView.findViewById(id);
            if (cardTypeIv == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups returned views; the cast throws a
            // ClassCastException when bind is given a root that is not a LinearLayout.
            return new ActivityPayWithCreditCardBinding((LinearLayout) rootView, checkoutTv, creditCardEt, expiryDateEt, continueBtn, cvcEt, checkoutSC, threeDSecureSC, giftCodeBtn, totalPriceTv, cargoPriceTv, allTotalPriceTv, discountLL, discountPriceTV, backBtn, cardTypeIv);
        }
        // Runs only after a break; getResourceName gives the full package:type/entry name, so a
        // missing cvcEt yields a message ending in :id/cvcEt.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
