/*
 * Spins a product detail arrow icon in step with an ExpandableLayout's expansion, one icon per
 * kind: 0 drives descDownIcon and 1 drives descSizeDownIcon.
 */
package unnamed;

import android.widget.ImageView;

import com.valdefen.android.ui.productdetail.ProductDetailActivity;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class ExpandIconRotator implements ExpandableLayout.OnExpansionUpdateListener {
    public final int kind;
    /**
     * Cast to ProductDetailActivity on every update to reach its view binding.
     */
    public final Object activity;

    public ExpandIconRotator(int i, Object obj) {
        this.kind = i;
        this.activity = obj;
    }

    @Override // net.cachapa.expandablelayout.ExpandableLayout.OnExpansionUpdateListener
    public final void onExpansionUpdate(float f, int i) {
        switch (this.kind) {
            case 0:
                ImageView imageView = ((ProductDetailActivity) this.activity).getProductDetailBinding().descDownIcon;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView, "productDetailBinding.descDownIcon");
                // Rotation follows the fraction linearly: 0 gives 0 degrees, 0.5 gives 90 and 1
                // gives 180, so the arrow points the other way once the panel is fully open.
                imageView.setRotation(f * 180);
                return;
            case 1:
                ImageView imageView2 = ((ProductDetailActivity) this.activity).getProductDetailBinding().descSizeDownIcon;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView2, "productDetailBinding.descSizeDownIcon");
                imageView2.setRotation(f * 180);
                return;
            default:
                // Kinds other than 0 and 1 throw a NullPointerException.
                throw null;
        }
    }
}
