/*
 * Runnable whose only action, when run, is setting the ExpandableView given at construction to a
 * height of 1.
 */
package app.ui.dialogs;

import ly.img.android.pesdk.ui.widgets.ExpandableView;

public class CollapseRunnable implements Runnable {
    public final ExpandableView view;

    public CollapseRunnable(ExpandableView view) {
        super();
        this.view = view;
    }

    @Override
    public void run() {
        view.setHeight(1);
    }
}
