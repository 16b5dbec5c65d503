/*
 * Holds a ConstraintLayout-rooted screen's ViewPager, TabLayout, title, icon, and header and
 * footer containers as final fields. getRoot returns the root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding implements ViewBinding {
    public final ViewPager pager;
    public final ImageView iconImage;
    public final RelativeLayout footerLayout;
    public final RelativeLayout headerLayout;
    public final ConstraintLayout rootView;
    public final TabLayout tabLayout;
    public final TextView titleText;

    /**
     * pager and tabLayout are only stored; nothing here connects the tabs to the pager or sets an
     * adapter.
     */
    public TabPagerBinding(ConstraintLayout rootView, ViewPager pager, ImageView iconImage,
            RelativeLayout headerLayout, TextView titleText, TabLayout tabLayout, RelativeLayout footerLayout) {
        this.rootView = rootView;
        this.pager = pager;
        this.iconImage = iconImage;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.tabLayout = tabLayout;
        this.footerLayout = footerLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
