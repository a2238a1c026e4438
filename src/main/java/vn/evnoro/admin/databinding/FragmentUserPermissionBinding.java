/*
 * Holds typed references to a user permission layout: a recycler list and a button under a root
 * LinearLayout. The inflate and bind overloads lead to the constructor. The constructor maps three
 * slots once and stores them in final fields. No variables are declared, so the class only tracks
 * whether its single, empty binding pass is pending.
 */
package vn.evnoro.admin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import vn.evnoro.admin.R;

public class FragmentUserPermissionBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 and 2 index the mapped array. The button id has the same name as the continue
        // button in the user creation layout, and each layout maps it independently.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_user_permission, 1);
        sViewsWithIds.put(R.id.btn_user_create_continue, 2);
    }
    // views
    @NonNull
    public final Button btnUserCreateContinue;
    @NonNull
    public final RecyclerView recyclerUserPermission;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * All ones at start, so a pass is pending until executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public FragmentUserPermissionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: root, recycler and button. The casts assume those view types at the mapped
        // ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.btnUserCreateContinue = (Button) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag that bind compared, then setRootTag stores this binding on the
        // root.
        this.mboundView0.setTag(null);
        this.recyclerUserPermission = (RecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Single flag 0x1, and nonzero means pending.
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
        // Any id is accepted and ignored, because the layout has no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to write into the views, so the pass just clears the flags.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentUserPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentUserPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentUserPermissionBinding)DataBindingUtil.<FragmentUserPermissionBinding>inflate(inflater, R.layout.fragment_user_permission, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentUserPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentUserPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so container layout params are absent, and bind still verifies the
        // tag.
        return bind(inflater.inflate(R.layout.fragment_user_permission, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentUserPermissionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentUserPermissionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for a null or foreign tag, reporting the tag found.
        if (!"layout/fragment_user_permission_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentUserPermissionBinding(bindingComponent, view);
    }
}
