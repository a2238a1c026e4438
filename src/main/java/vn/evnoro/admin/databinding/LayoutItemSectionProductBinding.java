/*
 * Shows one product section in the layout_item_section_product layout: its name, size, quantity
 * and deadline, plus the material and paint names taken from a ProductSectionProperties item. Five
 * setters each store a value, set their own dirty bit and schedule a rebind. executeBindings then
 * copies the fields, follows item to its material and paint names with null checks, and writes
 * only the TextViews whose bit, or the full-refresh bit 0x20, is set. Labels and dividers are
 * reachable as fields but never written here.
 */
package vn.evnoro.admin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import vn.evnoro.admin.R;
import vn.evnoro.admin.models.Material;
import vn.evnoro.admin.models.Paint;
import vn.evnoro.admin.models.ProductSectionProperties;

public class LayoutItemSectionProductBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only views not bound to data need an id entry here. They take slots 7 to 13, after the
        // root at 0 and the six bound text views that mapBindings places at 1 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.section_size_label, 7);
        sViewsWithIds.put(R.id.divider_size, 8);
        sViewsWithIds.put(R.id.section_material_label, 9);
        sViewsWithIds.put(R.id.divider_material, 10);
        sViewsWithIds.put(R.id.section_paint_label, 11);
        sViewsWithIds.put(R.id.divider_paint, 12);
        sViewsWithIds.put(R.id.divider, 13);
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
    public final TextView sectionMaterialValue;
    @NonNull
    public final TextView sectionName;
    @NonNull
    public final TextView sectionPaintLabel;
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
    private ProductSectionProperties mItem;
    @Nullable
    private String mName;
    @Nullable
    private String mQuantity;
    @Nullable
    private String mTime;
    @Nullable
    private String mSize;
    /**
     * Uses one bit per variable, as in the flag mapping at the end (item 0x1, time 0x2, quantity
     * 0x4, size 0x8, name 0x10), plus 0x20 for a full refresh. The initial -1 marks everything
     * dirty before the first pass.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout mboundView0;
    // runtime
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask in executeBindings (0x21, 0x22, 0x24, 0x28, 0x30), so
                // this single bit rewrites all six bound views.
                mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Maps variable ids to setters: 1 item, 6 time, 4 quantity, 5 size, 2 name. A value of the
        // wrong type fails the cast, and an unknown id returns false.
        boolean variableSet = true;
        if (1 == variableId) {
            setItem((ProductSectionProperties) variable);
        }
        else if (6 == variableId) {
            setTime((String) variable);
        }
        else if (4 == variableId) {
            setQuantity((String) variable);
        }
        else if (5 == variableId) {
            setSize((String) variable);
        }
        else if (2 == variableId) {
            setName((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable ProductSectionProperties Item) {
        this.mItem = Item;
        synchronized(this) {
            // The bit is set under the lock, so executeBindings, which swaps the flags under the
            // same lock, cannot miss it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public ProductSectionProperties getItem() {
        return mItem;
    }
    /**
     * Each String setter follows the same pattern as setItem with its own bit and id; for example,
     * setTime sets 0x2 and notifies id 6.
     */
    public void setTime(@Nullable String Time) {
        this.mTime = Time;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public String getTime() {
        return mTime;
    }
    public void setQuantity(@Nullable String Quantity) {
        this.mQuantity = Quantity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public String getQuantity() {
        return mQuantity;
    }
    public void setSize(@Nullable String Size) {
        this.mSize = Size;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Nullable
    public String getSize() {
        return mSize;
    }
    public void setName(@Nullable String Name) {
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public String getName() {
        return mName;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public LayoutItemSectionProductBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Returns 14 slots, and the casts below must match those indexes. For example,
        // sectionSizeValue is bound and sits at 2, while sectionSizeLabel is unbound and sits at 7
        // from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.divider = (View) bindings[13];
        this.dividerMaterial = (View) bindings[10];
        this.dividerPaint = (View) bindings[12];
        this.dividerSize = (View) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Tags are cleared on the root and on the six bound views only; the label and divider
        // fields are just cast.
        this.mboundView0.setTag(null);
        this.sectionDeadline = (TextView) bindings[6];
        this.sectionDeadline.setTag(null);
        this.sectionMaterialLabel = (TextView) bindings[9];
        this.sectionMaterialValue = (TextView) bindings[3];
        this.sectionMaterialValue.setTag(null);
        this.sectionName = (TextView) bindings[1];
        this.sectionName.setTag(null);
        this.sectionPaintLabel = (TextView) bindings[11];
        this.sectionPaintValue = (TextView) bindings[4];
        this.sectionPaintValue.setTag(null);
        this.sectionQuantity = (TextView) bindings[5];
        this.sectionQuantity.setTag(null);
        this.sectionSizeLabel = (TextView) bindings[7];
        this.sectionSizeValue = (TextView) bindings[2];
        this.sectionSizeValue.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals after the flags are taken. A setter that runs during this
        // pass both changes the field and sets a new bit, so its change is applied on the next
        // pass.
        ProductSectionProperties item = mItem;
        java.lang.String time = mTime;
        java.lang.String quantity = mQuantity;
        java.lang.String size = mSize;
        java.lang.String name = mName;
        java.lang.String itemPaintName = null;
        Material itemMaterial = null;
        Paint itemPaint = null;
        java.lang.String itemMaterialName = null;

        // Material and paint names are derived together whenever item or a full refresh is dirty.
        // If item is null, or its material or paint is null, the matching name stays null and that
        // TextView gets no text. For example, an item whose paint is null still shows the material
        // name.
        if ((dirtyFlags & 0x21L) != 0) {



                if (item != null) {
                    // read item.material
                    itemMaterial = item.getMaterial();
                    // read item.paint
                    itemPaint = item.getPaint();
                }


                if (itemMaterial != null) {
                    // read item.material.name
                    itemMaterialName = itemMaterial.getName();
                }
                if (itemPaint != null) {
                    // read item.paint.name
                    itemPaintName = itemPaint.getName();
                }
        }
        // Each write tests its own bit together with 0x20. setQuantity alone gives flags 0x4, so
        // only 0x24 matches and only sectionQuantity is written.
        if ((dirtyFlags & 0x22L) != 0) {
            TextViewBindingAdapter.setText(this.sectionDeadline, time);
        }
        // The material and paint views share bit 0x1, so replacing the item always rewrites both.
        if ((dirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(this.sectionMaterialValue, itemMaterialName);
            TextViewBindingAdapter.setText(this.sectionPaintValue, itemPaintName);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.sectionName, name);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.sectionQuantity, quantity);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.sectionSizeValue, size);
        }
    }

    @NonNull
    public static LayoutItemSectionProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutItemSectionProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutItemSectionProductBinding)DataBindingUtil.<LayoutItemSectionProductBinding>inflate(inflater, R.layout.layout_item_section_product, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutItemSectionProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutItemSectionProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_item_section_product, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutItemSectionProductBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutItemSectionProductBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag string is accepted. Any other view, or a root
        // already bound whose tag was cleared, throws.
        if (!"layout/layout_item_section_product_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutItemSectionProductBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): time
        flag 2 (0x4L): quantity
        flag 3 (0x8L): size
        flag 4 (0x10L): name
        flag 5 (0x20L): null
    flag mapping end*/
}
