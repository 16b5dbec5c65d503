/*
 * Holds a scrolling list screen's views under a ConstraintLayout root: a banner image, a title, a
 * RecyclerView, a NestedScrollView and top and bottom rows. Only the constructor fills the fields,
 * and getRoot returns the root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ScrollListBinding2 implements ViewBinding {
	public final ConstraintLayout root;
	public final ImageView bannerImage;
	public final RelativeLayout topRow;
	public final RecyclerView itemList;
	public final TextView titleText;
	public final NestedScrollView scrollContainer;
	public final RelativeLayout bottomRow;

	/**
	 * Stores the views unchecked; the caller must supply views from one inflated tree.
	 */
	public ScrollListBinding2(ConstraintLayout rootView, ImageView bannerImage,
			RelativeLayout topRow, RecyclerView itemList, TextView titleText,
			NestedScrollView scrollContainer, RelativeLayout bottomRow) {
		this.root = rootView;
		this.bannerImage = bannerImage;
		this.topRow = topRow;
		this.itemList = itemList;
		this.titleText = titleText;
		this.scrollContainer = scrollContainer;
		this.bottomRow = bottomRow;
	}

	@Override
	public View getRoot() {
		return root;
	}
}
