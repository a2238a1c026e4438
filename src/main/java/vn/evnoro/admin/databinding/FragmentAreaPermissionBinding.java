/*
 * Gives typed access to the views of the area-permission layout: city and district pickers with
 * titles and dropdown icons, plus a continue button. A caller obtains it through inflate or bind,
 * and bind refuses a root without the expected layout tag. The constructor has mapBindings fill a
 * slot array using the id-to-index table, casts each slot to its field and registers the binding
 * on the root. With no variables or observables, rebinding only clears the dirty flag.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import vn.evnoro.admin.R;

public class FragmentAreaPermissionBinding extends ViewDataBinding {
    /**
     * No included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * View id to array slot; indexes 1 to 8 name the fields and slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 at construction, 1 after invalidateAll, 0 after executeBindings, read and written under
     * this object's lock.
     */
    private long mDirtyFlags;
    @NonNull
    public final Button buttonContinue;
    @NonNull
    public final LinearLayout chooseCity;
    @NonNull
    public final LinearLayout chooseDistrict;
    @NonNull
    public final ImageView cityDropdown;
    @NonNull
    public final TextView cityTitle;
    @NonNull
    public final ImageView districtDropdown;
    @NonNull
    public final TextView districtSelect;
    @NonNull
    public final TextView districtTitle;
    @NonNull
    private final LinearLayout rootLayout;

    public FragmentAreaPermissionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 9 slots cover indexes 0 to 8; a new view needs a table entry and a higher count.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.mDirtyFlags = -1;
        this.buttonContinue = (Button) bindings[8];
        this.chooseCity = (LinearLayout) bindings[1];
        this.chooseDistrict = (LinearLayout) bindings[4];
        this.cityDropdown = (ImageView) bindings[3];
        this.cityTitle = (TextView) bindings[2];
        this.districtDropdown = (ImageView) bindings[6];
        this.districtSelect = (TextView) bindings[7];
        this.districtTitle = (TextView) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        // Removing the root's layout tag means calling bind again on this same view throws.
        this.rootLayout.setTag(null);
        // Lets the data binding library find this binding from the root view.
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
     * Accepts any variable id by returning true, although the layout declares none.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing to push into views, so this just marks the binding clean.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentAreaPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAreaPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentAreaPermissionBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_area_permission, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentAreaPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAreaPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, then delegates to bind for the tag check.
        return bind(inflater.inflate(R.layout.fragment_area_permission, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentAreaPermissionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAreaPermissionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root whose tag differs from "layout/fragment_area_permission_0", or a null tag,
        // throws RuntimeException.
        if ("layout/fragment_area_permission_0".equals(view.getTag())) {
            return new FragmentAreaPermissionBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.choose_city, 1);
        sViewsWithIds.put(R.id.city_title, 2);
        sViewsWithIds.put(R.id.city_dropdown, 3);
        sViewsWithIds.put(R.id.choose_district, 4);
        sViewsWithIds.put(R.id.district_title, 5);
        sViewsWithIds.put(R.id.district_dropdown, 6);
        sViewsWithIds.put(R.id.district_select, 7);
        sViewsWithIds.put(R.id.button_continue, 8);
    }
}
