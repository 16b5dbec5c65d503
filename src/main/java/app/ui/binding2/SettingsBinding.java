/*
 * Holds the views of a settings block under a LinearLayout root: three rows, a divider, a label, a
 * SwitchCompat toggle and three images. The constructor sets every field from its arguments, and
 * getRoot returns the root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

public final class SettingsBinding implements ViewBinding {
	public final LinearLayout root;
	public final ImageView iconImage;
	public final RelativeLayout firstRow;
	/**
	 * Typed as plain View, so only general view properties such as visibility are reachable
	 * through this field.
	 */
	public final View divider;
	public final RelativeLayout secondRow;
	public final ImageView arrowImage;
	public final TextView labelText;
	public final SwitchCompat toggleSwitch;
	public final ImageView chevronImage;
	public final RelativeLayout lastRow;

	/**
	 * The three RelativeLayout rows and three ImageViews are matched by position; nothing checks
	 * for null or for a swapped order.
	 */
	public SettingsBinding(LinearLayout rootView, ImageView iconImage,
			RelativeLayout firstRow, View divider, RelativeLayout secondRow,
			ImageView arrowImage, TextView labelText, SwitchCompat toggleSwitch,
			ImageView chevronImage, RelativeLayout lastRow) {
		this.root = rootView;
		this.iconImage = iconImage;
		this.firstRow = firstRow;
		this.divider = divider;
		this.secondRow = secondRow;
		this.arrowImage = arrowImage;
		this.labelText = labelText;
		this.toggleSwitch = toggleSwitch;
		this.chevronImage = chevronImage;
		this.lastRow = lastRow;
	}

	@Override
	public View getRoot() {
		return root;
	}
}
