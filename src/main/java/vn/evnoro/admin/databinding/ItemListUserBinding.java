/*
 * Holds typed references to one user row: a background frame, a foreground container and name,
 * account type and phone texts under a root FrameLayout. An inflate or bind overload produces an
 * instance through the constructor, which maps six slots and stores them in final fields. No
 * variables are declared, so the row's texts are set by the caller through these fields, and the
 * binding pass only clears the pending flag.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import vn.evnoro.admin.R;

public class ItemListUserBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 5 hold the id-mapped views, and slot 0 holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_background, 1);
        sViewsWithIds.put(R.id.view_foreground, 2);
        sViewsWithIds.put(R.id.text_name, 3);
        sViewsWithIds.put(R.id.text_account_type, 4);
        sViewsWithIds.put(R.id.text_phone, 5);
    }
    // views
    @NonNull
    public final TextView textAccountType;
    @NonNull
    public final TextView textName;
    @NonNull
    public final TextView textPhone;
    @NonNull
    public final FrameLayout viewBackground;
    @NonNull
    public final LinearLayout viewForeground;
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * All bits set until the first pass, so hasPendingBindings starts out true.
     */
    private long mDirtyFlags = -1L;

    public ItemListUserBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots in all. The casts below require the layout's types at those ids, such as a
        // FrameLayout for the background and a LinearLayout for the foreground.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's layout tag, which bind checked, so setRootTag can store this binding
        // there.
        this.mboundView0.setTag(null);
        this.textAccountType = (TextView) bindings[4];
        this.textName = (TextView) bindings[3];
        this.textPhone = (TextView) bindings[5];
        this.viewBackground = (FrameLayout) bindings[1];
        this.viewForeground = (LinearLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The single flag 0x1 marks that a pass is still owed.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is accepted with nothing stored, because this row declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions exist, so the pass only resets the flags to zero.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemListUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemListUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemListUserBinding)DataBindingUtil.<ItemListUserBinding>inflate(inflater, R.layout.item_list_user, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemListUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemListUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no container layout params apply, then hands the root to
        // bind.
        return bind(inflater.inflate(R.layout.item_list_user, null, false), bindingComponent);
    }
    @NonNull
    public static ItemListUserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemListUserBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or non-matching tag throws, and the message includes the tag found.
        if (!"layout/item_list_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemListUserBinding(bindingComponent, view);
    }
}
