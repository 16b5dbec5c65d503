/*
 * Binds the product detail layout to a typed object. inflate builds the tree from
 * R.layout.activity_product_detail. bind then looks up thirty-one child views in a fixed order and
 * passes them, with the LinearLayout root, to a private constructor that stores each in a public
 * final field. The first id that findViewById cannot resolve stops binding and throws a
 * NullPointerException naming that id, so a returned instance never holds a null view. Four of the
 * views are typed only as View. The rest carry concrete widget types, so a view of the wrong class
 * fails with ClassCastException during lookup.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.airbnb.lottie.LottieAnimationView;
import com.valdefen.android.ui.common.components.pageindicator.CirclePageIndicator;
import net.cachapa.expandablelayout.ExpandableLayout;

import tr.com.drarenor.valdefen.R;

/**
 * Binding for R.layout.activity_product_detail (activity product detail): its root and the views the callers use.
 */
public final class ActivityProductDetailBinding implements ViewBinding {
    /**
     * bind casts whatever root it is given to LinearLayout, so getRoot can return this narrower
     * type.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Fourteen of the fields are TextViews. Their order in bind and in the constructor call has to
     * match, because a mismatch between same-typed views compiles without error.
     */
    @NonNull
    public final TextView abroadDescTv;

    /**
     * Typed as View, so any widget class with this id passes the lookup, but callers get only View
     * methods unless they cast.
     */
    @NonNull
    public final View sameDay;

    @NonNull
    public final TextView sameDayDeliveryTv;

    @NonNull
    public final TextView contentTitleTV;

    @NonNull
    public final TextView contentDescTV;

    @NonNull
    public final TextView discountPriceTV;

    @NonNull
    public final TextView priceTV;

    /**
     * productBadge is a bare View, while productBadgeTv is a separate, required TextView. Both ids
     * must exist for binding to succeed.
     */
    @NonNull
    public final View productBadge;

    @NonNull
    public final TextView productBadgeTv;

    /**
     * Like productBadge, this is held as a plain View alongside its own TextView field.
     */
    @NonNull
    public final View campaignBadge;

    @NonNull
    public final TextView campaignBadgeTv;

    /**
     * An androidx ViewPager. The lookup's implicit cast requires the view with this id to be that
     * class or a subclass.
     */
    @NonNull
    public final ViewPager imageListVP;

    /**
     * A CirclePageIndicator from the project's own components package, resolved by id like the
     * rest.
     */
    @NonNull
    public final CirclePageIndicator indicator;

    @NonNull
    public final TextView prepareTV;

    @NonNull
    public final Button prepareBTN;

    @NonNull
    public final TextView cargoDescTV;

    @NonNull
    public final TextView productDetailLongDesc;

    @NonNull
    public final TextView productSizeDesc;

    @NonNull
    public final RelativeLayout productDescRl;

    @NonNull
    public final RelativeLayout productSizeDescRl;

    /**
     * Two ExpandableLayout fields, productDescEL and productSizeDescEL, each with its own
     * RelativeLayout, title TextView and ImageView found separately.
     */
    @NonNull
    public final ExpandableLayout productDescEL;

    @NonNull
    public final ExpandableLayout productSizeDescEL;

    @NonNull
    public final Button backBtn;

    @NonNull
    public final LinearLayout cargoLL;

    /**
     * buttonAnim and anim are both LottieAnimationView. The lookup accepts only that class or a
     * subclass.
     */
    @NonNull
    public final LottieAnimationView buttonAnim;

    @NonNull
    public final LottieAnimationView anim;

    /**
     * Held as a plain View, so the scrolling widget's own API needs a cast by the caller.
     */
    @NonNull
    public final View scrollView2;

    @NonNull
    public final TextView productDescTitle;

    @NonNull
    public final TextView productSizeDescTitle;

    @NonNull
    public final ImageView descDownIcon;

    @NonNull
    public final ImageView descSizeDownIcon;

