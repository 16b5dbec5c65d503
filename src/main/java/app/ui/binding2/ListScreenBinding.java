package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a list screen's views under a ConstraintLayout root: a title, an icon, a header row, a
 * RecyclerView, an empty-state text and a footer row. Only the constructor fills the fields, and
 * getRoot returns the root.
 */
public final class ListScreenBinding implements ViewBinding {
	public final ConstraintLayout root;
	public final TextView titleText;
	public final ImageView iconImage;
	public final RelativeLayout headerRow;
	public final RecyclerView itemList;
	public final TextView emptyText;
	public final RelativeLayout footerRow;

	/**
	 * Fields are assigned directly from the arguments, without lookup or null check; the caller is
	 * responsible for passing views from the inflated layout.
	 */
	public ListScreenBinding(ConstraintLayout rootView, TextView titleText,
			ImageView iconImage, RelativeLayout headerRow, RecyclerView itemList,
			TextView emptyText, RelativeLayout footerRow) {
		this.root = rootView;
		this.titleText = titleText;
		this.iconImage = iconImage;
		this.headerRow = headerRow;
		this.itemList = itemList;
		this.emptyText = emptyText;
		this.footerRow = footerRow;
	}

	@Override
	public View getRoot() {
		return root;
	}
}
