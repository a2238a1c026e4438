/*
 * Exposes the views of the fragment_catalogue_full_detail layout as typed fields: an image, three
 * text views, three lists and two buttons under a LinearLayout root. No variables are bound. The
 * static id table assigns each id a slot, and the constructor reads the mapped array by those slot
 * numbers, so the table and the casts must agree. Both inflate paths and bind end in the
 * constructor, which queues a rebind that only resets mDirtyFlags.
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

/**
 * Binding for fragment_catalogue_full_detail: view references only, no variables.
 */
public class FragmentCatalogueFullDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * A nonzero value means a rebind is pending; all access to it takes this object's lock.
     */
    private long mDirtyFlags;
    @NonNull
    public final Button btnAccept;
    @NonNull
    public final Button btnReject;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView numOfProduct;
    @NonNull
    public final ImageView productImage;
    @NonNull
    public final TextView productName;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final RecyclerView recyclerDiscount;
    @NonNull
    public final RecyclerView recyclerExtraMaterial;
    @NonNull
    public final TextView sizeValue;

    public FragmentCatalogueFullDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root; the ids in the static block fill slots 1 to 9.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        // -1 sets all bits during construction; invalidateAll below replaces that with 1.
        this.mDirtyFlags = -1;
        // btn_accept is entry 9 in the table, so bindings[9] is cast to Button. If the layout used
        // another widget type for that id, construction would throw ClassCastException.
        this.btnAccept = (Button) bindings[9];
        this.btnReject = (Button) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tag means bind would reject this view if it were passed in again.
        this.mboundView0.setTag(null);
        this.numOfProduct = (TextView) bindings[4];
        // Slots follow the table, not the field order: product_image is 1, so productImage reads
        // bindings[1] even though it is declared after the buttons.
        this.productImage = (ImageView) bindings[1];
        this.productName = (TextView) bindings[2];
        this.recycler = (RecyclerView) bindings[5];
        // recyclerDiscount takes slot 7 and recyclerExtraMaterial slot 6, the reverse of their
        // declaration order. Renumbering only one side would give each field the other list.
        this.recyclerDiscount = (RecyclerView) bindings[7];
        this.recyclerExtraMaterial = (RecyclerView) bindings[6];
        this.sizeValue = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Called outside the lock; it schedules executeBindings, which sets the flags back to 0.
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
        // No observable fields were registered, so false here never triggers a rebind.
        return false;
    }

    // Nothing to bind; only clears the flags.
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentCatalogueFullDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCatalogueFullDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil resolving this layout id to this class.
        return (FragmentCatalogueFullDetailBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_catalogue_full_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentCatalogueFullDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCatalogueFullDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_catalogue_full_detail, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentCatalogueFullDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCatalogueFullDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root still carrying this layout's tag is accepted; one already bound has a null
        // tag and throws.
        if ("layout/fragment_catalogue_full_detail_0".equals(view.getTag())) {
            return new FragmentCatalogueFullDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each put gives the next slot. The highest slot, 9, plus the root's slot 0 makes ten
        // entries, matching the count 10 passed to mapBindings.
        sViewsWithIds.put(R.id.product_image, 1);
        sViewsWithIds.put(R.id.product_name, 2);
        sViewsWithIds.put(R.id.size_value, 3);
        sViewsWithIds.put(R.id.num_of_product, 4);
        sViewsWithIds.put(R.id.recycler, 5);
        sViewsWithIds.put(R.id.recycler_extra_material, 6);
        sViewsWithIds.put(R.id.recycler_discount, 7);
        sViewsWithIds.put(R.id.btn_reject, 8);
        sViewsWithIds.put(R.id.btn_accept, 9);
    }
}
