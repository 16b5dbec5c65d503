package app.ui.binding2;

import tr.com.drarenor.valdefen.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Binding for a screen with a bottom navigation bar and a frame that hosts the swapped content.
 */
public final class MainBinding implements ViewBinding {
	public final ConstraintLayout root;
	public final BottomNavigationView bottomNav;
	public final FrameLayout container;

	/**
	 * Views are stored without checks; the caller guarantees they come from one inflated layout.
	 */
	public MainBinding(ConstraintLayout rootView, BottomNavigationView bottomNav,
			FrameLayout container) {
		this.root = rootView;
		this.bottomNav = bottomNav;
		this.container = container;
	}

	@Override
	public View getRoot() {
		return root;
	}

    public static MainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates R.layout.activity_main and binds it; when attachToParent is true, parent must not be null.
     */
    public static MainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view of R.layout.activity_main by its id; a missing one throws a NullPointerException
     * naming the id.
     */
    public static MainBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.bottomNav;
            BottomNavigationView bottomNav = rootView.findViewById(id);
            if (bottomNav == null) {
                break missingId;
            }

            id = R.id.container;
            FrameLayout container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            return new MainBinding((ConstraintLayout) rootView, bottomNav, container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
