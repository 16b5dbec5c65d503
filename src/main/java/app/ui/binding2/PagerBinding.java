/*
 * Pairs a ViewPager root with a second ViewPager; the constructor stores both, and getRoot returns
 * the root.
 */
package app.ui.binding2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;

public final class PagerBinding implements ViewBinding {
	public final ViewPager root;
	public final ViewPager secondaryPager;

	public PagerBinding(ViewPager rootView, ViewPager secondaryPager) {
		this.root = rootView;
		this.secondaryPager = secondaryPager;
	}

	@Override
	public View getRoot() {
		return root;
	}
}
