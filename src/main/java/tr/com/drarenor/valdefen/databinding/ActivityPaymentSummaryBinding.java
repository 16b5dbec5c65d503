/*
 * Shows the selected card and the payment amounts and wires the purchase button to the view model.
 * The three setters store their value and call invalidateAll, which marks the binding dirty and
 * requests a rebind; executeBindings later clears the flag, writes the card text, subscribes to
 * the view model's payment info, copies its amounts into the text views and installs the click
 * listener. A change of that observed payment info comes back through onFieldChange and marks the
 * binding dirty again. The dirty flag is read and written only while holding the binding's own
 * lock.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Button;
import android.widget.TextView;
import cardtek.masterpass.data.MasterPassCard;
import com.valdefen.android.data.remote.model.PaymentInfoModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.valdefen.android.ui.paymentsummary.PaymentSummaryViewModel;
import com.valdefen.android.ui.masterpasscardlist.adapter.CardAdapterModel;

import tr.com.drarenor.valdefen.R;

/**
 * Data binding for R.layout.activity_payment_summary (activity payment summary): the views the callers use and the variables they set.
 * The chosen card, the view model's payment amounts, and the pay button, which asks the view model
 * to charge the card (masterpassToken, the card's name, the basket id as the order number).
 */
public class ActivityPaymentSummaryBinding extends ViewDataBinding {
    @NonNull
    public final TextView summaryCardNameTv;

    @NonNull
    public final TextView summaryCardNumberTv;

    @NonNull
    public final TextView summaryProductsTv;

    @NonNull
    public final TextView summaryCargoTv;

    @NonNull
    public final TextView summaryTotalTv;

    @NonNull
    public final Button purchaseBtn;

    /**
     * Starts true so the first pending-bindings pass fills the views even if no setter was called.
     */
    private boolean dirty = true;



    @Nullable
    private PaymentSummaryViewModel viewModel;

    public void setViewModel(@Nullable PaymentSummaryViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Nullable
    public PaymentSummaryViewModel getViewModel() {
        return viewModel;
    }

    @Nullable
    private CardAdapterModel selectedCard;

    public void setSelectedCard(@Nullable CardAdapterModel selectedCard) {
        this.selectedCard = selectedCard;
        invalidateAll();
    }

    @Nullable
    public CardAdapterModel getSelectedCard() {
        return selectedCard;
    }

    @Nullable
    private String masterpassToken;

    public void setMasterpassToken(@Nullable String masterpassToken) {
        this.masterpassToken = masterpassToken;
        invalidateAll();
    }

    @Nullable
    public String getMasterpassToken() {
        return masterpassToken;
    }

    /**
     * Binds the inflated R.layout.activity_payment_summary.
     */
    public ActivityPaymentSummaryBinding(@NonNull View root) {
        // Reserves one observable slot, index 0, which executeBindings uses for the payment info.
        super((Object) null, root, 1);
        summaryCardNameTv = required(root, R.id.summaryCardNameTv);
        summaryCardNumberTv = required(root, R.id.summaryCardNumberTv);
        summaryProductsTv = required(root, R.id.summaryProductsTv);
        summaryCargoTv = required(root, R.id.summaryCargoTv);
        summaryTotalTv = required(root, R.id.summaryTotalTv);
        purchaseBtn = required(root, R.id.purchaseBtn);
        setRootTag(root);
    }

    private static <T extends View> T required(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    /** The layout's root, a LinearLayout. */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return (LinearLayout) super.getRoot();
    }

    @NonNull
    public static ActivityPaymentSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPaymentSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_payment_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityPaymentSummaryBinding(root);
    }

    @NonNull
    public static ActivityPaymentSummaryBinding bind(@NonNull View view) {
        return new ActivityPaymentSummaryBinding(view);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the variables are read, so a setter or field change that lands during
            // this pass sets it again and causes another pass instead of being lost.
            dirty = false;
        }
        // The card texts are bound whether or not a view model is set; a null selection or null
        // card clears both.
        MasterPassCard card = selectedCard == null ? null : selectedCard.getCard();
        summaryCardNameTv.setText(card == null ? null : card.getName());
        summaryCardNumberTv.setText(card == null ? null : card.getMaskedPan());
        PaymentSummaryViewModel vm = viewModel;
        if (vm == null) {
            // Without a view model the amount texts and the click listener stay as any earlier
            // pass left them.
            return;
        }
        // Watches the observable returned by getPaymentInfo in slot 0, so its changes reach
        // onFieldChange.
        updateRegistration(0, vm.getPaymentInfo());
        PaymentInfoModel info = vm.getPaymentInfo().get();
        summaryProductsTv.setText(info == null ? null : info.getProductsTotalString());
        summaryCargoTv.setText(info == null ? null : info.getCargoPriceString());
        summaryTotalTv.setText(info == null ? null : info.getTotalAmountString());
        // The card is captured as it was at bind time, while the token field and the bank index
        // are read when the click happens; a null token, card or card name is sent as an empty
        // string.
        purchaseBtn.setOnClickListener(v -> vm.purchaseClick(masterpassToken == null ? "" : masterpassToken,
                card == null || card.getName() == null ? "" : card.getName(), vm.getSelectedBankIndex()));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirty = true;
        }
        // Returning true tells the base class the change matters, so it schedules a rebind.
        return true;
    }

    /**
     * Always false, so the three variables can be set only through their typed setters.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
