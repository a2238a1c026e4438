/*
 * Wraps a view tree inflated from fragment_payment_main and exposes its TabLayout and
 * CustomViewPager as final fields. Callers get an instance from an inflate overload or from
 * bind(), which confirms the root's tag before construction. The constructor maps both views in
 * one pass, then sets the dirty flag and requests a rebind. Since the layout binds no data,
 * executeBindings only resets mDirtyFlags, the state hasPendingBindings checks under the same
 * lock.
 */
package vn.evnoro.admin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import vn.evnoro.admin.R;
import vn.evnoro.admin.customview.CustomViewPager;

public class FragmentPaymentMainBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 belongs to the root; the tab layout takes slot 1 and the pager slot 2.
        sViewsWithIds.put(R.id.tab_layout_payment, 1);
        sViewsWithIds.put(R.id.view_pager_payment, 2);
    }
    // views
    @NonNull
    public final TabLayout tabLayoutPayment;
    @NonNull
    public final CustomViewPager viewPagerPayment;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public FragmentPaymentMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots cover the root and both ids; a slot holding a view of another class makes
        // its cast below throw ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // With its tag cleared, the root fails the check in bind if that same view is passed in a
        // second time.
        this.mboundView0.setTag(null);
        this.tabLayoutPayment = (TabLayout) bindings[1];
        this.viewPagerPayment = (CustomViewPager) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit suffices because there are no expressions; hasPendingBindings treats any
            // nonzero value as pending.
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking the lock keeps this reset consistent with invalidateAll writing the flag from
        // another thread.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentPaymentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPaymentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentPaymentMainBinding)DataBindingUtil.<FragmentPaymentMainBinding>inflate(inflater, R.layout.fragment_payment_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentPaymentMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component to the overload that inflates without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPaymentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_payment_main, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentPaymentMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPaymentMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Expects the tag "layout/fragment_payment_main_0"; a root from another layout, or one
        // already bound, throws here.
        if (!"layout/fragment_payment_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPaymentMainBinding(bindingComponent, view);
    }
}
