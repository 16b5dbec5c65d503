/*
 * Handles taps on the product detail screen: kinds 0 and 1 toggle the description and size
 * description panels, and kind 2 goes back. A toggle reads the panel's current state and flips it
 * with animation. It then recolours the panel's title and arrow so that their colour always
 * matches open or closed.
 */
package unnamed;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.valdefen.android.ui.productdetail.ProductDetailActivity;

import net.cachapa.expandablelayout.ExpandableLayout;

import tr.com.drarenor.valdefen.R;

public final class ExpandToggleClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Cast to ProductDetailActivity on every click; binding views are fetched afresh each time and
     * never cached.
     */
    public final Object activity;

    public ExpandToggleClickListener(int i, Object obj) {
        this.kind = i;
        this.activity = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ExpandableLayout expandableLayout = ((ProductDetailActivity) this.activity).getProductDetailBinding().productDescEL;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(expandableLayout, "productDetailBinding.productDescEL");
                // Open panel: collapse it with animation, then return the title to the text colour
                // and the arrow to black.
                if (expandableLayout.isExpanded()) {
                    ((ProductDetailActivity) this.activity).getProductDetailBinding().productDescEL.setExpanded(false, true);
                    ((ProductDetailActivity) this.activity).getProductDetailBinding().productDescTitle.setTextColor(ContextCompat.getColor((ProductDetailActivity) this.activity, R.color.text));
                    ((ProductDetailActivity) this.activity).getProductDetailBinding().descDownIcon.setColorFilter(ContextCompat.getColor((ProductDetailActivity) this.activity, R.color.black));
                    return;
                }
                ((ProductDetailActivity) this.activity).getProductDetailBinding().productDescEL.setExpanded(true, true);
                ((ProductDetailActivity) this.activity).getProductDetailBinding().productDescTitle.setTextColor(ContextCompat.getColor((ProductDetailActivity) this.activity, R.color.orange));
                ((ProductDetailActivity) this.activity).getProductDetailBinding().descDownIcon.setColorFilter(ContextCompat.getColor((ProductDetailActivity) this.activity, R.color.orange));
                return;
            case 1:
                // Same toggle as kind 0 but for the size panel; here the arrow is descSizeDownIcon
                // and the title is productSizeDescTitle.
                ExpandableLayout expandableLayout2 = ((ProductDetailActivity) this.activity).getProductDetailBinding().productSizeDescEL;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(expandableLayout2, "productDetailBinding.productSizeDescEL");
                if (expandableLayout2.isExpanded()) {
                    ((ProductDetailActivity) this.activity).getProductDetailBinding().productSizeDescEL.setExpanded(false, true);
                    ((ProductDetailActivity) this.activity).getProductDetailBinding().productSizeDescTitle.setTextColor(ContextCompat.getColor((ProductDetailActivity) this.activity, R.color.text));
                    ((ProductDetailActivity) this.activity).getProductDetailBinding().descSizeDownIcon.setColorFilter(ContextCompat.getColor((ProductDetailActivity) this.activity, R.color.black));
                    return;
                }
                ((ProductDetailActivity) this.activity).getProductDetailBinding().productSizeDescEL.setExpanded(true, true);
                ((ProductDetailActivity) this.activity).getProductDetailBinding().productSizeDescTitle.setTextColor(ContextCompat.getColor((ProductDetailActivity) this.activity, R.color.orange));
                ((ProductDetailActivity) this.activity).getProductDetailBinding().descSizeDownIcon.setColorFilter(ContextCompat.getColor((ProductDetailActivity) this.activity, R.color.orange));
                return;
            case 2:
                ((ProductDetailActivity) this.activity).onBackPressed();
                return;
            default:
                // Any kind outside 0 to 2 throws a NullPointerException.
                throw null;
        }
    }
}
