/*
 * Wraps an item_text_header row: a LinearLayout root with one text view, found once by bind so
 * callers can set the header text directly. Both inflate overloads inflate the layout and end in
 * bind, which throws naming the id if the text view is absent.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import tr.com.drarenor.valdefen.R;

/**
 * Binding for R.layout.item_text_header (item text header): its root and the views the callers use.
 */
public final class ItemTextHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView headerDesc;

    /**
     * Private; bind is the only caller, and only after headerDesc is found.
     */
    private ItemTextHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView headerDesc) {
        this.rootView = rootView;
        this.headerDesc = headerDesc;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTextHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTextHeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Parent supplies layout params only; with attachToParent true it must be non-null for
        // addView.
        View root = inflater.inflate(R.layout.item_text_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by id; a missing one throws a NullPointerException naming its id.
     */
    @NonNull
    public static ItemTextHeaderBinding bind(@NonNull View rootView) {
        // Set before the lookup so a missing headerDesc leaves its id ready for the message below.
        int id;
        missingId: {
            id = R.id.headerDesc;
            // A view of another type under this id throws ClassCastException here, since the
            // generic result is cast to TextView.
            TextView headerDesc = rootView.findViewById(id);
            if (headerDesc == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new ItemTextHeaderBinding((LinearLayout) rootView, headerDesc);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
