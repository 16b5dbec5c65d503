/*
 * Holds the views of a paged screen under a RelativeLayout root: a next button, a close button, a
 * circle page indicator and a ViewPager. Only the constructor sets them, and getRoot returns the
 * root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;

import com.valdefen.android.ui.common.components.pageindicator.CirclePageIndicator;

public final class OnboardingBinding2 implements ViewBinding {
	public final RelativeLayout root;
	public final Button nextButton;
	public final ImageButton closeButton;
	public final CirclePageIndicator pageIndicator;
	public final ViewPager pager;

	/**
	 * Stores the views unchecked; the caller must pass the pager and indicator that belong
	 * together.
	 */
	public OnboardingBinding2(RelativeLayout rootView, Button nextButton,
			ImageButton closeButton, CirclePageIndicator pageIndicator, ViewPager pager) {
		this.root = rootView;
		this.nextButton = nextButton;
		this.closeButton = closeButton;
		this.pageIndicator = pageIndicator;
		this.pager = pager;
	}

	@Override
	public View getRoot() {
		return root;
	}
}
