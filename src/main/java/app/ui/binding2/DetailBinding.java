/*
 * Collects the views of a detail screen under a ConstraintLayout root: one image, one
 * RecyclerView, three layout rows and four text fields. The constructor alone fills the fields,
 * and getRoot returns the root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class DetailBinding implements ViewBinding {
	public final ConstraintLayout root;
	public final ImageView imageView;
	public final RecyclerView recyclerView;
	public final RelativeLayout headerRow;
	public final LinearLayout contentRow;
	public final RelativeLayout footerRow;
	public final TextView titleText;
	public final TextView descriptionText;
	public final TextView priceText;
	public final TextView actionText;

	/**
	 * Arguments are stored unchecked and in the order given; two pairs share a type (headerRow and
	 * footerRow, and the four TextViews), so swapping arguments of the same type compiles without
	 * error.
	 */
	public DetailBinding(ConstraintLayout rootView, ImageView imageView,
			RecyclerView recyclerView, RelativeLayout headerRow, LinearLayout contentRow,
			RelativeLayout footerRow, TextView titleText, TextView descriptionText,
			TextView priceText, TextView actionText) {
		this.root = rootView;
		this.imageView = imageView;
		this.recyclerView = recyclerView;
		this.headerRow = headerRow;
		this.contentRow = contentRow;
		this.footerRow = footerRow;
		this.titleText = titleText;
		this.descriptionText = descriptionText;
		this.priceText = priceText;
		this.actionText = actionText;
	}

	@Override
	public View getRoot() {
		return root;
	}
}
