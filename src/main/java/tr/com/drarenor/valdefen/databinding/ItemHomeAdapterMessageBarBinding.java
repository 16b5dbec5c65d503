/*
 * Binds a message-bar row whose LinearLayout root holds one ViewPager. Both inflate overloads call
 * bind, which finds the pager by id and builds the binding through the private constructor, so the
 * pager is the only view callers reach besides the root.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import tr.com.drarenor.valdefen.R;

/**
 * Binding for R.layout.item_home_adapter_message_bar (item home adapter message bar): its root and the views the callers use.
 */
public final class ItemHomeAdapterMessageBarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewPager messageBarVp;

    private ItemHomeAdapterMessageBarBinding(@NonNull LinearLayout rootView, @NonNull ViewPager messageBarVp) {
        this.rootView = rootView;
        this.messageBarVp = messageBarVp;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeAdapterMessageBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeAdapterMessageBarBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false gives the root layout parameters from parent without attaching
        // it; addView on a true flag needs parent to be non-null.
        View root = inflater.inflate(R.layout.item_home_adapter_message_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by id; a missing one throws a NullPointerException naming its id.
     */
    @NonNull
    public static ItemHomeAdapterMessageBarBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup the labeled block still routes a miss to the shared throw below,
        // where id is R.id.messageBarVp.
        missingId: {
            id = R.id.messageBarVp;
            ViewPager messageBarVp = rootView.findViewById(id);
            if (messageBarVp == null) {
                break missingId;
            }

            // The root itself must be a LinearLayout; any other root type fails this cast.
            return new ItemHomeAdapterMessageBarBinding((LinearLayout) rootView, messageBarVp);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
