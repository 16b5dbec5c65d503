/*
 * Binds the views of the activity_my_orders layout to typed final fields, so callers can reach
 * them without doing their own lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind looks up the seven views by id in a fixed order and calls the private
 * constructor only after every lookup succeeds, so no instance ever holds a null view. A missing
 * id stops binding with a NullPointerException that names it, and no half-filled object is
 * returned.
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
 * Binding for R.layout.activity_my_orders (activity my orders): its root and the views the callers use.
 */
public final class ActivityMyOrdersBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView myOrdersRcv;

    @NonNull
    public final TextView warningTitleTv;

    @NonNull
    public final TextView warningDescTv;

    @NonNull
    public final TextView warningBtnTv;

    /**
     * Kept as a plain View, so any widget class may carry this id without breaking the cast in
     * bind.
     */
    @NonNull
    public final View ordersEmptyView;

    @NonNull
    public final Button backBtn;

    @NonNull
    public final Button openMainBtn;

    /**
     * Private, so bind is the only way in, and each argument has already passed its null check
     * there.
     */
    private ActivityMyOrdersBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView myOrdersRcv, @NonNull TextView warningTitleTv, @NonNull TextView warningDescTv, @NonNull TextView warningBtnTv, @NonNull View ordersEmptyView, @NonNull Button backBtn, @NonNull Button openMainBtn) {
        this.rootView = rootView;
        this.myOrdersRcv = myOrdersRcv;
        this.warningTitleTv = warningTitleTv;
        this.warningDescTv = warningDescTv;
        this.warningBtnTv = warningBtnTv;
        this.ordersEmptyView = ordersEmptyView;
        this.backBtn = backBtn;
        this.openMainBtn = openMainBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMyOrdersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMyOrdersBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false because true would make inflate return parent, and bind would
        // then cast and search the wrong view. The addView below does the attaching, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_my_orders, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by id; a missing one throws a NullPointerException naming its id.
     */
    @NonNull
    public static ActivityMyOrdersBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still holding the id just tried, so
        // the message names the first missing view in this order. For example, if warningDescTv is
        // absent, the two earlier lookups pass and the message names warningDescTv.
        missingId: {
            id = R.id.myOrdersRcv;
            RecyclerView myOrdersRcv = rootView.findViewById(id);
            if (myOrdersRcv == null) {
                break missingId;
            }

            id = R.id.warningTitleTv;
            TextView warningTitleTv = rootView.findViewById(id);
            if (warningTitleTv == null) {
                break missingId;
            }

            id = R.id.warningDescTv;
            TextView warningDescTv = rootView.findViewById(id);
            if (warningDescTv == null) {
                break missingId;
            }

            id = R.id.warningBtnTv;
            TextView warningBtnTv = rootView.findViewById(id);
            if (warningBtnTv == null) {
                break missingId;
            }

            id = R.id.ordersEmptyView;
            View ordersEmptyView = rootView.findViewById(id);
            if (ordersEmptyView == null) {
                break missingId;
            }

            id = R.id.backBtn;
            Button backBtn = rootView.findViewById(id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.openMainBtn;
            Button openMainBtn = rootView.findViewById(id);
            if (openMainBtn == null) {
                break missingId;
            }

            // The cast needs the layout's root to be a LinearLayout; any other root class throws
            // ClassCastException even after all lookups succeed.
            return new ActivityMyOrdersBinding((LinearLayout) rootView, myOrdersRcv, warningTitleTv, warningDescTv, warningBtnTv, ordersEmptyView, backBtn, openMainBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
