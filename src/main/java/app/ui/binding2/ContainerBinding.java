/*
 * Wraps a single RelativeLayout as a ViewBinding whose getRoot returns that same view.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class ContainerBinding implements ViewBinding {
	public final RelativeLayout root;

	public ContainerBinding(RelativeLayout rootView) {
		this.root = rootView;
	}

	@Override
	public View getRoot() {
		return root;
	}
}
