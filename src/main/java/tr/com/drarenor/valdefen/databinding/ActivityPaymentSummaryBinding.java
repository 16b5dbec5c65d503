package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.valdefen.android.ui.paymentsummary.PaymentSummaryViewModel;
import com.valdefen.android.ui.masterpasscardlist.adapter.CardAdapterModel;

import tr.com.drarenor.valdefen.R;

/**
 * Data binding for R.layout.activity_payment_summary (activity payment summary): the views the callers use and the variables they set.
 * Its layout holds no binding expressions, so the variables are only kept.
 */
public class ActivityPaymentSummaryBinding extends ViewDataBinding {


    @Nullable
    private PaymentSummaryViewModel viewModel;

    public void setViewModel(@Nullable PaymentSummaryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Nullable
    public PaymentSummaryViewModel getViewModel() {
        return viewModel;
    }

    @Nullable
    private CardAdapterModel selectedCard;

    public void setSelectedCard(@Nullable CardAdapterModel selectedCard) {
        this.selectedCard = selectedCard;
    }

    @Nullable
    public CardAdapterModel getSelectedCard() {
        return selectedCard;
    }

    @Nullable
    private String masterpassToken;

    public void setMasterpassToken(@Nullable String masterpassToken) {
        this.masterpassToken = masterpassToken;
    }

    @Nullable
    public String getMasterpassToken() {
        return masterpassToken;
    }

    /**
     * Binds the inflated R.layout.activity_payment_summary.
     */
    public ActivityPaymentSummaryBinding(@NonNull View root) {
        super((Object) null, root, 0);
        setRootTag(root);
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
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
