/*
 * Binds the main activity layout: a ConstraintLayout root with a BottomNavigationView and a
 * FrameLayout content area. bind looks up both children by id, passes them to the constructor, and
 * getRoot returns the root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import tr.com.drarenor.valdefen.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class MainBinding implements ViewBinding {
	public final ConstraintLayout root;
	public final BottomNavigationView bottomNav;
	public final FrameLayout contentFrame;

	public MainBinding(ConstraintLayout rootView, BottomNavigationView bottomNav,
			FrameLayout contentFrame) {
		this.root = rootView;
		this.bottomNav = bottomNav;
		this.contentFrame = contentFrame;
	}

	@Override
	public View getRoot() {
		return root;
	}

	/**
	 * Binds R.layout.activity_main: the bar is bottomNav, the content frame is container.
	 */
	public static MainBinding bind(View rootView) {
		// The lookup results are passed on without a null check, so a field is null when its id is
		// absent. The cast still throws ClassCastException if the root is not a ConstraintLayout.
		return new MainBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.bottomNav),
				rootView.findViewById(R.id.container));
	}
}
