/*
 * Holds typed references to the views of the account-info layout so callers use fields instead of
 * id lookups. A caller goes through inflate or bind, which checks the root's layout tag. The
 * constructor then has mapBindings place each id listed in sViewsWithIds into a numbered slot, and
 * it casts each slot into a field. No variables or observables are bound, so the dirty-flag cycle
 * only tracks and clears a pending rebind.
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

public class ActivityInfoAccountBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 at start, 1 after invalidateAll, 0 once executeBindings runs; nonzero means a rebind is
     * pending, and it is only touched under this object's lock.
     */
    private long mDirtyFlags;
    @NonNull
    public final ImageView buttonBack;
    @NonNull
    public final LinearLayout groupOtherInfo;
    @NonNull
    public final ImageView imageAvatar;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView textAccountType;
    @NonNull
    public final TextView textAreasManaged;
    @NonNull
    public final TextView textCategoriesManaged;
    @NonNull
    public final TextView textName;
    @NonNull
    public final TextView textPhone;
    @NonNull
    public final TextView title;

    public ActivityInfoAccountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 10 is the slot count, one above the highest mapped index 9; adding a view needs a new
        // entry in the static map and a larger count here.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.mDirtyFlags = -1;
        this.buttonBack = (ImageView) bindings[1];
        this.groupOtherInfo = (LinearLayout) bindings[7];
        this.imageAvatar = (ImageView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked, so a second bind on this same view throws.
        this.rootLayout.setTag(null);
        this.textAccountType = (TextView) bindings[6];
        this.textAreasManaged = (TextView) bindings[8];
        this.textCategoriesManaged = (TextView) bindings[9];
        this.textName = (TextView) bindings[4];
        this.textPhone = (TextView) bindings[5];
        this.title = (TextView) bindings[2];
        // Registers this binding on the root view so the data binding library can return it for
        // that view later.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * There are no layout variables, yet it returns true for every id.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the dirty flag; no view is written because nothing is bound.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityInfoAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityInfoAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityInfoAccountBinding) DataBindingUtil.inflate(inflater, R.layout.activity_info_account, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityInfoAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityInfoAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then bind validates the tag and builds the binding.
        return bind(inflater.inflate(R.layout.activity_info_account, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityInfoAccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityInfoAccountBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/activity_info_account_0" is accepted; any other tag, null
        // included, throws RuntimeException.
        if ("layout/activity_info_account_0".equals(view.getTag())) {
            return new ActivityInfoAccountBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button_back, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.image_avatar, 3);
        sViewsWithIds.put(R.id.text_name, 4);
        sViewsWithIds.put(R.id.text_phone, 5);
        sViewsWithIds.put(R.id.text_account_type, 6);
        sViewsWithIds.put(R.id.group_other_info, 7);
        sViewsWithIds.put(R.id.text_areas_managed, 8);
        sViewsWithIds.put(R.id.text_categories_managed, 9);
    }
}
