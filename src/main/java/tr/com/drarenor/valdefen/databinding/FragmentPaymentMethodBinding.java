/*
 * Wraps the payment method layout, a LinearLayout root with two buttons, in final fields set once
 * by the private constructor. Each inflate overload builds the tree without attaching it and
 * passes it to bind. Bind can also be called on an existing tree, and it returns a binding only
 * when both buttons are found.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import tr.com.drarenor.valdefen.R;

/**
 * Binding for R.layout.fragment_payment_method (fragment payment method): its root and the views the callers use.
 */
public final class FragmentPaymentMethodBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button payAtTheDoorBTN;

    @NonNull
    public final Button creditCardBTN;

    private FragmentPaymentMethodBinding(@NonNull LinearLayout rootView, @NonNull Button payAtTheDoorBTN, @NonNull Button creditCardBTN) {
        this.rootView = rootView;
        this.payAtTheDoorBTN = payAtTheDoorBTN;
        this.creditCardBTN = creditCardBTN;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with no attaching leaves the root without layout params from any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPaymentMethodBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so the parent only supplies layout
        // params. The root is added by addView only when attachToParent is true, which then needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.fragment_payment_method, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by id; a missing one throws a NullPointerException naming its id.
     */
    @NonNull
    public static FragmentPaymentMethodBinding bind(@NonNull View rootView) {
        int id;
        // The first lookup that returns null breaks out with id still set to that view's id. If
        // creditCardBTN is absent, id is R.id.creditCardBTN.
        missingId: {
            id = R.id.payAtTheDoorBTN;
            Button payAtTheDoorBTN = rootView.findViewById(id);
            if (payAtTheDoorBTN == null) {
                break missingId;
            }

            id = R.id.creditCardBTN;
            Button creditCardBTN = rootView.findViewById(id);
            if (creditCardBTN == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws a ClassCastException even
            // though both buttons were found.
            return new FragmentPaymentMethodBinding((LinearLayout) rootView, payAtTheDoorBTN, creditCardBTN);
        }
        // The failing id is turned into its resource name, so the exception message names the view
        // rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
