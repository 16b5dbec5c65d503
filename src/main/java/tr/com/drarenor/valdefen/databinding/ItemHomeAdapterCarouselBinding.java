package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import tr.com.drarenor.valdefen.R;

/**
 * Binding for R.layout.item_home_adapter_carousel (item home adapter carousel): its root and the views the callers use.
 */
public final class ItemHomeAdapterCarouselBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView categoryName;

    @NonNull
    public final ImageView categoryImage;

    @NonNull
    public final TextView promotionPriceTv;

    @NonNull
    public final TextView originalPriceTv;

    @NonNull
    public final View productBadge;

    @NonNull
    public final TextView productBadgeTv;

    @NonNull
    public final View campaignBadge;

    @NonNull
    public final TextView campaignBadgeTv;

    @NonNull
    public final ViewPager messageBarVp;

    @NonNull
    public final TextView carouselTitleTv;

    @NonNull
    public final RecyclerView carouselRcv;

    private ItemHomeAdapterCarouselBinding(@NonNull LinearLayout rootView, @NonNull TextView categoryName, @NonNull ImageView categoryImage, @NonNull TextView promotionPriceTv, @NonNull TextView originalPriceTv, @NonNull View productBadge, @NonNull TextView productBadgeTv, @NonNull View campaignBadge, @NonNull TextView campaignBadgeTv, @NonNull ViewPager messageBarVp, @NonNull TextView carouselTitleTv, @NonNull RecyclerView carouselRcv) {
        this.rootView = rootView;
        this.categoryName = categoryName;
        this.categoryImage = categoryImage;
        this.promotionPriceTv = promotionPriceTv;
        this.originalPriceTv = originalPriceTv;
        this.productBadge = productBadge;
        this.productBadgeTv = productBadgeTv;
        this.campaignBadge = campaignBadge;
        this.campaignBadgeTv = campaignBadgeTv;
        this.messageBarVp = messageBarVp;
        this.carouselTitleTv = carouselTitleTv;
        this.carouselRcv = carouselRcv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeAdapterCarouselBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeAdapterCarouselBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_home_adapter_carousel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by id; a missing one throws a NullPointerException naming its id.
     */
    @NonNull
    public static ItemHomeAdapterCarouselBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.categoryName;
            TextView categoryName = rootView.findViewById(id);
            if (categoryName == null) {
                break missingId;
            }

            id = R.id.categoryImage;
            ImageView categoryImage = rootView.findViewById(id);
            if (categoryImage == null) {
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

            id = R.id.messageBarVp;
            ViewPager messageBarVp = rootView.findViewById(id);
            if (messageBarVp == null) {
                break missingId;
            }

            id = R.id.carouselTitleTv;
            TextView carouselTitleTv = rootView.findViewById(id);
            if (carouselTitleTv == null) {
                break missingId;
            }

            id = R.id.carouselRcv;
            RecyclerView carouselRcv = rootView.findViewById(id);
            if (carouselRcv == null) {
                break missingId;
            }

            return new ItemHomeAdapterCarouselBinding((LinearLayout) rootView, categoryName, categoryImage, promotionPriceTv, originalPriceTv, productBadge, productBadgeTv, campaignBadge, campaignBadgeTv, messageBarVp, carouselTitleTv, carouselRcv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
