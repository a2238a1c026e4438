/*
 * Holds typed references to the views of the quotation review layout: product image, name, receive
 * time and quantity texts, a size radio group, three recycler lists, a total price text and two
 * buttons. A caller gets an instance through one of the inflate or bind methods. Each of them ends
 * in bind, which checks the root's tag, or in the library's inflate. The constructor then maps the
 * view tree once and casts each slot into a final field. The layout declares no variables, so the
 * dirty flags only record whether the first, empty binding pass has run.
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
import android.widget.RadioGroup;
import android.widget.TextView;

import vn.evnoro.admin.R;

public class FragmentReviewProductQuotationFromFactoryBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root,
        // so numbering runs from 1 to 11, one below the array size of 12 passed in the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.product_image, 1);
        sViewsWithIds.put(R.id.product_name, 2);
        sViewsWithIds.put(R.id.product_time_receive, 3);
        sViewsWithIds.put(R.id.product_quantity, 4);
        sViewsWithIds.put(R.id.group_size, 5);
        sViewsWithIds.put(R.id.recycler_sections, 6);
        sViewsWithIds.put(R.id.recycler_extra_material, 7);
        sViewsWithIds.put(R.id.recycler_discount, 8);
        sViewsWithIds.put(R.id.total_price, 9);
        sViewsWithIds.put(R.id.button_view_price, 10);
        sViewsWithIds.put(R.id.button_send_quotation, 11);
    }
    // views
    @NonNull
    public final Button buttonSendQuotation;
    @NonNull
    public final Button buttonViewPrice;
    @NonNull
    public final RadioGroup groupSize;
    @NonNull
    public final ImageView productImage;
    @NonNull
    public final TextView productName;
    @NonNull
    public final TextView productQuantity;
    @NonNull
    public final TextView productTimeReceive;
    @NonNull
    public final RecyclerView recyclerDiscount;
    @NonNull
    public final RecyclerView recyclerExtraMaterial;
    @NonNull
    public final RecyclerView recyclerSections;
    @NonNull
    public final TextView totalPrice;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until executeBindings has run
     * once.
     */
    private long mDirtyFlags = -1L;

    public FragmentReviewProductQuotationFromFactoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree once and returns 12 slots. Each cast below must match the view type
        // at that id in the layout, or a ClassCastException is thrown during construction.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.buttonSendQuotation = (Button) bindings[11];
        this.buttonViewPrice = (Button) bindings[10];
        this.groupSize = (RadioGroup) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked. setRootTag below then records this binding on
        // the root view.
        this.mboundView0.setTag(null);
        this.productImage = (ImageView) bindings[1];
        this.productName = (TextView) bindings[2];
        this.productQuantity = (TextView) bindings[4];
        this.productTimeReceive = (TextView) bindings[3];
        this.recyclerDiscount = (RecyclerView) bindings[8];
        this.recyclerExtraMaterial = (RecyclerView) bindings[7];
        this.recyclerSections = (RecyclerView) bindings[6];
        this.totalPrice = (TextView) bindings[9];
        setRootTag(root);
        // Schedules the first pass. With no variables, that pass only resets the dirty flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 is the only flag this class uses, and any nonzero value means a pass is
            // pending.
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
        // The layout declares no variables, so any id is accepted, nothing is stored and the
        // result is true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound into the views, so a pass only marks the binding as up to date.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentReviewProductQuotationFromFactoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentReviewProductQuotationFromFactoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentReviewProductQuotationFromFactoryBinding)DataBindingUtil.<FragmentReviewProductQuotationFromFactoryBinding>inflate(inflater, R.layout.fragment_review_product_quotation_from_factory, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentReviewProductQuotationFromFactoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentReviewProductQuotationFromFactoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no container layout params apply, and then goes through
        // the same tag check as bind.
        return bind(inflater.inflate(R.layout.fragment_review_product_quotation_from_factory, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentReviewProductQuotationFromFactoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentReviewProductQuotationFromFactoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or a tag from another layout fails here, so bind only accepts the root of
        // this layout. The message shows the tag that was found.
        if (!"layout/fragment_review_product_quotation_from_factory_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentReviewProductQuotationFromFactoryBinding(bindingComponent, view);
    }
}
