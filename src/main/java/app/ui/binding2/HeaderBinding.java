/*
 * Keeps references to a header layout under a ConstraintLayout root. Besides a logo and a title,
 * it holds six icons, two nested ConstraintLayout bars and two RelativeLayout rows. Fields are set
 * once by the constructor, and getRoot returns the root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class HeaderBinding implements ViewBinding {
	public final ConstraintLayout root;
	public final ImageView logo;
	public final RelativeLayout searchRow;
	public final ImageView iconOne;
	public final ImageView iconTwo;
	public final ImageView iconThree;
	public final ConstraintLayout topBar;
	public final TextView titleText;
	public final ImageView iconFour;
	public final ImageView iconFive;
	public final ImageView iconSix;
	public final ConstraintLayout bottomBar;
	public final RelativeLayout badgeRow;

	/**
	 * Many parameters share a type (six ImageViews and three ConstraintLayouts counting the root),
	 * so their order decides which view lands in which field; nothing here checks for null or for
	 * a mismatch.
	 */
	public HeaderBinding(ConstraintLayout rootView, ImageView logo,
			RelativeLayout searchRow, ImageView iconOne, ImageView iconTwo,
			ImageView iconThree, ConstraintLayout topBar, TextView titleText,
			ImageView iconFour, ImageView iconFive, ImageView iconSix,
			ConstraintLayout bottomBar, RelativeLayout badgeRow) {
		this.root = rootView;
		this.logo = logo;
		this.searchRow = searchRow;
		this.iconOne = iconOne;
		this.iconTwo = iconTwo;
		this.iconThree = iconThree;
		this.topBar = topBar;
		this.titleText = titleText;
		this.iconFour = iconFour;
		this.iconFive = iconFive;
		this.iconSix = iconSix;
		this.bottomBar = bottomBar;
		this.badgeRow = badgeRow;
	}

	@Override
	public View getRoot() {
		return root;
	}
}
