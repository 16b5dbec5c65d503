/*
 * Wraps the input dialog layout, whose root is a LinearLayout, and exposes its two buttons and its
 * text field as final fields. Both inflate overloads build the view tree and pass it to bind.
 * Callers with a tree that is already inflated can call bind directly. The private constructor is
 * reached only from bind, after every view has been found.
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
 * Binding for R.layout.fragment_input_dialog (fragment input dialog): its root and the views the callers use.
 */
public final class FragmentInputDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button cancelBTN;

    @NonNull
    public final Button okBTN;

    @NonNull
    public final EditText input;

    private FragmentInputDialogBinding(@NonNull LinearLayout rootView, @NonNull Button cancelBTN, @NonNull Button okBTN, @NonNull EditText input) {
        this.rootView = rootView;
        this.cancelBTN = cancelBTN;
        this.okBTN = okBTN;
        this.input = input;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is inflated with a null parent and no attaching, so it gets no layout params
        // from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInputDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach, so the parent only supplies layout params.
        // Attaching happens below through addView when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_input_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by id; a missing one throws a NullPointerException naming its id.
     */
    @NonNull
    public static FragmentInputDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before searching. Breaking out of the labelled block leaves id
        // at the first view not found: if okBTN is absent, cancelBTN was found and id is
        // R.id.okBTN.
        missingId: {
            id = R.id.cancelBTN;
            Button cancelBTN = rootView.findViewById(id);
            if (cancelBTN == null) {
                break missingId;
            }

            id = R.id.okBTN;
            Button okBTN = rootView.findViewById(id);
            if (okBTN == null) {
                break missingId;
            }

            id = R.id.input;
            EditText input = rootView.findViewById(id);
            if (input == null) {
                break missingId;
            }

            // The cast needs the root passed to bind to be a LinearLayout. Any other root throws a
            // ClassCastException here, even when all three views were found.
            return new FragmentInputDialogBinding((LinearLayout) rootView, cancelBTN, okBTN, input);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
