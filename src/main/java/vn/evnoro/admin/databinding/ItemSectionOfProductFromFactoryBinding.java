/*
 * Holds direct references to the views of the item_section_of_product_from_factory layout and
 * keeps a ProductSection item for callers to read back. The static inflate and bind methods lead
 * to the constructor. The constructor maps the inflated view tree into an array using the slots in
 * sViewsWithIds, casts each slot into a public view field, and marks everything for rebinding. No
 * view here is written from the item, because executeBindings only reads and clears the dirty
 * flags. Callers fill the views themselves through the public fields.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import vn.evnoro.admin.R;
import vn.evnoro.admin.models.ProductSection;

public class ItemSectionOfProductFromFactoryBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each layout id is paired with its slot in the bindings array that the constructor reads.
        // Slot 0 is kept for the root LinearLayout, so numbering starts at 1 and the array size
        // passed to mapBindings is 16.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.section_name, 1);
        sViewsWithIds.put(R.id.section_size_label, 2);
        sViewsWithIds.put(R.id.section_size_value, 3);
        sViewsWithIds.put(R.id.divider_size, 4);
        sViewsWithIds.put(R.id.section_material_label, 5);
        sViewsWithIds.put(R.id.section_material_selection, 6);
        sViewsWithIds.put(R.id.section_material_value, 7);
        sViewsWithIds.put(R.id.divider_material, 8);
        sViewsWithIds.put(R.id.section_paint_label, 9);
        sViewsWithIds.put(R.id.section_paint_selection, 10);
        sViewsWithIds.put(R.id.section_paint_value, 11);
        sViewsWithIds.put(R.id.divider_paint, 12);
        sViewsWithIds.put(R.id.section_quantity, 13);
        sViewsWithIds.put(R.id.section_deadline, 14);
        sViewsWithIds.put(R.id.divider, 15);
    }
    // views
    @NonNull
    public final View divider;
    @NonNull
    public final View dividerMaterial;
    @NonNull
    public final View dividerPaint;
    @NonNull
    public final View dividerSize;
    @NonNull
    public final TextView sectionDeadline;
    @NonNull
    public final TextView sectionMaterialLabel;
    @NonNull
    public final LinearLayout sectionMaterialSelection;
    @NonNull
    public final TextView sectionMaterialValue;
    @NonNull
    public final TextView sectionName;
    @NonNull
    public final TextView sectionPaintLabel;
    @NonNull
    public final LinearLayout sectionPaintSelection;
    @NonNull
    public final TextView sectionPaintValue;
    @NonNull
    public final TextView sectionQuantity;
    @NonNull
    public final TextView sectionSizeLabel;
    @NonNull
    public final TextView sectionSizeValue;
    // variables
    @Nullable
    private ProductSection mItem;
    /**
     * Starts with all bits set, so the first executeBindings treats everything as dirty. Per the
     * flag mapping at the end, bit 0x1 stands for item and 0x2 for a full refresh.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout mboundView0;
    // runtime
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with the full-refresh bit 0x2 rather than ORing it in, then
                // schedules a rebind. The lock pairs with the one in executeBindings so the swap
                // there reads a consistent value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x2 left by invalidateAll, counts as pending until
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable this layout accepts, and any other id returns false so the
        // caller knows the value was not taken. A value that is not a ProductSection fails the
        // cast.
        if (1 == variableId) {
            setItem((ProductSection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable ProductSection Item) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, so no view
        // changes because of this call.
        this.mItem = Item;
    }
    @Nullable
    public ProductSection getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ItemSectionOfProductFromFactoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the inflated tree once and returns 16 slots, with views listed in sViewsWithIds at
        // their mapped index and the root at 0. The fields below must use the same indexes; for
        // example, R.id.divider was put at 15, so divider reads bindings[15].
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.divider = (View) bindings[15];
        this.dividerMaterial = (View) bindings[8];
        this.dividerPaint = (View) bindings[12];
        this.dividerSize = (View) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag string that bind checked from the root, before setRootTag
        // attaches this binding to it.
        this.mboundView0.setTag(null);
        this.sectionDeadline = (TextView) bindings[14];
        this.sectionMaterialLabel = (TextView) bindings[5];
        this.sectionMaterialSelection = (LinearLayout) bindings[6];
        this.sectionMaterialValue = (TextView) bindings[7];
        this.sectionName = (TextView) bindings[1];
        this.sectionPaintLabel = (TextView) bindings[9];
        this.sectionPaintSelection = (LinearLayout) bindings[10];
        this.sectionPaintValue = (TextView) bindings[11];
        this.sectionQuantity = (TextView) bindings[13];
        this.sectionSizeLabel = (TextView) bindings[2];
        this.sectionSizeValue = (TextView) bindings[3];
        setRootTag(root);
        // Ends construction by marking every binding dirty and scheduling the first pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a setter that runs meanwhile sets fresh
        // bits for the next pass. Nothing follows, because no view in this layout reads the item.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemSectionOfProductFromFactoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSectionOfProductFromFactoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemSectionOfProductFromFactoryBinding)DataBindingUtil.<ItemSectionOfProductFromFactoryBinding>inflate(inflater, R.layout.item_section_of_product_from_factory, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemSectionOfProductFromFactoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSectionOfProductFromFactoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and routes through bind, so the tag check there applies.
        return bind(inflater.inflate(R.layout.item_section_of_product_from_factory, null, false), bindingComponent);
    }
    @NonNull
    public static ItemSectionOfProductFromFactoryBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSectionOfProductFromFactoryBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag string. A view from another layout, or a root
        // already bound here whose tag was cleared, throws instead of being cast into the wrong
        // fields.
        if (!"layout/item_section_of_product_from_factory_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSectionOfProductFromFactoryBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