    /**
     * The constructor is private and takes thirty-two arguments, the root plus thirty-one views.
     * Only bind calls it, after every value has passed its null check.
     */
    private ActivityProductDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView abroadDescTv, @NonNull View sameDay, @NonNull TextView sameDayDeliveryTv, @NonNull TextView contentTitleTV, @NonNull TextView contentDescTV, @NonNull TextView discountPriceTV, @NonNull TextView priceTV, @NonNull View productBadge, @NonNull TextView productBadgeTv, @NonNull View campaignBadge, @NonNull TextView campaignBadgeTv, @NonNull ViewPager imageListVP, @NonNull CirclePageIndicator indicator, @NonNull TextView prepareTV, @NonNull Button prepareBTN, @NonNull TextView cargoDescTV, @NonNull TextView productDetailLongDesc, @NonNull TextView productSizeDesc, @NonNull RelativeLayout productDescRl, @NonNull RelativeLayout productSizeDescRl, @NonNull ExpandableLayout productDescEL, @NonNull ExpandableLayout productSizeDescEL, @NonNull Button backBtn, @NonNull LinearLayout cargoLL, @NonNull LottieAnimationView buttonAnim, @NonNull LottieAnimationView anim, @NonNull View scrollView2, @NonNull TextView productDescTitle, @NonNull TextView productSizeDescTitle, @NonNull ImageView descDownIcon, @NonNull ImageView descSizeDownIcon) {
        this.rootView = rootView;
        this.abroadDescTv = abroadDescTv;
        this.sameDay = sameDay;
        this.sameDayDeliveryTv = sameDayDeliveryTv;
        this.contentTitleTV = contentTitleTV;
        this.contentDescTV = contentDescTV;
        this.discountPriceTV = discountPriceTV;
        this.priceTV = priceTV;
        this.productBadge = productBadge;
        this.productBadgeTv = productBadgeTv;
        this.campaignBadge = campaignBadge;
        this.campaignBadgeTv = campaignBadgeTv;
        this.imageListVP = imageListVP;
        this.indicator = indicator;
        this.prepareTV = prepareTV;
        this.prepareBTN = prepareBTN;
        this.cargoDescTV = cargoDescTV;
        this.productDetailLongDesc = productDetailLongDesc;
        this.productSizeDesc = productSizeDesc;
        this.productDescRl = productDescRl;
        this.productSizeDescRl = productSizeDescRl;
        this.productDescEL = productDescEL;
        this.productSizeDescEL = productSizeDescEL;
        this.backBtn = backBtn;
        this.cargoLL = cargoLL;
        this.buttonAnim = buttonAnim;
        this.anim = anim;
        this.scrollView2 = scrollView2;
        this.productDescTitle = productDescTitle;
        this.productSizeDescTitle = productSizeDescTitle;
        this.descDownIcon = descDownIcon;
        this.descSizeDownIcon = descSizeDownIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and no attach give a detached root without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attach is always false here, and the root is added afterwards, so bind works on the
        // inflated root. With attachToParent true, a null parent makes addView throw.
        View root = inflater.inflate(R.layout.activity_product_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by id; a missing one throws a NullPointerException naming its id.
     */
    @NonNull
    public static ActivityProductDetailBinding bind(@NonNull View rootView) {
        int id;
        // The block is left normally only by the return at its end. Every break skips to the lines
        // after it, with id set to the lookup that failed.
        missingId: {
            id = R.id.abroadDescTv;
            TextView abroadDescTv = rootView.findViewById(id);
            if (abroadDescTv == null) {
                break missingId;
            }

            // No cast target beyond View, so this lookup can fail only by returning null, never by
            // type.
            id = R.id.sameDay;
            View sameDay = rootView.findViewById(id);
            if (sameDay == null) {
                break missingId;
            }

            id = R.id.sameDayDeliveryTv;
            TextView sameDayDeliveryTv = rootView.findViewById(id);
            if (sameDayDeliveryTv == null) {
                break missingId;
            }

            id = R.id.contentTitleTV;
            TextView contentTitleTV = rootView.findViewById(id);
            if (contentTitleTV == null) {
                break missingId;
            }

            id = R.id.contentDescTV;
            TextView contentDescTV = rootView.findViewById(id);
            if (contentDescTV == null) {
                break missingId;
            }

            id = R.id.discountPriceTV;
            TextView discountPriceTV = rootView.findViewById(id);
            if (discountPriceTV == null) {
                break missingId;
            }

            id = R.id.priceTV;
            TextView priceTV = rootView.findViewById(id);
            if (priceTV == null) {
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

            // If the view with this id is not a ViewPager, this assignment throws
            // ClassCastException, not the NullPointerException below.
            id = R.id.imageListVP;
            ViewPager imageListVP = rootView.findViewById(id);
            if (imageListVP == null) {
                break missingId;
            }

            // The view must be a CirclePageIndicator, or the same ClassCastException applies.
            id = R.id.indicator;
            CirclePageIndicator indicator = rootView.findViewById(id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.prepareTV;
            TextView prepareTV = rootView.findViewById(id);
            if (prepareTV == null) {
                break missingId;
            }

            id = R.id.prepareBTN;
            Button prepareBTN = rootView.findViewById(id);
            if (prepareBTN == null) {
                break missingId;
            }

            id = R.id.cargoDescTV;
            TextView cargoDescTV = rootView.findViewById(id);
            if (cargoDescTV == null) {
                break missingId;
            }

            id = R.id.productDetailLongDesc;
            TextView productDetailLongDesc = rootView.findViewById(id);
            if (productDetailLongDesc == null) {
                break missingId;
            }

            id = R.id.productSizeDesc;
            TextView productSizeDesc = rootView.findViewById(id);
            if (productSizeDesc == null) {
                break missingId;
            }

            id = R.id.productDescRl;
            RelativeLayout productDescRl = rootView.findViewById(id);
            if (productDescRl == null) {
                break missingId;
            }

            id = R.id.productSizeDescRl;
            RelativeLayout productSizeDescRl = rootView.findViewById(id);
            if (productSizeDescRl == null) {
                break missingId;
            }

            // Assigning to ExpandableLayout checks the view's class, so the layout must use this
            // widget for the id.
            id = R.id.productDescEL;
            ExpandableLayout productDescEL = rootView.findViewById(id);
            if (productDescEL == null) {
                break missingId;
            }

            id = R.id.productSizeDescEL;
            ExpandableLayout productSizeDescEL = rootView.findViewById(id);
            if (productSizeDescEL == null) {
                break missingId;
            }

            id = R.id.backBtn;
            Button backBtn = rootView.findViewById(id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.cargoLL;
            LinearLayout cargoLL = rootView.findViewById(id);
            if (cargoLL == null) {
                break missingId;
            }

            // Both animation views must be LottieAnimationView instances, or this and the next
            // lookup throw ClassCastException.
            id = R.id.buttonAnim;
            LottieAnimationView buttonAnim = rootView.findViewById(id);
            if (buttonAnim == null) {
                break missingId;
            }

            id = R.id.anim;
            LottieAnimationView anim = rootView.findViewById(id);
            if (anim == null) {
                break missingId;
            }

            id = R.id.scrollView2;
            View scrollView2 = rootView.findViewById(id);
            if (scrollView2 == null) {
                break missingId;
            }
            // The remaining four lookups cover the two title TextViews and the two ImageViews that
            // pair with the expandable sections.
            id = R.id.productDescTitle;
            TextView productDescTitle = rootView.findViewById(id);
            if (productDescTitle == null) {
                break missingId;
            }

            id = R.id.productSizeDescTitle;
            TextView productSizeDescTitle = rootView.findViewById(id);
            if (productSizeDescTitle == null) {
                break missingId;
            }

            id = R.id.descDownIcon;
            ImageView descDownIcon = rootView.findViewById(id);
            if (descDownIcon == null) {
                break missingId;
            }

            id = R.id.descSizeDownIcon;
            ImageView descSizeDownIcon = rootView.findViewById(id);
            if (descSizeDownIcon == null) {
                break missingId;
            }


            // This is the thirty-two-argument call. The order must match the constructor exactly,
            // since neighbouring TextView, View and Button arguments would still compile if
            // swapped.
            return new ActivityProductDetailBinding((LinearLayout) rootView, abroadDescTv, sameDay, sameDayDeliveryTv, contentTitleTV, contentDescTV, discountPriceTV, priceTV, productBadge, productBadgeTv, campaignBadge, campaignBadgeTv, imageListVP, indicator, prepareTV, prepareBTN, cargoDescTV, productDetailLongDesc, productSizeDesc, productDescRl, productSizeDescRl, productDescEL, productSizeDescEL, backBtn, cargoLL, buttonAnim, anim, scrollView2, productDescTitle, productSizeDescTitle, descDownIcon, descSizeDownIcon);
        }
        // For example, if productDescEL is missing, the twenty previous lookups succeed, id holds
        // R.id.productDescEL, and the message ends with package:id/productDescEL.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
