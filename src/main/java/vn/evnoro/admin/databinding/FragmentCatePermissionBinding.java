/*
 * Holds typed references to the fragment_cate_permission layout: a list, a progress bar, an
 * empty-state text and a continue button inside a LinearLayout root. It binds no variables. The
 * static table maps four ids to slots 1 through 4, and the constructor casts the mapped array
 * entries by those numbers. inflate and bind both reach the constructor, which marks the binding
 * dirty. The rebind it queues only clears mDirtyFlags.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import vn.evnoro.admin.R;

/**
 * Binding for fragment_cate_permission: view references only, no variables.
 */
public class FragmentCatePermissionBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Dirty bits, guarded by this object's lock. Only the value 1 is set after construction.
     */
    private long mDirtyFlags;
    @NonNull
    public final Button btnCateCreateContinue;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerCatePermission;
    @NonNull
    public final TextView txtEmptyInfo;

    public FragmentCatePermissionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root; the ids in the static block fill slots 1 to 4.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // -1 marks everything dirty until invalidateAll below narrows it to 1.
        this.mDirtyFlags = -1;
        // btn_cate_create_continue is the last slot, 4, so the mapped array needs size 5, that
        // index plus one.
        this.btnCateCreateContinue = (Button) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Dropping the layout tag here makes a repeat bind on this view throw.
        this.mboundView0.setTag(null);
        // progress_bar is slot 2 and txt_empty_info slot 3, matching the order of the puts in the
        // static table.
        this.progressBar = (ProgressBar) bindings[2];
        this.recyclerCatePermission = (RecyclerView) bindings[1];
        this.txtEmptyInfo = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // The rebind is requested after the lock is released; until it runs, hasPendingBindings
        // returns true.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    // No variables: every id is accepted and nothing is stored.
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observable fields were declared, so this callback has nothing to act on.
        return false;
    }

    // Nothing to bind; only clears the flags.
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentCatePermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCatePermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes DataBindingUtil maps R.layout.fragment_cate_permission to this binding
        // class.
        return (FragmentCatePermissionBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_cate_permission, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentCatePermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCatePermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then validates and wraps the view through bind.
        return bind(inflater.inflate(R.layout.fragment_cate_permission, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentCatePermissionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCatePermissionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or a view bound once already whose tag was cleared, fails
        // here.
        if ("layout/fragment_cate_permission_0".equals(view.getTag())) {
            return new FragmentCatePermissionBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must stay unique and below 5. A reused number would leave one field reading
        // another field's view.
        sViewsWithIds.put(R.id.recycler_cate_permission, 1);
        sViewsWithIds.put(R.id.progress_bar, 2);
        sViewsWithIds.put(R.id.txt_empty_info, 3);
        sViewsWithIds.put(R.id.btn_cate_create_continue, 4);
    }
}
