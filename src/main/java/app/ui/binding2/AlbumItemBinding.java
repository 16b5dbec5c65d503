/*
 * Gives direct field access to every required child of the album_item layout, so callers need no
 * repeated lookups. inflate builds the view tree and can attach it to a parent. It then finds each
 * child by id in a fixed order and hands all of them to the constructor. The first child that is
 * absent stops the search and raises an exception that names it. getRoot returns the
 * ConstraintLayout root to be displayed.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import tr.com.drarenor.valdefen.R;

public final class AlbumItemBinding implements ViewBinding {
	public final ConstraintLayout root;
	public final ImageView imageView;
	public final ImageView previewImage;
	public final CardView imageCard;
	public final LinearLayout linearLayout;
	public final TextView txtAlbumCount;
	public final TextView txtAlbumName;

	/**
	 * Stores each argument as given, with no null check; only inflate guarantees that every field
	 * is non-null.
	 */
	public AlbumItemBinding(ConstraintLayout rootView, ImageView imageView,
			ImageView previewImage, CardView imageCard, LinearLayout linearLayout,
			TextView txtAlbumCount, TextView txtAlbumName) {
		this.root = rootView;
		this.imageView = imageView;
		this.previewImage = previewImage;
		this.imageCard = imageCard;
		this.linearLayout = linearLayout;
		this.txtAlbumCount = txtAlbumCount;
		this.txtAlbumName = txtAlbumName;
	}

	@Override
	public View getRoot() {
		return root;
	}

	public static AlbumItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
			boolean attachToParent) {
		// Passing parent with attachToRoot false still lets the parent supply layout params.
		// Attaching is done by hand on the next line, which needs a non-null parent whenever
		// attachToParent is true.
		View rootView = inflater.inflate(R.layout.album_item, parent, false);
		// The view is added to parent before any lookup runs, so a failed lookup below throws
		// after the add has already happened.
		if (attachToParent) {
			parent.addView(rootView);
		}
		int id;
		// Each failed lookup records its id and breaks out of this block. The block can only be
		// left by such a break or by the return, so id is always assigned when it is used below.
		// Example: if imgRoot is absent, the first two lookups succeed, id becomes R.id.imgRoot
		// and the exception names that resource.
		missingId:
		{
			ImageView imageView = rootView.findViewById(R.id.imageView);
			if (imageView == null) {
				id = R.id.imageView;
				break missingId;
			}

			ImageView previewImage = rootView.findViewById(R.id.imgAlbumPreview);
			if (previewImage == null) {
				id = R.id.imgAlbumPreview;
				break missingId;
			}

			CardView imageCard = rootView.findViewById(R.id.imgRoot);
			if (imageCard == null) {
				id = R.id.imgRoot;
				break missingId;
			}

			LinearLayout linearLayout = rootView.findViewById(R.id.linearLayout);
			if (linearLayout == null) {
				id = R.id.linearLayout;
				break missingId;
			}

			TextView txtAlbumCount = rootView.findViewById(R.id.txt_album_count);
			if (txtAlbumCount == null) {
				id = R.id.txt_album_count;
				break missingId;
			}

			TextView txtAlbumName = rootView.findViewById(R.id.txt_album_name);
			if (txtAlbumName == null) {
				id = R.id.txt_album_name;
				break missingId;
			}

			// The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
			return new AlbumItemBinding((ConstraintLayout) rootView, imageView, previewImage, imageCard, linearLayout,
					txtAlbumCount, txtAlbumName);
		}

		// getResourceName gives the full package:type/entry name, so the message identifies the
		// missing view rather than showing a raw integer.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
