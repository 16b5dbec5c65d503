/*
 * View binding for the add-on product screen. inflate inflates the layout, adds it to a parent
 * when asked and passes the root to bind. bind looks up the back button, the recycler view and the
 * continue button and builds the binding through the private constructor. The fields are final and
 * set once, so a binding stays tied to the view tree it was made from.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import tr.com.drarenor.valdefen.R;

/**
 * Binding for R.layout.activity_add_on_product (activity add on product): its root and the views the callers use.
 */
public final class ActivityAddOnProductBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button backBtn;

    @NonNull
    public final RecyclerView addOnProductRv;

    @NonNull
    public final Button continueBtn;

    private ActivityAddOnProductBinding(@NonNull LinearLayout rootView, @NonNull Button backBtn, @NonNull RecyclerView addOnProductRv, @NonNull Button continueBtn) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.addOnProductRv = addOnProductRv;
        this.continueBtn = continueBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddOnProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddOnProductBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false still uses parent to build the root's layout params,
        // and it returns the layout root itself rather than the parent.
        View root = inflater.inflate(R.layout.activity_add_on_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by id; a missing one throws a NullPointerException naming its id.
     */
    @NonNull
    public static ActivityAddOnProductBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still holding the missing view's id.
        // A missing continueBtn, for example, leaves id = R.id.continueBtn for the message below.
        missingId: {
            id = R.id.backBtn;
            Button backBtn = rootView.findViewById(id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.addOnProductRv;
            RecyclerView addOnProductRv = rootView.findViewById(id);
            if (addOnProductRv == null) {
                break missingId;
            }

            id = R.id.continueBtn;
            Button continueBtn = rootView.findViewById(id);
            if (continueBtn == null) {
                break missingId;
            }

            // The cast needs the root to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new ActivityAddOnProductBinding((LinearLayout) rootView, backBtn, addOnProductRv, continueBtn);
        }
        // getResourceName gives the full "package:type/entry" name, so the message names the view
        // that is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
