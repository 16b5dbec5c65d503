/*
 * Gives typed access to the campaign row's image view, title view and LinearLayout root. Inflation
 * always goes through bind. bind looks up both ids under the root in order, then either builds the
 * binding or throws a NullPointerException naming the first id that is absent.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import tr.com.drarenor.valdefen.R;

/**
 * Binding for R.layout.item_campaigns (item campaigns): its root and the views the callers use.
 */
public final class ItemCampaignsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView campaignIv;

    @NonNull
    public final TextView campaignTitleTv;

    private ItemCampaignsBinding(@NonNull LinearLayout rootView, @NonNull ImageView campaignIv, @NonNull TextView campaignTitleTv) {
        this.rootView = rootView;
        this.campaignIv = campaignIv;
        this.campaignTitleTv = campaignTitleTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCampaignsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCampaignsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here. Attaching is done by hand afterwards, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_campaigns, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by id; a missing one throws a NullPointerException naming its id.
     */
    @NonNull
    public static ItemCampaignsBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labeled block skips the return and lands on the throw, with id
        // still set to the lookup that failed. For example, if campaignIv exists but
        // campaignTitleTv does not, the message names campaignTitleTv.
        missingId: {
            id = R.id.campaignIv;
            ImageView campaignIv = rootView.findViewById(id);
            if (campaignIv == null) {
                break missingId;
            }

            id = R.id.campaignTitleTv;
            TextView campaignTitleTv = rootView.findViewById(id);
            if (campaignTitleTv == null) {
                break missingId;
            }

            return new ItemCampaignsBinding((LinearLayout) rootView, campaignIv, campaignTitleTv);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
