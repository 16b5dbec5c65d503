/*
 * Binds an order row by finding nine views under a LinearLayout root: texts, images and two
 * containers. Both inflate overloads call bind, which resolves the ids in a fixed order and passes
 * them to the private constructor only when all exist. Callers then read the public final fields,
 * while the root stays private behind getRoot.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import tr.com.drarenor.valdefen.R;

/**
 * Binding for R.layout.item_my_orders (item my orders): its root and the views the callers use.
 */
public final class ItemMyOrdersBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView orderDateTv;

    @NonNull
    public final TextView orderTotalPriceTv;

    @NonNull
    public final TextView orderStatusTv;

    @NonNull
    public final TextView orderCountTv;

    @NonNull
    public final ImageView orderStatusIv;

    @NonNull
    public final TextView cargoDateTv;

    @NonNull
    public final RelativeLayout orderCountRl;

    @NonNull
    public final LinearLayout cargoDateLl;

    @NonNull
    public final ImageView orderIv;

    /**
     * Private, so instances come only from bind and every field is non-null once built.
     */
    private ItemMyOrdersBinding(@NonNull LinearLayout rootView, @NonNull TextView orderDateTv, @NonNull TextView orderTotalPriceTv, @NonNull TextView orderStatusTv, @NonNull TextView orderCountTv, @NonNull ImageView orderStatusIv, @NonNull TextView cargoDateTv, @NonNull RelativeLayout orderCountRl, @NonNull LinearLayout cargoDateLl, @NonNull ImageView orderIv) {
        this.rootView = rootView;
        this.orderDateTv = orderDateTv;
        this.orderTotalPriceTv = orderTotalPriceTv;
        this.orderStatusTv = orderStatusTv;
        this.orderCountTv = orderCountTv;
        this.orderStatusIv = orderStatusIv;
        this.cargoDateTv = cargoDateTv;
        this.orderCountRl = orderCountRl;
        this.cargoDateLl = cargoDateLl;
        this.orderIv = orderIv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMyOrdersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMyOrdersBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached with parent used for layout parameters; with attachToParent true,
        // parent must be non-null for addView.
        View root = inflater.inflate(R.layout.item_my_orders, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by id; a missing one throws a NullPointerException naming its id.
     */
    @NonNull
    public static ItemMyOrdersBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after a break it names the first missing view.
        // For example, if the first five views exist and cargoDateTv does not, id equals
        // R.id.cargoDateTv, the last three lookups are skipped, and the message ends with that
        // view's resource name.
        int id;
        missingId: {
            id = R.id.orderDateTv;
            TextView orderDateTv = rootView.findViewById(id);
            if (orderDateTv == null) {
                break missingId;
            }

            id = R.id.orderTotalPriceTv;
            TextView orderTotalPriceTv = rootView.findViewById(id);
            if (orderTotalPriceTv == null) {
                break missingId;
            }

            id = R.id.orderStatusTv;
            TextView orderStatusTv = rootView.findViewById(id);
            if (orderStatusTv == null) {
                break missingId;
            }

            id = R.id.orderCountTv;
            TextView orderCountTv = rootView.findViewById(id);
            if (orderCountTv == null) {
                break missingId;
            }

            id = R.id.orderStatusIv;
            ImageView orderStatusIv = rootView.findViewById(id);
            if (orderStatusIv == null) {
                break missingId;
            }

            id = R.id.cargoDateTv;
            TextView cargoDateTv = rootView.findViewById(id);
            if (cargoDateTv == null) {
                break missingId;
            }

            // The two containers are typed RelativeLayout and LinearLayout; a view of another type
            // under these ids fails with a ClassCastException at the assignment rather than taking
            // the null branch.
            id = R.id.orderCountRl;
            RelativeLayout orderCountRl = rootView.findViewById(id);
            if (orderCountRl == null) {
                break missingId;
            }

            id = R.id.cargoDateLl;
            LinearLayout cargoDateLl = rootView.findViewById(id);
            if (cargoDateLl == null) {
                break missingId;
            }

            id = R.id.orderIv;
            ImageView orderIv = rootView.findViewById(id);
            if (orderIv == null) {
                break missingId;
            }

            // The root cast requires a LinearLayout root; any other type throws a
            // ClassCastException.
            return new ItemMyOrdersBinding((LinearLayout) rootView, orderDateTv, orderTotalPriceTv, orderStatusTv, orderCountTv, orderStatusIv, cargoDateTv, orderCountRl, cargoDateLl, orderIv);
        }
        // Shared failure path for all nine lookups; getResourceName turns the int id into its
        // readable resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
