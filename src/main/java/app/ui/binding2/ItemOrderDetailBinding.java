/*
 * Binds one order-detail row. inflate builds the view tree from the layout resource and finds each
 * of six required children by id. Only when all six are found does it construct the binding around
 * the LinearLayout root, and getRoot returns that root. A missing child ends in a
 * NullPointerException that names the id, so no partial binding is ever returned.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import tr.com.drarenor.valdefen.R;

public final class ItemOrderDetailBinding implements ViewBinding {
    /**
     * This is the inflated top view, cast to LinearLayout inside inflate.
     */
    public final LinearLayout rootView;

    @NonNull
    public final CardView imageCard;
    @NonNull
    public final TextView orderDetailCount;
    @NonNull
    public final ImageView orderDetailIv;
    @NonNull
    public final TextView orderDetailName;
    @NonNull
    public final TextView orderDetailOptionType;
    @NonNull
    public final TextView orderDetailPrice;

    public ItemOrderDetailBinding(@NonNull LinearLayout rootView, @NonNull CardView imageCard, @NonNull TextView orderDetailCount, @NonNull ImageView orderDetailIv, @NonNull TextView orderDetailName, @NonNull TextView orderDetailOptionType, @NonNull TextView orderDetailPrice) {
        this.rootView = rootView;
        this.imageCard = imageCard;
        this.orderDetailCount = orderDetailCount;
        this.orderDetailIv = orderDetailIv;
        this.orderDetailName = orderDetailName;
        this.orderDetailOptionType = orderDetailOptionType;
        this.orderDetailPrice = orderDetailPrice;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with attach forced to false, so parent only supplies layout params, then adds the
     * root itself when attachToParent is true. parent must therefore be non-null in that case. The
     * returned binding is built the same way whether or not the root was attached.
     */
    @NonNull
    public static ItemOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_order_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // i tracks the id being looked up so a missing view can be reported by name
        int i = R.id.imgRoot;
        CardView imageCard = (CardView) root.findViewById(R.id.imgRoot);
        // Each lookup runs only after the previous one succeeded, so the first missing id in this
        // order is the one reported. For example, if both the count and price views are absent,
        // the message names the count id.
        if (imageCard != null) {
            i = R.id.orderDetailCount;
            TextView orderDetailCount = (TextView) root.findViewById(R.id.orderDetailCount);
            if (orderDetailCount != null) {
                i = R.id.orderDetailIv;
                ImageView orderDetailIv = (ImageView) root.findViewById(R.id.orderDetailIv);
                if (orderDetailIv != null) {
                    i = R.id.orderDetailName;
                    TextView orderDetailName = (TextView) root.findViewById(R.id.orderDetailName);
                    if (orderDetailName != null) {
                        i = R.id.orderDetailOptionType;
                        TextView orderDetailOptionType = (TextView) root.findViewById(R.id.orderDetailOptionType);
                        if (orderDetailOptionType != null) {
                            i = R.id.orderDetailPrice;
                            TextView orderDetailPrice = (TextView) root.findViewById(R.id.orderDetailPrice);
                            if (orderDetailPrice != null) {
                                // This runs only when all six lookups were non-null. The cast
                                // fails with ClassCastException if the layout's top view is not a
                                // LinearLayout.
                                return new ItemOrderDetailBinding((LinearLayout) root, imageCard, orderDetailCount, orderDetailIv, orderDetailName, orderDetailOptionType, orderDetailPrice);
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; getResourceName turns the id held in i into its
        // full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }
}
