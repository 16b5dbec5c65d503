/*
 * Holds a ConstraintLayout root together with a header row, an icon, a title and a nested content
 * ConstraintLayout. It is filled only through its constructor, and getRoot exposes the root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CardBinding implements ViewBinding {
	public final ConstraintLayout root;
	public final RelativeLayout headerRow;
	public final ImageView iconImage;
	public final TextView titleText;
	public final ConstraintLayout contentLayout;

	/**
	 * No lookup or null check is done; callers must pass views that already belong to the same
	 * tree.
	 */
	public CardBinding(ConstraintLayout rootView, RelativeLayout headerRow,
			ImageView iconImage, TextView titleText, ConstraintLayout contentLayout) {
		this.root = rootView;
		this.headerRow = headerRow;
		this.iconImage = iconImage;
		this.titleText = titleText;
		this.contentLayout = contentLayout;
	}

	@Override
	public View getRoot() {
		return root;
	}
}
