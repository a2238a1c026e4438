/*
 * Wraps a view tree inflated from fragment_payment_detail and exposes ten child views as final
 * fields: an ImageView, seven TextViews, a Button and a RecyclerView. Inflation either runs
 * through DataBindingUtil or inflates the layout directly and passes the root to bind(), whose tag
 * check guards the constructor. The constructor fills an 11-slot array in one walk of the tree,
 * assigns the fields from their slots, then flags the binding dirty and asks for a rebind. No
 * variables or expressions exist, so a rebind only resets mDirtyFlags, the one state shared by
 * invalidateAll, hasPendingBindings and executeBindings.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import vn.evnoro.admin.R;

public class FragmentPaymentDetailBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the order here, from 1 to 10; slot 0 stays free for the root view.
        sViewsWithIds.put(R.id.img_product_images, 1);
        sViewsWithIds.put(R.id.code, 2);
        sViewsWithIds.put(R.id.time, 3);
        sViewsWithIds.put(R.id.cate, 4);
        sViewsWithIds.put(R.id.area, 5);
        sViewsWithIds.put(R.id.deposit, 6);
        sViewsWithIds.put(R.id.remain, 7);
        sViewsWithIds.put(R.id.total, 8);
        sViewsWithIds.put(R.id.recycler_factory, 9);
        sViewsWithIds.put(R.id.button_action, 10);
    }
    // views
    @NonNull
    public final TextView area;
    @NonNull
    public final Button buttonAction;
    @NonNull
    public final TextView cate;
    @NonNull
    public final TextView code;
    @NonNull
    public final TextView deposit;
    @NonNull
    public final ImageView imgProductImages;
    @NonNull
    public final RecyclerView recyclerFactory;
    @NonNull
    public final TextView remain;
    @NonNull
    public final TextView time;
    @NonNull
    public final TextView total;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * -1L sets all 64 bits, so the binding reports pending work as soon as it exists.
     */
    private long mDirtyFlags = -1L;

    public FragmentPaymentDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 11 is the root plus the ten mapped ids, so the largest slot read below is 10.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        // Fields are assigned alphabetically, not by slot; for example, area comes from slot 5
        // because R.id.area was mapped to 5 above.
        this.area = (TextView) bindings[5];
        this.buttonAction = (Button) bindings[10];
        this.cate = (TextView) bindings[4];
        this.code = (TextView) bindings[2];
        this.deposit = (TextView) bindings[6];
        this.imgProductImages = (ImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tag removes "layout/fragment_payment_detail_0" from the root, so a second
        // bind on this view fails the check.
        this.mboundView0.setTag(null);
        this.recyclerFactory = (RecyclerView) bindings[9];
        this.remain = (TextView) bindings[7];
        this.time = (TextView) bindings[3];
        this.total = (TextView) bindings[8];
        // Stores this binding on the root so it can be found from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Accepts any id without storing anything, since the layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentPaymentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPaymentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentPaymentDetailBinding)DataBindingUtil.<FragmentPaymentDetailBinding>inflate(inflater, R.layout.fragment_payment_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentPaymentDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPaymentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_payment_detail, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentPaymentDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPaymentDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from a different layout, or one already bound here, fails this check and
        // throws before any field is set.
        if (!"layout/fragment_payment_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPaymentDetailBinding(bindingComponent, view);
    }
}
