package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import tr.com.drarenor.valdefen.R;

/**
 * Binding for a product card with a campaign badge, a product badge, and original and promotion
 * prices.
 */
public final class ProductItemBinding implements ViewBinding {
	public final CardView root;
	public final RelativeLayout campaignBadge;
	public final TextView campaignBadgeText;
	public final ImageView categoryImage;
	public final TextView categoryName;
	public final TextView originalPriceText;
	public final RelativeLayout productBadge;
	public final TextView productBadgeText;
	public final TextView promotionPriceText;

	public ProductItemBinding(CardView rootView, RelativeLayout campaignBadge,
			TextView campaignBadgeText, ImageView categoryImage, TextView categoryName,
			TextView originalPriceText, RelativeLayout productBadge,
			TextView productBadgeText, TextView promotionPriceText) {
		this.root = rootView;
		this.campaignBadge = campaignBadge;
		this.campaignBadgeText = campaignBadgeText;
		this.categoryImage = categoryImage;
		this.categoryName = categoryName;
		this.originalPriceText = originalPriceText;
		this.productBadge = productBadge;
		this.productBadgeText = productBadgeText;
		this.promotionPriceText = promotionPriceText;
	}

	@Override
	public View getRoot() {
		return root;
	}

	public static ProductItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
			boolean attachToParent) {
		// Passing false keeps the inflater from attaching; the view is added manually below so the
		// lookups run on the same view either way.
		View rootView = inflater.inflate(R.layout.item_home_product, parent, false);
		if (attachToParent) {
			// Requires a non-null parent when attachToParent is true.
			parent.addView(rootView);
		}
		int id;
		// All eight views are required; the first missing one stops the lookups and names that id
		// in the thrown exception.
		missingId:
		{
			// Lookups run in field order, so when several views are absent only the first one in
			// this order is reported.
			RelativeLayout campaignBadge = rootView.findViewById(R.id.campaignBadge);
			if (campaignBadge == null) {
				id = R.id.campaignBadge;
				break missingId;
			}

			TextView campaignBadgeText = rootView.findViewById(R.id.campaignBadgeTv);
			if (campaignBadgeText == null) {
				id = R.id.campaignBadgeTv;
				break missingId;
			}

			ImageView categoryImage = rootView.findViewById(R.id.categoryImg);
			if (categoryImage == null) {
				id = R.id.categoryImg;
				break missingId;
			}

			TextView categoryName = rootView.findViewById(R.id.categoryName);
			if (categoryName == null) {
				id = R.id.categoryName;
				break missingId;
			}

			TextView originalPriceText = rootView.findViewById(R.id.originalPriceTv);
			if (originalPriceText == null) {
				id = R.id.originalPriceTv;
				break missingId;
			}

			RelativeLayout productBadge = rootView.findViewById(R.id.productBadge);
			if (productBadge == null) {
				id = R.id.productBadge;
				break missingId;
			}

			TextView productBadgeText = rootView.findViewById(R.id.productBadgeTv);
			if (productBadgeText == null) {
				id = R.id.productBadgeTv;
				break missingId;
			}

			TextView promotionPriceText = rootView.findViewById(R.id.promotionPriceTv);
			if (promotionPriceText == null) {
				id = R.id.promotionPriceTv;
				break missingId;
			}

			// The layout's root must be a CardView for this cast to succeed.
			return new ProductItemBinding((CardView) rootView, campaignBadge, campaignBadgeText, categoryImage,
					categoryName, originalPriceText, productBadge, productBadgeText, promotionPriceText);
		}

		// Runs only after a break, when id holds the view that was not found.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
