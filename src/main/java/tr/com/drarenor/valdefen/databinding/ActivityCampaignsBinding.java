/*
 * Holds the campaign list screen's views: a LinearLayout root, a RecyclerView of campaigns and a
 * back button. inflate inflates the layout without attaching it and hands the root to bind, which
 * resolves both children by id. If either child is absent, bind throws a NullPointerException that
 * names the missing id.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import tr.com.drarenor.valdefen.R;

/**
 * Binding for R.layout.activity_campaigns (activity campaigns): its root and the views the callers use.
 */
public final class ActivityCampaignsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView campaignRv;

    @NonNull
    public final Button backBtn;

    private ActivityCampaignsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView campaignRv, @NonNull Button backBtn) {
        this.rootView = rootView;
        this.campaignRv = campaignRv;
        this.backBtn = backBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCampaignsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the returned root stands alone.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCampaignsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated unattached so that the layout root itself is returned; a true
        // attachToParent then adds it by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_campaigns, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by id; a missing one throws a NullPointerException naming its id.
     */
    @NonNull
    public static ActivityCampaignsBinding bind(@NonNull View rootView) {
        int id;
        // If campaignRv is absent, the break happens while id is still R.id.campaignRv, so the
        // message names it even though backBtn was never checked.
        missingId: {
            id = R.id.campaignRv;
            RecyclerView campaignRv = rootView.findViewById(id);
            if (campaignRv == null) {
                break missingId;
            }

            id = R.id.backBtn;
            Button backBtn = rootView.findViewById(id);
            if (backBtn == null) {
                break missingId;
            }

            // Built only after both lookups succeed; a non-LinearLayout root throws
            // ClassCastException on the cast.
            return new ActivityCampaignsBinding((LinearLayout) rootView, campaignRv, backBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
