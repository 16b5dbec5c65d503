/*
 * Gives typed access to the views of a dialog layout with a title, a description and two buttons,
 * okBTN and cancelBTN. Inflating goes through bind, which resolves the four views by id in a fixed
 * order. Only then does it build the binding through the private constructor, so no binding exists
 * with a view left unset. Callers read the public final fields, and the root stays private behind
 * getRoot.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import tr.com.drarenor.valdefen.R;

/**
 * Binding for R.layout.fragment_cancelable_dialog (fragment cancelable dialog): its root and the views the callers use.
 */
public final class FragmentCancelableDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView descTv;

    @NonNull
    public final Button cancelBTN;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final Button okBTN;

    private FragmentCancelableDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView descTv, @NonNull Button cancelBTN, @NonNull TextView titleTv, @NonNull Button okBTN) {
        this.rootView = rootView;
        this.descTv = descTv;
        this.cancelBTN = cancelBTN;
        this.titleTv = titleTv;
        this.okBTN = okBTN;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCancelableDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attaching, so the caller must
        // add the root to a window or container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCancelableDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // false keeps the return value the inflated root; with true the inflater would return the
        // parent, and bind would search and cast the wrong view.
        View root = inflater.inflate(R.layout.fragment_cancelable_dialog, parent, false);
        // Requires a non-null parent; with a null one addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by id; a missing one throws a NullPointerException naming its id.
     */
    @NonNull
    public static FragmentCancelableDialogBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run descTv, cancelBTN, titleTv, okBTN. The first that returns null breaks out
        // with id still set to it, so if titleTv and okBTN are both absent the message names
        // titleTv.
        missingId: {
            id = R.id.descTv;
            TextView descTv = rootView.findViewById(id);
            if (descTv == null) {
                break missingId;
            }

            id = R.id.cancelBTN;
            Button cancelBTN = rootView.findViewById(id);
            if (cancelBTN == null) {
                break missingId;
            }

            id = R.id.titleTv;
            TextView titleTv = rootView.findViewById(id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.okBTN;
            Button okBTN = rootView.findViewById(id);
            if (okBTN == null) {
                break missingId;
            }

            return new FragmentCancelableDialogBinding((LinearLayout) rootView, descTv, cancelBTN, titleTv, okBTN);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
