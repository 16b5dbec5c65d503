/*
 * Bundles fifteen views of a card element under a CardView root, so callers can reach each child
 * through a named field. It does no view lookup of its own: the constructor copies in what it
 * receives, and getRoot returns the root for display.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CampaignBinding implements ViewBinding {
	public final CardView root;
	public final LinearLayout headerRow;
	public final TextView titleText;
	public final ImageView imageView;
	public final RelativeLayout contentRow;
	public final TextView dateText;
	public final TextView timeText;
	public final ImageView badgeImage;
	public final RelativeLayout badgeRow;
	public final ImageView iconImage;
	public final LinearLayout detailRow;
	public final TextView detailText;
	public final LinearLayout footerRow;
	public final TextView footerText;
	public final CardView innerCard;

	/**
	 * This public constructor is the only way to build an instance. It neither looks anything up
	 * nor checks for null, so each field is exactly the argument passed, null included.
	 */
	public CampaignBinding(CardView rootView, LinearLayout headerRow, TextView titleText,
			ImageView imageView, RelativeLayout contentRow, TextView dateText,
			TextView timeText, ImageView badgeImage, RelativeLayout badgeRow,
			ImageView iconImage, LinearLayout detailRow, TextView detailText,
			LinearLayout footerRow, TextView footerText, CardView innerCard) {
		this.root = rootView;
		this.headerRow = headerRow;
		this.titleText = titleText;
		this.imageView = imageView;
		this.contentRow = contentRow;
		this.dateText = dateText;
		this.timeText = timeText;
		this.badgeImage = badgeImage;
		this.badgeRow = badgeRow;
		this.iconImage = iconImage;
		this.detailRow = detailRow;
		this.detailText = detailText;
		this.footerRow = footerRow;
		this.footerText = footerText;
		this.innerCard = innerCard;
	}

	@Override
	public View getRoot() {
		return root;
	}
}
