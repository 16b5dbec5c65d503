/*
 * Binds the item_home_category layout, a CardView holding one image and one name text. inflate
 * builds the tree and can attach it to a parent. It then looks up both children in order and
 * throws, naming the id, if either is absent. On success it passes them to the constructor.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import tr.com.drarenor.valdefen.R;

public final class ItemHomeCategoryBinding implements ViewBinding {
	public final CardView root;
	public final ImageView categoryImage;
	public final TextView categoryName;

	/**
	 * Stores the views unchecked; inflate is the path that ensures both are non-null.
	 */
	public ItemHomeCategoryBinding(CardView rootView, ImageView categoryImage,
			TextView categoryName) {
		this.root = rootView;
		this.categoryImage = categoryImage;
		this.categoryName = categoryName;
	}

	@Override
	public View getRoot() {
		return root;
	}

	public static ItemHomeCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent,
			boolean attachToParent) {
		// attachToRoot is always false here, so the inflater returns the inflated root itself;
		// when requested, the view is added to parent on the next line, which then must not be
		// null.
		View rootView = inflater.inflate(R.layout.item_home_category, parent, false);
		if (attachToParent) {
			parent.addView(rootView);
		}
		int id;
		// A failed lookup sets id and breaks; since the block otherwise ends in return, id is
		// always assigned after it. Example: categoryImg is found but categoryName is not, so id
		// becomes R.id.categoryName and that name is reported.
		missingId:
		{
			ImageView categoryImage = rootView.findViewById(R.id.categoryImg);
			if (categoryImage == null) {
				id = R.id.categoryImg;
				break missingId;
			}

			TextView categoryName = rootView.findViewById(R.id.categoryName);
			if (categoryName == null) {
				id = R.id.categoryName;
				break missingId;
			}

			// Throws ClassCastException if the layout's root is not a CardView.
			return new ItemHomeCategoryBinding((CardView) rootView, categoryImage, categoryName);
		}

		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
