/*
 * A ViewBinding with no views whose getRoot returns null, so callers must null-check the root.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class EmptyBinding implements ViewBinding {

    @Override
    @Nullable
    public View getRoot() {
        return null;
    }

}
