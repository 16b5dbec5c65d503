/*
 * Gives callers typed access to the eleven views of an item_related_product row: one button, two
 * image views, six text views and two views of unspecified type. The inflate overloads inflate the
 * layout and pass the root to bind. bind looks each id up once, in declaration order, and returns
 * an immutable holder, or throws on the first id that is absent. The private constructor only
 * stores what bind found, so every field is non-null once a binding exists.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import tr.com.drarenor.valdefen.R;

/**
 * Binding for R.layout.item_related_product (item related product): its root and the views the callers use.
 */
public final class ItemRelatedProductBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button addBtn;

    @NonNull
    public final TextView categoryName;

    @NonNull
    public final ImageView categoryImg;

    @NonNull
    public final TextView promotionPriceTv;

    @NonNull
    public final TextView originalPriceTv;

    /**
     * Plain View, so whatever view type carries this id is accepted; productBadgeTv is looked up
     * on its own from the root, not from inside this view.
     */
    @NonNull
    public final View productBadge;

    @NonNull
    public final TextView productBadgeTv;

    /**
     * Also typed as plain View and checked the same way as productBadge.
     */
    @NonNull
    public final View campaignBadge;

    @NonNull
    public final TextView campaignBadgeTv;

    @NonNull
    public final ImageView addBtnImg;

    @NonNull
    public final TextView addBtnTv;

    /**
     * Takes the views in the same order bind finds them; private so no instance skips those null
     * checks.
     */
    private ItemRelatedProductBinding(@NonNull LinearLayout rootView, @NonNull Button addBtn, @NonNull TextView categoryName, @NonNull ImageView categoryImg, @NonNull TextView promotionPriceTv, @NonNull TextView originalPriceTv, @NonNull View productBadge, @NonNull TextView productBadgeTv, @NonNull View campaignBadge, @NonNull TextView campaignBadgeTv, @NonNull ImageView addBtnImg, @NonNull TextView addBtnTv) {
        this.rootView = rootView;
        this.addBtn = addBtn;
        this.categoryName = categoryName;
        this.categoryImg = categoryImg;
        this.promotionPriceTv = promotionPriceTv;
        this.originalPriceTv = originalPriceTv;
        this.productBadge = productBadge;
        this.productBadgeTv = productBadgeTv;
        this.campaignBadge = campaignBadge;
        this.campaignBadgeTv = campaignBadgeTv;
        this.addBtnImg = addBtnImg;
        this.addBtnTv = addBtnTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRelatedProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRelatedProductBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Parent supplies layout params only; attaching happens below and only on request, which
        // then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_related_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by id; a missing one throws a NullPointerException naming its id.
     */
    @NonNull
    public static ItemRelatedProductBinding bind(@NonNull View rootView) {
        // Holds the id under lookup, and a failed check breaks out with it still set. For example,
        // with every view but addBtnTv present, the message names addBtnTv after ten successful
        // lookups.
        int id;
        missingId: {
            id = R.id.addBtn;
            // findViewById searches the whole tree under the root, and its generic result is cast
            // to Button here, so a different view type with this id throws ClassCastException.
            Button addBtn = rootView.findViewById(id);
            if (addBtn == null) {
                break missingId;
            }

            id = R.id.categoryName;
            TextView categoryName = rootView.findViewById(id);
            if (categoryName == null) {
                break missingId;
            }

            id = R.id.categoryImg;
            ImageView categoryImg = rootView.findViewById(id);
            if (categoryImg == null) {
                break missingId;
            }

            id = R.id.promotionPriceTv;
            TextView promotionPriceTv = rootView.findViewById(id);
            if (promotionPriceTv == null) {
                break missingId;
            }

            id = R.id.originalPriceTv;
            TextView originalPriceTv = rootView.findViewById(id);
            if (originalPriceTv == null) {
                break missingId;
            }

            // Looked up as View, so only a missing id, not a type mismatch, can fail here.
            id = R.id.productBadge;
            View productBadge = rootView.findViewById(id);
            if (productBadge == null) {
                break missingId;
            }

            id = R.id.productBadgeTv;
            TextView productBadgeTv = rootView.findViewById(id);
            if (productBadgeTv == null) {
                break missingId;
            }

            id = R.id.campaignBadge;
            View campaignBadge = rootView.findViewById(id);
            if (campaignBadge == null) {
                break missingId;
            }

            id = R.id.campaignBadgeTv;
            TextView campaignBadgeTv = rootView.findViewById(id);
            if (campaignBadgeTv == null) {
                break missingId;
            }

            id = R.id.addBtnImg;
            ImageView addBtnImg = rootView.findViewById(id);
            if (addBtnImg == null) {
                break missingId;
            }

            id = R.id.addBtnTv;
            TextView addBtnTv = rootView.findViewById(id);
            if (addBtnTv == null) {
                break missingId;
            }

            // All eleven lookups succeeded; the cast fails with ClassCastException unless the root
            // is a LinearLayout.
            return new ItemRelatedProductBinding((LinearLayout) rootView, addBtn, categoryName, categoryImg, promotionPriceTv, originalPriceTv, productBadge, productBadgeTv, campaignBadge, campaignBadgeTv, addBtnImg, addBtnTv);
        }
        // getResourceName turns the int id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
