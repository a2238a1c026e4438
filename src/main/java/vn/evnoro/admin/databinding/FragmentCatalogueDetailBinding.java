/*
 * Exposes typed view references for the catalogue-detail layout: an image slider of ViewPager plus
 * a PageIndicatorView, product name and description, rows for remaining time, location and
 * quantity, and a view-detail button. A caller creates it through inflate or bind, which checks
 * the root's layout tag before construction. The constructor fills a slot array via mapBindings
 * and the static id table, casts each slot into a field, clears the root tag and attaches the
 * binding to the root. No variables or observables exist, so the dirty-flag cycle only records and
 * clears a pending rebind.
 */
package vn.evnoro.admin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.PageIndicatorView;

import vn.evnoro.admin.R;

public class FragmentCatalogueDetailBinding extends ViewDataBinding {
    /**
     * No included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * View id to slot index for mapBindings; 1 to 13 feed the fields and 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, set to 1 by invalidateAll and 0 by executeBindings; always accessed under this
     * object's lock.
     */
    private long mDirtyFlags;
    @NonNull
    public final Button btnViewDetail;
    @NonNull
    public final LinearLayout groupInfo;
    @NonNull
    public final FrameLayout groupSlider;
    @NonNull
    public final ImageView icLocation;
    @NonNull
    public final ImageView icQuantity;
    @NonNull
    public final ImageView icTimeRemain;
    /**
     * The indicator widget comes from the com.rd library; the cast fails if the layout uses
     * another view type under that id.
     */
    @NonNull
    public final PageIndicatorView indicator;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView productDesc;
    @NonNull
    public final TextView productName;
    @NonNull
    public final ViewPager sliderPager;
    @NonNull
    public final TextView textLocation;
    @NonNull
    public final TextView textQuantity;
    @NonNull
    public final TextView textTimeRemain;

    public FragmentCatalogueDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 14 slots span indexes 0 to 13; adding a view means a new table entry and raising this
        // count.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.mDirtyFlags = -1;
        this.btnViewDetail = (Button) bindings[13];
        this.groupInfo = (LinearLayout) bindings[4];
        this.groupSlider = (FrameLayout) bindings[1];
        this.icLocation = (ImageView) bindings[8];
        this.icQuantity = (ImageView) bindings[10];
        this.icTimeRemain = (ImageView) bindings[6];
        this.indicator = (PageIndicatorView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the root's tag makes any later bind on this view throw.
        this.rootLayout.setTag(null);
        this.productDesc = (TextView) bindings[12];
        this.productName = (TextView) bindings[5];
        this.sliderPager = (ViewPager) bindings[2];
        this.textLocation = (TextView) bindings[9];
        this.textQuantity = (TextView) bindings[11];
        this.textTimeRemain = (TextView) bindings[7];
        // Stores the binding on the root view for later lookup by the data binding library.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Returns true for any id even though no variables are declared.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resets the dirty flag only; no view values are bound.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentCatalogueDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCatalogueDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentCatalogueDetailBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_catalogue_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentCatalogueDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCatalogueDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then bind performs the tag check.
        return bind(inflater.inflate(R.layout.fragment_catalogue_detail, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentCatalogueDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCatalogueDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only "layout/fragment_catalogue_detail_0" passes; any other or null tag throws
        // RuntimeException.
        if ("layout/fragment_catalogue_detail_0".equals(view.getTag())) {
            return new FragmentCatalogueDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slider group, pager and indicator take slots 1 to 3 and the info rows follow; field
        // assignments in the constructor must use the same numbers.
        sViewsWithIds.put(R.id.group_slider, 1);
        sViewsWithIds.put(R.id.slider_pager, 2);
        sViewsWithIds.put(R.id.indicator, 3);
        sViewsWithIds.put(R.id.group_info, 4);
        sViewsWithIds.put(R.id.product_name, 5);
        sViewsWithIds.put(R.id.ic_time_remain, 6);
        sViewsWithIds.put(R.id.text_time_remain, 7);
        sViewsWithIds.put(R.id.ic_location, 8);
        sViewsWithIds.put(R.id.text_location, 9);
        sViewsWithIds.put(R.id.ic_quantity, 10);
        sViewsWithIds.put(R.id.text_quantity, 11);
        sViewsWithIds.put(R.id.product_desc, 12);
        sViewsWithIds.put(R.id.btn_view_detail, 13);
    }
}
