/*
 * Binds a list row made of a ConstraintLayout root with two images, a text block and two texts.
 * The inflate overloads build the row, attaching it to a parent only on request, and then delegate
 * to bind. bind can also be called on a tree inflated elsewhere. bind looks up each child in a
 * fixed order and throws, naming the id, at the first one that is absent.
 */
package app.ui.binding2;

import tr.com.drarenor.valdefen.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ListItemBinding implements ViewBinding {
	public final ConstraintLayout root;
	public final ImageView leftImage;
	public final ImageView rightImage;
	public final LinearLayout textBlock;
	public final TextView titleText;
	public final TextView subtitleText;

	/**
	 * Stores the arguments unchecked; bind is the path that guarantees non-null views.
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

    /**
     * With no parent and attachToParent false, the three-argument overload never calls addView, so
     * the null parent is never dereferenced; the inflated root gets no layout params from a
     * parent.
     */
    public static ListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates R.layout.item_instagram_user and binds it; when attachToParent is true, parent must not be null.
     */
    public static ListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_instagram_user, parent, false);
        if (attachToParent) {
            // Runs before bind, so if a lookup in bind throws, the row has already been added to
            // parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view of R.layout.item_instagram_user by its id; a missing one throws a NullPointerException
     * naming the id.
     */
    public static ListItemBinding bind(View rootView) {
        int id;
        // Unlike the inflate-only bindings, id is set before each lookup, so a bare break leaves
        // id holding the id just searched. Example: leftImage and rightImage are found, textBlock
        // is not; id is R.id.textBlock at the break and that name is reported.
        missingId: {
            id = R.id.leftImage;
            ImageView leftImage = rootView.findViewById(id);
            if (leftImage == null) {
                break missingId;
            }

            id = R.id.rightImage;
            ImageView rightImage = rootView.findViewById(id);
            if (rightImage == null) {
                break missingId;
            }

            id = R.id.textBlock;
            LinearLayout textBlock = rootView.findViewById(id);
            if (textBlock == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TextView subtitleText = rootView.findViewById(id);
            if (subtitleText == null) {
                break missingId;
            }

            // Throws ClassCastException if the root passed in is not a ConstraintLayout.
            return new ListItemBinding((ConstraintLayout) rootView, leftImage, rightImage, textBlock, titleText, subtitleText);
        }
        // getResourceName turns the integer id into its package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
