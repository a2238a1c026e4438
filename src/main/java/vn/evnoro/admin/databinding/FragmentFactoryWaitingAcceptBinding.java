/*
 * Exposes the three views of fragment_factory_waiting_accept, a SwipeRefreshLayout, a RecyclerView
 * and a TextView, as public fields. The constructor has mapBindings place the root in slot 0 and
 * the ids from the static block in slots 1 to 3 of a four-slot array. It then casts each slot into
 * its field and calls invalidateAll. The base class later runs executeBindings, which only clears
 * the dirty flag that hasPendingBindings reads. Instances come from the inflate overloads or from
 * bind, which accepts only a view carrying this layout's tag.
 */
package vn.evnoro.admin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import vn.evnoro.admin.R;

/**
 * Binding for fragment_factory_waiting_accept: view references only, no variables.
 */
public class FragmentFactoryWaitingAcceptBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero while a pass is pending, 0 after executeBindings; always accessed under the lock on
     * this.
     */
    private long mDirtyFlags;
    /**
     * Root FrameLayout from slot 0; it is private and is the same view getRoot() returns.
     */
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final RecyclerView recyclerFactoryWaiting;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshFactoryWaiting;
    @NonNull
    public final TextView txtEmptyData;

    public FragmentFactoryWaitingAcceptBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root; the ids in the static block fill slots 1 to 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Replaced by 1 when invalidateAll runs at the end of the constructor.
        this.mDirtyFlags = -1;
        this.mboundView0 = (FrameLayout) bindings[0];
        // Drops the layout tag from the root, so this view can no longer pass bind's tag check.
        this.mboundView0.setTag(null);
        // The RecyclerView reads slot 2 because the static block gave recycler_factory_waiting 2,
        // while the SwipeRefreshLayout holds slot 1; slot numbers and casts must change together.
        this.recyclerFactoryWaiting = (RecyclerView) bindings[2];
        this.swipeRefreshFactoryWaiting = (SwipeRefreshLayout) bindings[1];
        this.txtEmptyData = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Asks the base class to schedule a binding pass, which ends in executeBindings clearing
        // the flag.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        // Nonzero means invalidateAll ran after the last executeBindings.
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    // No variables: every id is accepted and nothing is stored.
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base constructor got 0 observed fields, so there is nothing to react to.
        return false;
    }

    // Nothing to bind; only clears the flags.
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentFactoryWaitingAcceptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFactoryWaitingAcceptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, which picks this class from the layout id, instead of
        // calling bind directly.
        return (FragmentFactoryWaitingAcceptBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_factory_waiting_accept, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentFactoryWaitingAcceptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFactoryWaitingAcceptBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A parentless inflate that never attaches; bind then checks the tag.
        return bind(inflater.inflate(R.layout.fragment_factory_waiting_accept, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentFactoryWaitingAcceptBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFactoryWaitingAcceptBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Anything other than exactly "layout/fragment_factory_waiting_accept_0", including a
        // missing tag, reaches the throw below.
        if ("layout/fragment_factory_waiting_accept_0".equals(view.getTag())) {
            return new FragmentFactoryWaitingAcceptBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot order 1, 2, 3 must agree with the casts in the constructor and with the array size
        // 4.
        sViewsWithIds.put(R.id.swipe_refresh_factory_waiting, 1);
        sViewsWithIds.put(R.id.recycler_factory_waiting, 2);
        sViewsWithIds.put(R.id.txt_empty_data, 3);
    }
}
