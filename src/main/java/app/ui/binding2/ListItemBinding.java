package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a list row with images on the left and right around a block of title and subtitle
 * text.
 */
public final class ListItemBinding implements ViewBinding {
	public final ConstraintLayout root;
	public final ImageView leftImage;
	public final ImageView rightImage;
	public final LinearLayout textBlock;
	public final TextView titleText;
	public final TextView subtitleText;

	/**
	 * Views are stored without checks; all must come from the same inflated row layout.
	 */
	public ListItemBinding(ConstraintLayout rootView, ImageView leftImage,
			ImageView rightImage, LinearLayout textBlock, TextView titleText,
			TextView subtitleText) {
		this.root = rootView;
		this.leftImage = leftImage;
		this.rightImage = rightImage;
		this.textBlock = textBlock;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
	}

	@Override
	public View getRoot() {
		return root;
	}
}
