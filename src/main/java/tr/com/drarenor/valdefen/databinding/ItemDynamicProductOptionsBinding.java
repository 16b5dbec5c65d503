/*
 * Wraps an inflated options row whose LinearLayout root holds a title TextView and a LinearLayout
 * container, and exposes both as final fields. Both inflate overloads and bind end in the
 * constructor, which finds each view through required and then tags the root with this binding.
 * The ViewDataBinding hooks do nothing or return false, so the binding watches no observables and
 * accepts no variables; callers set the views' contents directly.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import tr.com.drarenor.valdefen.R;

/**
 * Data binding for R.layout.item_dynamic_product_options (item dynamic product options): the views the callers use and the variables they set.
 * Its views are filled by the screen binding that lists the rows.
 */
public class ItemDynamicProductOptionsBinding extends ViewDataBinding {
    @NonNull
    public final TextView optionsTitleTv;

    @NonNull
    public final LinearLayout optionsLl;

    /**
     * Binds the inflated R.layout.item_dynamic_product_options; a missing view throws a NullPointerException naming its id.
     */
    public ItemDynamicProductOptionsBinding(@NonNull View root) {
        // A null binding component and zero observed local fields, so nothing in this binding is
        // watched for changes.
        super((Object) null, root, 0);
        optionsTitleTv = required(root, R.id.optionsTitleTv);
        optionsLl = required(root, R.id.optionsLl);
        setRootTag(root);
    }

    /**
     * T is inferred from the field being assigned, so a view of another class under the same id
     * fails with a ClassCastException in the constructor rather than reaching the null check.
     */
    private static <T extends View> T required(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    /** The layout's root, a LinearLayout. */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return (LinearLayout) super.getRoot();
    }

    @NonNull
    public static ItemDynamicProductOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDynamicProductOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false means parent only supplies layout parameters; when attachToParent
        // is true, parent must not be null, since addView is then called on it.
        View root = inflater.inflate(R.layout.item_dynamic_product_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemDynamicProductOptionsBinding(root);
    }

    @NonNull
    public static ItemDynamicProductOptionsBinding bind(@NonNull View view) {
        return new ItemDynamicProductOptionsBinding(view);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
