package unnamed;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.valdefen.android.ui.productdetail.ProductDetailActivity;

import net.cachapa.expandablelayout.ExpandableLayout;

import tr.com.drarenor.valdefen.R;

/**
 * Kinds 0 and 1 toggle the description and size sections; kind 2 goes back.
 */
public final class ExpandToggleClickListener implements View.OnClickListener {
    public final int kind;
    public final Object activity;

    public ExpandToggleClickListener(int i, Object obj) {
        this.kind = i;
        this.activity = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ExpandableLayout expandableLayout = ProductDetailActivity.getBinding((ProductDetailActivity) this.activity).productDescEL;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(expandableLayout, "productDetailBinding.productDescEL");
                // Collapsing restores the text and black colours; expanding turns both title and
                // icon orange, so the colours follow the expanded state.
                if (expandableLayout.isExpanded()) {
                    // The second argument animates the change, which drives the icon rotation
                    // listener.
                    ProductDetailActivity.getBinding((ProductDetailActivity) this.activity).productDescEL.setExpanded(false, true);
                    ProductDetailActivity.getBinding((ProductDetailActivity) this.activity).productDescTitle.setTextColor(ContextCompat.getColor((ProductDetailActivity) this.activity, R.color.text));
                    ProductDetailActivity.getBinding((ProductDetailActivity) this.activity).descDownIcon.setColorFilter(ContextCompat.getColor((ProductDetailActivity) this.activity, R.color.black));
                    return;
                }
                ProductDetailActivity.getBinding((ProductDetailActivity) this.activity).productDescEL.setExpanded(true, true);
                ProductDetailActivity.getBinding((ProductDetailActivity) this.activity).productDescTitle.setTextColor(ContextCompat.getColor((ProductDetailActivity) this.activity, R.color.orange));
                ProductDetailActivity.getBinding((ProductDetailActivity) this.activity).descDownIcon.setColorFilter(ContextCompat.getColor((ProductDetailActivity) this.activity, R.color.orange));
                return;
            case 1:
                ExpandableLayout expandableLayout2 = ProductDetailActivity.getBinding((ProductDetailActivity) this.activity).productSizeDescEL;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(expandableLayout2, "productDetailBinding.productSizeDescEL");
                if (expandableLayout2.isExpanded()) {
                    ProductDetailActivity.getBinding((ProductDetailActivity) this.activity).productSizeDescEL.setExpanded(false, true);
                    ProductDetailActivity.getBinding((ProductDetailActivity) this.activity).productSizeDescTitle.setTextColor(ContextCompat.getColor((ProductDetailActivity) this.activity, R.color.text));
                    ProductDetailActivity.getBinding((ProductDetailActivity) this.activity).descSizeDownIcon.setColorFilter(ContextCompat.getColor((ProductDetailActivity) this.activity, R.color.black));
                    return;
                }
                ProductDetailActivity.getBinding((ProductDetailActivity) this.activity).productSizeDescEL.setExpanded(true, true);
                ProductDetailActivity.getBinding((ProductDetailActivity) this.activity).productSizeDescTitle.setTextColor(ContextCompat.getColor((ProductDetailActivity) this.activity, R.color.orange));
                ProductDetailActivity.getBinding((ProductDetailActivity) this.activity).descSizeDownIcon.setColorFilter(ContextCompat.getColor((ProductDetailActivity) this.activity, R.color.orange));
                return;
            case 2:
                ((ProductDetailActivity) this.activity).onBackPressed();
                return;
            // Kinds other than 0, 1 and 2 throw a NullPointerException.
            default:
                throw null;
        }
    }
}
