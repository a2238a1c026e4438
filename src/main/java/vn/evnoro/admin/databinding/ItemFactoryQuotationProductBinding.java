/*
 * Binds one row of a factory list inside a swipe-reveal root: the name and address texts follow a
 * Factory variable, and the other views are plain references. setItem stores the variable, sets
 * dirty bit 0x1 and requests a rebind. executeBindings then takes and clears the flags under the
 * lock and rewrites both texts when the item bit or the full-rebind bit 0x2 is set. A null item
 * writes null into both texts. The dirty flags are shared by the setter, invalidateAll and the
 * pass, so every change to them is made while holding this object's lock.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

import vn.evnoro.admin.R;
import vn.evnoro.admin.models.Factory;

public class ItemFactoryQuotationProductBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only views without expressions are found by id, in slots 3 to 6. Slots 1 and 2, the name
        // and address texts, are found by their binding tags, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.delete_layout, 3);
        sViewsWithIds.put(R.id.view_foreground, 4);
        sViewsWithIds.put(R.id.img_factory, 5);
        sViewsWithIds.put(R.id.btn_status, 6);
    }
    // views
    @NonNull
    public final TextView btnStatus;
    @NonNull
    public final FrameLayout deleteLayout;
    @NonNull
    public final ImageView imgFactory;
    @NonNull
    public final SwipeRevealLayout swipeLayout;
    @NonNull
    public final TextView txtFactoryAddress;
    @NonNull
    public final TextView txtFactoryName;
    @NonNull
    public final LinearLayout viewForeground;
    // variables
    @Nullable
    private Factory mItem;
    /**
     * Starts with every bit set, so the first pass sees both 0x1 and 0x2 and writes the texts even
     * though no item has been set.
     */
    private long mDirtyFlags = -1L;

    public ItemFactoryQuotationProductBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: root, two tagged texts and four id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnStatus = (TextView) bindings[6];
        this.deleteLayout = (FrameLayout) bindings[3];
        this.imgFactory = (ImageView) bindings[5];
        this.swipeLayout = (SwipeRevealLayout) bindings[0];
        // The root and the two texts bound by expressions had tags used only for mapping, and
        // those tags are cleared here. Views found by id keep their tags.
        this.swipeLayout.setTag(null);
        this.txtFactoryAddress = (TextView) bindings[2];
        this.txtFactoryAddress.setTag(null);
        this.txtFactoryName = (TextView) bindings[1];
        this.txtFactoryName.setTag(null);
        this.viewForeground = (LinearLayout) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 forces every expression to recompute on the next pass, whether or not an
            // item has been set.
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Id 1 is the only variable known here. Any other id leaves the binding unchanged and
        // returns false, so a caller can tell the variable was not taken.
        if (1 == variableId) {
            // The cast throws ClassCastException if the value is neither null nor a Factory.
            setItem((Factory) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable Factory Item) {
        // Replacing the item does not copy it. The texts read from whatever object is held when
        // the pass runs.
        this.mItem = Item;
        synchronized(this) {
            // ORs rather than assigns, so a pending full rebind bit 0x2 is not lost.
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners that variable 1 changed before the rebind is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public Factory getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies the flags and zeroes them atomically. A setItem arriving during the pass sets
            // bit 0x1 again and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once into a local, so both texts come from the same item even if
        // setItem runs mid-pass.
        Factory item = mItem;
        java.lang.String itemName = null;
        java.lang.String itemAddress = null;

        // 0x3 is the item bit 0x1 plus the full rebind bit 0x2.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // read item.name
                itemName = item.getName();
                // read item.address
                itemAddress = item.getAddress();
            }
            // With a null item both values stay null and are passed as is, so the two texts are
            // written with null.
            TextViewBindingAdapter.setText(this.txtFactoryAddress, itemAddress);
            TextViewBindingAdapter.setText(this.txtFactoryName, itemName);
        }
    }

    @NonNull
    public static ItemFactoryQuotationProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFactoryQuotationProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemFactoryQuotationProductBinding)DataBindingUtil.<ItemFactoryQuotationProductBinding>inflate(inflater, R.layout.item_factory_quotation_product, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemFactoryQuotationProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFactoryQuotationProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_factory_quotation_product, null, false), bindingComponent);
    }
    @NonNull
    public static ItemFactoryQuotationProductBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFactoryQuotationProductBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must match this row layout. A null tag or another layout's tag throws with the
        // tag shown.
        if (!"layout/item_factory_quotation_product_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFactoryQuotationProductBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
