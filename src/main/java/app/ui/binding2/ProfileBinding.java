/*
 * Collects a profile screen's views under a ConstraintLayout root: an avatar, a name, three stat
 * texts, a RecyclerView, two columns, a header row, a footer row and a nested bottom
 * ConstraintLayout. The constructor sets each field from its arguments, and getRoot returns the
 * root.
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

public final class ProfileBinding implements ViewBinding {
	public final ConstraintLayout root;
	public final ImageView avatar;
	public final LinearLayout leftColumn;
	public final LinearLayout rightColumn;
	public final RelativeLayout headerRow;
	public final TextView nameText;
	public final RecyclerView itemList;
	public final TextView statOne;
	public final TextView statTwo;
	public final TextView statThree;
	public final ConstraintLayout bottomLayout;
	public final RelativeLayout footerRow;

	/**
	 * Arguments are taken by position without lookup or null check; statOne, statTwo and statThree
	 * share a type, so their order alone decides which text each field refers to.
	 */
	public ProfileBinding(ConstraintLayout rootView, ImageView avatar,
			LinearLayout leftColumn, LinearLayout rightColumn, RelativeLayout headerRow,
			TextView nameText, RecyclerView itemList, TextView statOne,
			TextView statTwo, TextView statThree, ConstraintLayout bottomLayout,
			RelativeLayout footerRow) {
		this.root = rootView;
		this.avatar = avatar;
		this.leftColumn = leftColumn;
		this.rightColumn = rightColumn;
		this.headerRow = headerRow;
		this.nameText = nameText;
		this.itemList = itemList;
		this.statOne = statOne;
		this.statTwo = statTwo;
		this.statThree = statThree;
		this.bottomLayout = bottomLayout;
		this.footerRow = footerRow;
	}

	@Override
	public View getRoot() {
		return root;
	}
}
