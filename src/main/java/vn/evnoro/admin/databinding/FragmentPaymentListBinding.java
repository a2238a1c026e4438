/*
 * Wraps a view tree inflated from fragment_payment_list and exposes a SearchView, a
 * SwipeRefreshLayout, a RecyclerView and an empty-data TextView as final fields. An instance comes
 * from one of the inflate overloads or from bind(), and bind() reaches the constructor only for a
 * root tagged with this layout. The constructor pulls all four views from a single tree walk, then
 * marks the binding dirty and schedules a rebind. Because nothing is bound to data, the rebind
 * only zeroes mDirtyFlags under the lock that hasPendingBindings also takes.
 */
package vn.evnoro.admin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import vn.evnoro.admin.R;

public class FragmentPaymentListBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot order differs from the field order below: the refresh layout is slot 2 and the
        // recycler is slot 3.
        sViewsWithIds.put(R.id.input_search, 1);
        sViewsWithIds.put(R.id.swipe_refresh, 2);
        sViewsWithIds.put(R.id.recycler, 3);
        sViewsWithIds.put(R.id.txt_empty_data, 4);
    }
    // views
    @NonNull
    public final SearchView inputSearch;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final TextView txtEmptyData;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * With all bits set, the binding counts as pending until executeBindings first clears it.
     */
    private long mDirtyFlags = -1L;

    public FragmentPaymentListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots hold the root plus four ids; R.id.txt_empty_data maps to 4, the largest index
        // read.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.inputSearch = (SearchView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // After this the root's plain tag is null, so calling bind on the same view again throws.
        this.mboundView0.setTag(null);
        this.recycler = (RecyclerView) bindings[3];
        this.swipeRefresh = (SwipeRefreshLayout) bindings[2];
        this.txtEmptyData = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Posting the rebind instead of binding inline leaves hasPendingBindings true in the
        // meantime.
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable objects are registered; the super call passed 0
        // observed fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentPaymentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPaymentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentPaymentListBinding)DataBindingUtil.<FragmentPaymentListBinding>inflate(inflater, R.layout.fragment_payment_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentPaymentListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPaymentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The parent is null, so the root gets no parent layout params; the tag check in bind
        // still applies.
        return bind(inflater.inflate(R.layout.fragment_payment_list, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentPaymentListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPaymentListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_payment_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPaymentListBinding(bindingComponent, view);
    }
}
