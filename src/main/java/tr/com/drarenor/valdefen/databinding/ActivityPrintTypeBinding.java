/*
 * Wraps the print type layout: inflate creates the tree, and bind finds a TextView, a RecyclerView
 * and two Buttons and stores them with the LinearLayout root. The ids are checked in declaration
 * order. The first one not found ends binding with an exception that names it, so a returned
 * binding always has all four views.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import tr.com.drarenor.valdefen.R;

/**
 * Binding for R.layout.activity_print_type (activity print type): its root and the views the callers use.
 */
public final class ActivityPrintTypeBinding implements ViewBinding {
    /**
     * The inflated root, cast to LinearLayout in bind, so the layout must have that type at the
     * top.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView productName;

    @NonNull
    public final RecyclerView printTypeRcv;

    @NonNull
    public final Button continueBtn;

    @NonNull
    public final Button backBtn;

    private ActivityPrintTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView productName, @NonNull RecyclerView printTypeRcv, @NonNull Button continueBtn, @NonNull Button backBtn) {
        this.rootView = rootView;
        this.productName = productName;
        this.printTypeRcv = printTypeRcv;
        this.continueBtn = continueBtn;
        this.backBtn = backBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPrintTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attach, the root is left detached and gets no parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPrintTypeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // inflate is always called with attach false, and the root is then added to parent by
        // hand, so bind receives the inflated root and not the parent. parent may be null only
        // when attachToParent is false.
        View root = inflater.inflate(R.layout.activity_print_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by id; a missing one throws a NullPointerException naming its id.
     */
    @NonNull
    public static ActivityPrintTypeBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the most recent lookup, so a break carries the failing id to the message
        // below.
        missingId: {
            id = R.id.productName;
            TextView productName = rootView.findViewById(id);
            if (productName == null) {
                break missingId;
            }

            id = R.id.printTypeRcv;
            RecyclerView printTypeRcv = rootView.findViewById(id);
            if (printTypeRcv == null) {
                break missingId;
            }

            id = R.id.continueBtn;
            Button continueBtn = rootView.findViewById(id);
            if (continueBtn == null) {
                break missingId;
            }

            id = R.id.backBtn;
            Button backBtn = rootView.findViewById(id);
            if (backBtn == null) {
                break missingId;
            }

            // Arguments follow the constructor's order. continueBtn and backBtn are both Buttons,
            // so swapping them would compile silently.
            return new ActivityPrintTypeBinding((LinearLayout) rootView, productName, printTypeRcv, continueBtn, backBtn);
        }
        // Resolves the numeric id to its resource name, so the message shows a readable id rather
        // than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
