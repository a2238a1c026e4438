/*
 * Keeps typed references to the views of the dialog_section_property_choose layout, a LinearLayout
 * root and one RecyclerView, and holds no data variables. The static inflate and bind methods all
 * end in the constructor. bind first checks that the root view carries this layout's tag. The
 * constructor places views into slots using the static id table and then marks the binding dirty.
 * The rebind it queues only clears mDirtyFlags, so hasPendingBindings stays true until that rebind
 * runs.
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
import android.widget.LinearLayout;

import vn.evnoro.admin.R;

/**
 * Binding for dialog_section_property_choose: view references only, no variables.
 */
public class DialogSectionPropertyChooseBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * A nonzero value means a rebind is pending. It is read and written only under this object's
     * lock.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView recyclerOptionChoose;

    public DialogSectionPropertyChooseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root; the ids in the static block fill slots 1 to 1.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        // -1 sets every bit while construction runs; invalidateAll below narrows it to the single
        // bit 1.
        this.mDirtyFlags = -1;
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag once mapping is done. Because bind compares that tag, calling
        // bind again on this same view throws instead of building a second binding.
        this.mboundView0.setTag(null);
        // Slot 1 comes from the recycler_option_choose entry in the static table, so the layout
        // must contain a RecyclerView with that id for this cast to succeed.
        this.recyclerOptionChoose = (RecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // This runs outside the lock and schedules executeBindings, which sets the flags back to
        // 0.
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
        // Zero observable fields were passed to super, so no field can change, and false asks for
        // no rebind.
        return false;
    }

    // Nothing to bind; only clears the flags.
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DialogSectionPropertyChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSectionPropertyChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only if DataBindingUtil maps R.layout.dialog_section_property_choose to
        // this class.
        return (DialogSectionPropertyChooseBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_section_property_choose, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogSectionPropertyChooseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSectionPropertyChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_section_property_choose, null, false), bindingComponent);
    }

    @NonNull
    public static DialogSectionPropertyChooseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSectionPropertyChooseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Views from other layouts fail this check, and so do views already bound, whose tag the
        // constructor cleared.
        if ("layout/dialog_section_property_choose_0".equals(view.getTag())) {
            return new DialogSectionPropertyChooseBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The value 1 is the slot index. It must match bindings[1] in the constructor and stay
        // below the count 2 passed to mapBindings.
        sViewsWithIds.put(R.id.recycler_option_choose, 1);
    }
}
