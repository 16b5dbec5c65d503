/*
 * Holds references to a LinearLayout-rooted screen with a RecyclerView, a button container, an
 * empty-view LinearLayout and a login button widget. getRoot returns the root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.login.widget.LoginButton;

public final class LoginListBinding implements ViewBinding {
    public final LinearLayout facebookEmptyView;
    public final RelativeLayout facebookBtn;
    /**
     * The field uses the fully qualified type even though LoginButton is imported; both names
     * refer to the same class.
     */
    public final com.facebook.login.widget.LoginButton fbLoginButton;
    public final RecyclerView albumRcv;
    public final LinearLayout rootView;

    /**
     * The stored references are the constructor arguments in the order given. Nothing here
     * registers callbacks on fbLoginButton.
     */
    public LoginListBinding(LinearLayout rootView, RecyclerView albumRcv, RelativeLayout facebookBtn,
            LinearLayout facebookEmptyView, LoginButton fbLoginButton) {
        this.rootView = rootView;
        this.albumRcv = albumRcv;
        this.facebookBtn = facebookBtn;
        this.facebookEmptyView = facebookEmptyView;
        this.fbLoginButton = fbLoginButton;
    }

    /**
     * Returns the LinearLayout passed first to the constructor.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
