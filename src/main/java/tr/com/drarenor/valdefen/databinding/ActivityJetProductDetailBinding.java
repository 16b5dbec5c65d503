/*
 * Fills the jet product detail screen from its view model's product, hood text and delivery-time
 * text, and routes taps on the picture, the hood row and the delivery-time row back to the view
 * model. A new view model, or any change in those three observed fields, marks the binding dirty
 * and requests a rebind. executeBindings registers the fields again and recomputes every view from
 * their current values. The picture goes to Glide only when its address differs from the one
 * loaded last.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import com.valdefen.android.data.remote.model.ProductDetailModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.valdefen.android.ui.jetproductdetail.JetProductDetailViewModel;

import tr.com.drarenor.valdefen.R;

/**
 * Data binding for R.layout.activity_jet_product_detail (activity jet product detail): the views the callers use and the variables they set.
 * The view model's product (its first picture opens the zoom through addressSelectionHandler, its
 * name, price and description), the chosen hood (a tap goes to onClickAddress) and delivery time (a
 * tap opens the view model's delivery time picker).
 */
public class ActivityJetProductDetailBinding extends ViewDataBinding {
    /** The picture last given to Glide, so a change of the hood or time text loads it no more. */
    @Nullable
    private String shownPicture;

    @NonNull
    public final ImageView jetProductIv;

    @NonNull
    public final TextView jetProductNameTv;

    @NonNull
    public final TextView jetProductPriceTv;

    @NonNull
    public final LinearLayout jetHoodLl;

    @NonNull
    public final TextView jetHoodTv;

    @NonNull
    public final LinearLayout jetDeliveryTimeLl;

    @NonNull
    public final TextView jetDeliveryTimeTv;

    @NonNull
    public final TextView jetDescriptionTv;

    /**
     * True until the next executeBindings; it starts true so the first pass binds.
     */
    private boolean dirty = true;

    @Nullable
    private JetProductDetailViewModel viewModel;

    /**
     * Binds the inflated R.layout.activity_jet_product_detail; a missing view throws a NullPointerException naming its id.
     */
    public ActivityJetProductDetailBinding(@NonNull View root) {
        // 3 observable slots: 0 is the product, 1 the hood text and 2 the delivery-time text, as
        // registered in executeBindings.
        super((Object) null, root, 3);
        jetProductIv = required(root, R.id.jetProductIv);
        jetProductNameTv = required(root, R.id.jetProductNameTv);
        jetProductPriceTv = required(root, R.id.jetProductPriceTv);
        jetHoodLl = required(root, R.id.jetHoodLl);
        jetHoodTv = required(root, R.id.jetHoodTv);
        jetDeliveryTimeLl = required(root, R.id.jetDeliveryTimeLl);
        jetDeliveryTimeTv = required(root, R.id.jetDeliveryTimeTv);
        jetDescriptionTv = required(root, R.id.jetDescriptionTv);
        setRootTag(root);
    }

    /**
     * Shared lookup for the constructor; getResourceName turns the numeric id into its resource
     * name for the message.
     */
    private static <T extends View> T required(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    public void setViewModel(@Nullable JetProductDetailViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Nullable
    public JetProductDetailViewModel getViewModel() {
        return viewModel;
    }

    /** The layout's root, a LinearLayout. */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return (LinearLayout) super.getRoot();
    }

    @NonNull
    public static ActivityJetProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityJetProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so the parent can still supply layout parameters,
        // then adds the view itself; a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_jet_product_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityJetProductDetailBinding(root);
    }

    @NonNull
    public static ActivityJetProductDetailBinding bind(@NonNull View view) {
        return new ActivityJetProductDetailBinding(view);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        JetProductDetailViewModel vm = viewModel;
        if (vm == null) {
            return;
        }
        updateRegistration(0, vm.getProductDetail());
        updateRegistration(1, vm.getHoodText());
        updateRegistration(2, vm.getDeliveryTimeText());
        ProductDetailModel product = vm.getProductDetail().get();
        String picture = product == null ? null
                : product.getImages() != null && !product.getImages().isEmpty() ? product.getImages().get(0) : product.getImage();
        // A null picture, or the one already loaded, skips Glide, so a rebind caused only by the
        // hood or time text does not reload the image.
        if (picture != null && !picture.equals(shownPicture)) {
            shownPicture = picture;
            Glide.with(jetProductIv).load(picture).into(jetProductIv);
        }
        // Listeners are replaced on every pass and capture the view model of that pass.
        jetProductIv.setOnClickListener(v -> vm.getAddressSelectionHandler().invoke(0));
        jetProductNameTv.setText(product == null ? null : product.getName());
        // The price text is null when there is no product or the product has no price model.
        jetProductPriceTv.setText(product == null || product.getPriceModel() == null ? null : product.getPriceModel().getDisplayPriceString());
        jetDescriptionTv.setText(product == null ? null
                : product.getShortDescription() != null ? product.getShortDescription() : product.getLongDescription());
        jetHoodTv.setText(vm.getHoodText().get());
        jetHoodLl.setOnClickListener(v -> vm.onClickAddress());
        jetDeliveryTimeTv.setText(vm.getDeliveryTimeText().get());
        jetDeliveryTimeLl.setOnClickListener(v -> {
            // Reads the product when tapped rather than when bound, so the picker gets the
            // delivery times current at that moment; with no product it gets null.
            ProductDetailModel current = vm.getProductDetail().get();
            vm.openDatePickerDialog(current == null ? null : current.getDeliveryTimes());
        });
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirty = true;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
