/*
 * Opens the in-app browser on an order's shipment tracking page when a view is clicked. It builds
 * an explicit Intent for BrowserActivity from the order detail activity, adds the tracking URL and
 * a page title as extras, and starts it. The two kinds differ only in which string resource
 * becomes the title.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.valdefen.android.data.remote.model.order.OrderDetailResponse;
import com.valdefen.android.data.remote.model.order.ShipmentModel;
import com.valdefen.android.ui.browser.BrowserActivity;
import com.valdefen.android.ui.orderdetail.OrderDetailActivity;
import com.valdefen.android.utility.Constants;

import tr.com.drarenor.valdefen.R;

public final class TrackingLinkClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Cast to OrderDetailActivity; it is both the Intent's context and the source of the title
     * string.
     */
    public final Object activity;
    /**
     * Cast to OrderDetailResponse; may be null.
     */
    public final Object order;

    public TrackingLinkClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.activity = obj;
        this.order = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ShipmentModel shipmentModel;
        ShipmentModel shipmentModel2;
        switch (this.kind) {
            case 0:
                Intent intent = new Intent((OrderDetailActivity) this.activity, BrowserActivity.class);
                if (Constants.ArgumentsConstants.INSTANCE == null) {
                    throw null;
                }
                OrderDetailResponse orderDetailResponse = (OrderDetailResponse) this.order;
                // The URL extra is null when the order or its shipment is null, so the click still
                // launches the browser, just without a URL.
                intent.putExtra(Constants.ArgumentsConstants.ARG_WEB_URL, (orderDetailResponse == null || (shipmentModel2 = orderDetailResponse.getShipment()) == null) ? null : shipmentModel2.getTrackingUrl());
                if (Constants.ArgumentsConstants.INSTANCE == null) {
                    throw null;
                }
                // Kind 0 titles the page with R.string.where_is_my_cargo.
                intent.putExtra(Constants.ArgumentsConstants.ARG_WEB_TITLE, ((OrderDetailActivity) this.activity).getString(R.string.where_is_my_cargo));
                ((OrderDetailActivity) this.activity).startActivity(intent);
                return;
            case 1:
                Intent intent2 = new Intent((OrderDetailActivity) this.activity, BrowserActivity.class);
                if (Constants.ArgumentsConstants.INSTANCE == null) {
                    throw null;
                }
                OrderDetailResponse orderDetailResponse2 = (OrderDetailResponse) this.order;
                intent2.putExtra(Constants.ArgumentsConstants.ARG_WEB_URL, (orderDetailResponse2 == null || (shipmentModel = orderDetailResponse2.getShipment()) == null) ? null : shipmentModel.getTrackingUrl());
                if (Constants.ArgumentsConstants.INSTANCE == null) {
                    throw null;
                }
                // Kind 1 uses R.string.delivered_detail; otherwise it matches kind 0.
                intent2.putExtra(Constants.ArgumentsConstants.ARG_WEB_TITLE, ((OrderDetailActivity) this.activity).getString(R.string.delivered_detail));
                ((OrderDetailActivity) this.activity).startActivity(intent2);
                return;
            default:
                // Kinds other than 0 and 1 throw a NullPointerException.
                throw null;
        }
    }
}
