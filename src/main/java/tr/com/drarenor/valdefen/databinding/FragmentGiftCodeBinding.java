/*
 * Exposes the gift-code dialog's text field and its two buttons, cancelBTN and useGiftCodeBTN, as
 * typed fields. The inflate overloads build the tree and pass its root to bind. bind checks each
 * view in turn and returns a binding only when all three exist. Callers reach the field and
 * buttons through the binding's public final fields, and reach the root through getRoot.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import tr.com.drarenor.valdefen.R;

/**
 * Binding for R.layout.fragment_gift_code (fragment gift code): its root and the views the callers use.
 */
public final class FragmentGiftCodeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button cancelBTN;

    @NonNull
    public final Button useGiftCodeBTN;

    /**
     * Typed as EditText, so the entered text can be read and edited through it without a cast.
     */
    @NonNull
    public final EditText giftCodeEt;

    private FragmentGiftCodeBinding(@NonNull LinearLayout rootView, @NonNull Button cancelBTN, @NonNull Button useGiftCodeBTN, @NonNull EditText giftCodeEt) {
        this.rootView = rootView;
        this.cancelBTN = cancelBTN;
        this.useGiftCodeBTN = useGiftCodeBTN;
        this.giftCodeEt = giftCodeEt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGiftCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGiftCodeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // false keeps the returned view the inflated root; with attaching, the inflater would
        // return the parent instead.
        View root = inflater.inflate(R.layout.fragment_gift_code, parent, false);
        // Needs a non-null parent, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by id; a missing one throws a NullPointerException naming its id.
     */
    @NonNull
    public static FragmentGiftCodeBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is cancelBTN, useGiftCodeBTN, giftCodeEt; a break leaves id at the first
        // one missing, and that is the id the error names.
        missingId: {
            id = R.id.cancelBTN;
            Button cancelBTN = rootView.findViewById(id);
            if (cancelBTN == null) {
                break missingId;
            }

            id = R.id.useGiftCodeBTN;
            Button useGiftCodeBTN = rootView.findViewById(id);
            if (useGiftCodeBTN == null) {
                break missingId;
            }

            id = R.id.giftCodeEt;
            EditText giftCodeEt = rootView.findViewById(id);
            if (giftCodeEt == null) {
                break missingId;
            }

            // Casts the root to LinearLayout; a different root type throws a ClassCastException
            // here.
            return new FragmentGiftCodeBinding((LinearLayout) rootView, cancelBTN, useGiftCodeBTN, giftCodeEt);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
