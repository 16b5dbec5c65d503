/*
 * Holds the campaign detail screen's views: a LinearLayout root with a back image, a title text, a
 * banner image and a RecyclerView. An instance comes from inflate, which inflates the layout
 * unattached and calls bind, or straight from bind on an existing root. bind looks up the four
 * children in turn and returns a binding only if every one exists. Otherwise it throws with the
 * name of the first missing id.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import java.lang.NullPointerException;
import java.lang.String;
import tr.com.drarenor.valdefen.R;

/**
 * View binding of R.layout.activity_campaign_detail.
 */
public final class ActivityCampaignDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView backBtn;

    @NonNull
    public final TextView campaignTitle;

    @NonNull
    public final ImageView campaignBanner;

    @NonNull
    public final RecyclerView campaignRcv;

    private ActivityCampaignDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn, @NonNull TextView campaignTitle, @NonNull ImageView campaignBanner, @NonNull RecyclerView campaignRcv) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.campaignTitle = campaignTitle;
        this.campaignBanner = campaignBanner;
        this.campaignRcv = campaignRcv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCampaignDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching; the root has no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCampaignDetailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false for attach makes inflate return the layout root itself rather than the
        // parent, which bind needs. The root is then added to the parent only when attachToParent
        // is true, and that case needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_campaign_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by id; a missing one throws a NullPointerException naming its id.
     */
    @NonNull
    public static ActivityCampaignDetailBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block is the single failure path. Each null check breaks out while id still
        // holds the id that failed, so the thrown message names the first missing view.
        missingId: {
            id = R.id.backBtn;
            ImageView backBtn = rootView.findViewById(id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.campaignTitle;
            TextView campaignTitle = rootView.findViewById(id);
            if (campaignTitle == null) {
                break missingId;
            }

            // The banner is looked up after the title. If both are missing, only the title's id is
            // reported.
            id = R.id.campaignBanner;
            ImageView campaignBanner = rootView.findViewById(id);
            if (campaignBanner == null) {
                break missingId;
            }

            id = R.id.campaignRcv;
            RecyclerView campaignRcv = rootView.findViewById(id);
            if (campaignRcv == null) {
                break missingId;
            }

            // Every view was found at this point; the cast requires the layout's root to be a
            // LinearLayout.
            return new ActivityCampaignDetailBinding((LinearLayout) rootView, backBtn, campaignTitle, campaignBanner, campaignRcv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
