/*
 * Holds a product card's views under a ConstraintLayout root: a CardView for the image, the image
 * itself, a title, a current price, an old price and an action row. Only the constructor fills
 * them, and getRoot returns the root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ProductCardBinding implements ViewBinding {
	public final ConstraintLayout root;
	public final CardView imageCard;
	public final TextView titleText;
	public final ImageView imageView;
	public final TextView priceText;
	public final TextView oldPriceText;
	public final LinearLayout actionRow;

	/**
	 * Three TextViews are matched by position, so swapping titleText, priceText and oldPriceText
	 * arguments compiles without error; no null check is done.
	 */
	public ProductCardBinding(ConstraintLayout rootView, CardView imageCard,
			TextView titleText, ImageView imageView, TextView priceText,
			TextView oldPriceText, LinearLayout actionRow) {
		this.root = rootView;
		this.imageCard = imageCard;
		this.titleText = titleText;
		this.imageView = imageView;
		this.priceText = priceText;
		this.oldPriceText = oldPriceText;
		this.actionRow = actionRow;
	}

	@Override
	public View getRoot() {
		return root;
	}
}
