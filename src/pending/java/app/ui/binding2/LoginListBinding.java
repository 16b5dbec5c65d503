package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.login.widget.LoginButton;

/**
 * Binding for a list screen that includes a Facebook SDK LoginButton. Using it requires that SDK
 * on the classpath.
 */
public final class LoginListBinding implements ViewBinding {
    public final LinearLayout footerLayout;
    public final RelativeLayout headerLayout;
    public final com.facebook.login.widget.LoginButton loginButton;
    public final RecyclerView recyclerView;
    public final LinearLayout rootView;

    /**
     * The stored references are the constructor arguments in the order given. Nothing here
     * registers callbacks on loginButton.
     */
    public LoginListBinding(LinearLayout rootView, RecyclerView recyclerView, RelativeLayout headerLayout,
            LinearLayout footerLayout, LoginButton loginButton) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.loginButton = loginButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
