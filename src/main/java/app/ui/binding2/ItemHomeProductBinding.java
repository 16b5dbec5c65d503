/*
 * Binds the item_home_product layout, a CardView holding two badge rows with their texts, an
 * image, a name and two price texts. inflate builds the tree and can attach it to a parent. It
 * then looks up the eight children in a fixed order and hands them to the constructor. The first
 * absent child ends the search and is reported by its resource name. Children further down the
 * order are not checked once one is missing.
 */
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

public final class ItemHomeProductBinding implements ViewBinding {
	public final CardView root;
	public final RelativeLayout campaignBadge;
	public final TextView campaignBadgeTv;
	public final ImageView categoryImage;
	public final TextView categoryName;
	public final TextView originalPriceTv;
	public final RelativeLayout productBadge;
	public final TextView productBadgeTv;
	public final TextView promotionPriceTv;

	/**
	 * Fields are copied from the arguments with no null check; only inflate guarantees that all
	 * eight views exist.
	 */
	public ItemHomeProductBinding(CardView rootView, RelativeLayout campaignBadge,
			TextView campaignBadgeTv, ImageView categoryImage, TextView categoryName,
			TextView originalPriceTv, RelativeLayout productBadge,
			TextView productBadgeTv, TextView promotionPriceTv) {
		this.root = rootView;
		this.campaignBadge = campaignBadge;
		this.campaignBadgeTv = campaignBadgeTv;
		this.categoryImage = categoryImage;
		this.categoryName = categoryName;
		this.originalPriceTv = originalPriceTv;
		this.productBadge = productBadge;
		this.productBadgeTv = productBadgeTv;
		this.promotionPriceTv = promotionPriceTv;
	}

	@Override
	public View getRoot() {
		return root;
	}

	public static ItemHomeProductBinding inflate(LayoutInflater inflater, ViewGroup parent,
			boolean attachToParent) {
		// Passing parent with attachToRoot false lets the parent provide layout params without
		// adding the view; the explicit addView below does the attaching and needs a non-null
		// parent when attachToParent is true.
		View rootView = inflater.inflate(R.layout.item_home_product, parent, false);
		if (attachToParent) {
			parent.addView(rootView);
		}
		int id;
		// Lookups run in the order below, and the first null result sets id and leaves the block.
		// Example: if campaignBadge and campaignBadgeTv are found but categoryImg is not, id
		// becomes R.id.categoryImg and the remaining five lookups are skipped. Because the block
		// otherwise ends in return, id is definitely assigned at the throw.
		missingId:
		{
			RelativeLayout campaignBadge = rootView.findViewById(R.id.campaignBadge);
			if (campaignBadge == null) {
				id = R.id.campaignBadge;
				break missingId;
			}

			TextView campaignBadgeTv = rootView.findViewById(R.id.campaignBadgeTv);
			if (campaignBadgeTv == null) {
				id = R.id.campaignBadgeTv;
				break missingId;
			}

			// categoryImg and categoryName are the same ids that ItemHomeCategoryBinding looks up
			// in its own layout.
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

			TextView originalPriceTv = rootView.findViewById(R.id.originalPriceTv);
			if (originalPriceTv == null) {
				id = R.id.originalPriceTv;
				break missingId;
			}

			RelativeLayout productBadge = rootView.findViewById(R.id.productBadge);
			if (productBadge == null) {
				id = R.id.productBadge;
				break missingId;
			}

			TextView productBadgeTv = rootView.findViewById(R.id.productBadgeTv);
			if (productBadgeTv == null) {
				id = R.id.productBadgeTv;
				break missingId;
			}

			TextView promotionPriceTv = rootView.findViewById(R.id.promotionPriceTv);
			if (promotionPriceTv == null) {
				id = R.id.promotionPriceTv;
				break missingId;
			}

			// The cast requires the layout root to be a CardView and throws ClassCastException
			// otherwise.
			return new ItemHomeProductBinding((CardView) rootView, campaignBadge, campaignBadgeTv, categoryImage,
					categoryName, originalPriceTv, productBadge, productBadgeTv, promotionPriceTv);
		}

		// The message carries the full package:type/entry resource name, so it shows which view of
		// the layout was absent.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
