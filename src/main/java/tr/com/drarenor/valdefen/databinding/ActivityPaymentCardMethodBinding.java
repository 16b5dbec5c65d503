/*
 * Binds the payment-card-method layout through the data-binding base class: the constructor looks
 * up three views with a throwing helper and then tags the root, while every data-binding hook is
 * overridden to do nothing, report no pending work and accept no variable.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import tr.com.drarenor.valdefen.R;

/**
 * Data binding for R.layout.activity_payment_card_method (activity payment card method): the views the callers use and the variables they set.
 * Its layout holds no binding expressions, so the variables are only kept.
 */
public class ActivityPaymentCardMethodBinding extends ViewDataBinding {
    @NonNull
    public final CardView editTextTextUseMasterPassCard;

    @NonNull
    public final View editTextTextUsePhone;

    @NonNull
    public final CardView editTextPayWithCard;

    /**
     * Binds the inflated R.layout.activity_payment_card_method; a missing view throws a NullPointerException naming its id.
     */
    public ActivityPaymentCardMethodBinding(@NonNull View root) {
        // Passes no binding component and zero observable field slots, since no field is ever
        // watched.
        super((Object) null, root, 0);
        editTextTextUseMasterPassCard = required(root, R.id.editTextTextUseMasterPassCard);
        editTextTextUsePhone = required(root, R.id.editTextTextUsePhone);
        editTextPayWithCard = required(root, R.id.editTextPayWithCard);
        // Stores this binding in the root's tag so DataBindingUtil.getBinding can later return it
        // from the view; it runs last, once every required view was found.
        setRootTag(root);
    }

    /**
     * The type parameter is inferred from the assigned field, so editTextTextUsePhone accepts any
     * view class while the two CardView fields throw a ClassCastException if their id belongs to
     * another class.
     */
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
    public static ActivityPaymentCardMethodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPaymentCardMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout root, not the parent, is returned and bound;
        // attachToParent true with a null parent throws in addView.
        View root = inflater.inflate(R.layout.activity_payment_card_method, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityPaymentCardMethodBinding(root);
    }

    @NonNull
    public static ActivityPaymentCardMethodBinding bind(@NonNull View view) {
        return new ActivityPaymentCardMethodBinding(view);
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

    /**
     * Returns false for every id, so nothing can be set through the generic setter.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
