/*
 * Exposes one image view and three text views of the layout_item_product layout, held under a
 * LinearLayout root, as public final fields. Instances come from the inflate overloads or from
 * bind, which refuses any view not tagged as this layout. The constructor collects the views in
 * one mapBindings walk, placing them in the slots set by sViewsWithIds, and then queues a rebind.
 * Because no variables are held, that rebind only resets the dirty flags and leaves the views'
 * content to the caller.
 */
package vn.evnoro.admin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import vn.evnoro.admin.R;

public class LayoutItemProductBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // img, text1, text2 and text3 take slots 1 to 4 in registration order; slot 0 holds the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img, 1);
        sViewsWithIds.put(R.id.text1, 2);
        sViewsWithIds.put(R.id.text2, 3);
        sViewsWithIds.put(R.id.text3, 4);
    }
    // views
    @NonNull
    public final ImageView img;
    @NonNull
    public final TextView text1;
    @NonNull
    public final TextView text2;
    @NonNull
    public final TextView text3;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * -1L sets every bit; the constructor's invalidateAll lowers it to 0x1, and a finished rebind
     * lowers it to 0.
     */
    private long mDirtyFlags = -1L;

    public LayoutItemProductBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus four id-matched views, one more than the largest slot, 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.img = (ImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the marker tag that bind matched, so the root's tag can hold this binding after
        // setRootTag.
        this.mboundView0.setTag(null);
        this.text1 = (TextView) bindings[2];
        this.text2 = (TextView) bindings[3];
        this.text3 = (TextView) bindings[4];
        setRootTag(root);
        // Queues the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0 is the only flag used; it means every binding must be refreshed.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any flag bit is set, that is, between invalidateAll and the next
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id without keeping the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the entire rebind; the image and texts keep whatever the
            // caller last set.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutItemProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutItemProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passes the layout id so DataBindingUtil can inflate the view and build this binding;
        // when attachToRoot is true the view is added under root.
        return (LayoutItemProductBinding)DataBindingUtil.<LayoutItemProductBinding>inflate(inflater, R.layout.layout_item_product, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutItemProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutItemProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passing null as the parent skips parent layout params, and bind then verifies the tag.
        return bind(inflater.inflate(R.layout.layout_item_product, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutItemProductBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutItemProductBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Guards the casts in the constructor: only a view carrying "layout/layout_item_product_0"
        // is accepted, and anything else throws with its actual tag in the message.
        if (!"layout/layout_item_product_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutItemProductBinding(bindingComponent, view);
    }
}
