/*
 * Binds an Attribute's name to a TextView and a boolean to the visibility of a line view in the
 * item_section_property_choose layout. Each setter stores its value, sets its own dirty bit and
 * asks for a rebind. executeBindings later takes the accumulated bits and refreshes only the views
 * whose inputs changed. The three views are found without an id table, so the constructor's
 * bindings array holds them in slots 0 to 2.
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
import vn.evnoro.admin.models.Attribute;

public class ItemSectionPropertyChooseBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final LinearLayout linearChooseOption;
    @NonNull
    public final TextView txtOptionName;
    @NonNull
    public final View viewOptionLine;
    // variables
    @Nullable
    private boolean mVisible;
    @Nullable
    private Attribute mItem;
    /**
     * Bit 0x1 marks item, 0x2 marks visible and 0x4 marks a full refresh. Starting at -1 makes the
     * first pass treat all of them as set.
     */
    private long mDirtyFlags = -1L;

    // runtime
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both masks used in executeBindings (0x5 and 0x6), so this one
                // bit is enough to rewrite both the name and the line's visibility.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // Id 1 takes an Attribute and id 7 takes a Boolean, which is unboxed into setVisible.
        // Unknown ids return false and leave state unchanged.
        if (1 == variableId) {
            setItem((Attribute) variable);
        }
        else if (7 == variableId) {
            setVisible((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable Attribute Item) {
        this.mItem = Item;
        synchronized(this) {
            // Setting the bit under the lock before requestRebind ensures the scheduled pass sees
            // this change. notifyPropertyChanged(1) tells any observers of this binding that id 1
            // changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public Attribute getItem() {
        return mItem;
    }
    public void setVisible(boolean Visible) {
        this.mVisible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public boolean getVisible() {
        return mVisible;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ItemSectionPropertyChooseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.linearChooseOption = (LinearLayout) bindings[0];
        this.linearChooseOption.setTag(null);
        this.txtOptionName = (TextView) bindings[1];
        this.txtOptionName.setTag(null);
        this.viewOptionLine = (View) bindings[2];
        this.viewOptionLine.setTag(null);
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
        Attribute item = mItem;
        int viewOptionLineVisibilityViewGONEViewVISIBLE = 0;
        boolean visible = mVisible;
        java.lang.String itemName = null;

        // The name is read only when item or a full refresh is pending. A null item leaves
        // itemName null, so the name view is set to no text.
        if ((dirtyFlags & 0x5L) != 0) {
            if (item != null) {
                // read item.name
                itemName = item.getName();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                if (visible) {
                        // These extra bits (0x10 for true, 0x8 for false) only record which branch
                        // was taken; nothing later tests them.
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            // read visible ? View.VISIBLE : View.GONE
            viewOptionLineVisibilityViewGONEViewVISIBLE = ((visible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // The masks are tested again so only views whose inputs changed are written. A setItem
        // alone (0x1) updates the text but skips the visibility call.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.txtOptionName, itemName);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.viewOptionLine.setVisibility(viewOptionLineVisibilityViewGONEViewVISIBLE);
        }
    }

    @NonNull
    public static ItemSectionPropertyChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSectionPropertyChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemSectionPropertyChooseBinding)DataBindingUtil.<ItemSectionPropertyChooseBinding>inflate(inflater, R.layout.item_section_property_choose, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemSectionPropertyChooseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSectionPropertyChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_section_property_choose, null, false), bindingComponent);
    }
    @NonNull
    public static ItemSectionPropertyChooseBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSectionPropertyChooseBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag string is accepted. Any other view, or a root
        // this binding already cleared, throws.
        if (!"layout/item_section_property_choose_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSectionPropertyChooseBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): visible
        flag 2 (0x4L): null
    flag mapping end*/
}
