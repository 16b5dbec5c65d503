/*
 * Pairs a ScrollView root with a second ScrollView; the constructor stores both, and getRoot
 * returns the root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

public final class ScrollPairBinding implements ViewBinding {
	public final ScrollView root;
	public final ScrollView secondaryScroll;

	public ScrollPairBinding(ScrollView rootView, ScrollView secondaryScroll) {
		this.root = rootView;
		this.secondaryScroll = secondaryScroll;
	}

	@Override
	public View getRoot() {
		return root;
	}
}
