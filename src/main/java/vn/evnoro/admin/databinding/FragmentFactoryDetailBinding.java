/*
 * Wraps the view tree inflated from fragment_factory_detail in a binding that exposes eleven views
 * as public final fields. The static block gives each view id a slot. The constructor has the base
 * class's mapBindings fill a twelve-slot array from that map, then casts every slot into its
 * field; the inflate and bind factories create instances. A dirty flag ties invalidateAll,
 * hasPendingBindings and executeBindings together: invalidateAll sets it to 1 and schedules a
 * pass, and executeBindings sets it back to 0.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import vn.evnoro.admin.R;

/**
 * Binding for fragment_factory_detail: view references only, no variables.
 */
public class FragmentFactoryDetailBinding extends ViewDataBinding {
    /**
     * Null because the layout includes no other layouts, so mapBindings creates no nested
     * bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Map from view id to slot index. The static block fills it once during class initialization,
     * so it is complete before any constructor passes it to mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero while a rebind is pending and 0 after executeBindings. Every read and write happens
     * under synchronized(this), so hasPendingBindings sees the value last written by invalidateAll
     * or executeBindings.
     */
    private long mDirtyFlags;
    @NonNull
    public final Button buttonAction;
    @NonNull
    public final TextView factoryAddress;
    @NonNull
    public final ImageView factoryAvatar;
    @NonNull
    public final TextView factoryBankBranch;
    @NonNull
    public final TextView factoryBankCity;
    @NonNull
    public final TextView factoryBankName;
    @NonNull
    public final TextView factoryBankNumber;
    @NonNull
    public final TextView factoryBankUsername;
    @NonNull
    public final TextView factoryCatalogue;
    @NonNull
    public final TextView factoryName;
    @NonNull
    public final TextView factoryPhone;
    /**
     * The root LinearLayout from slot 0; it is private, and callers reach the same view through
     * the base class's getRoot().
     */
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentFactoryDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root; the ids in the static block fill slots 1 to 11.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        // This -1 lasts only until invalidateAll, the constructor's last step, sets the flag to 1.
        this.mDirtyFlags = -1;
        // Each cast must match the slot the static block gave that id: button_action is slot 11,
        // so bindings[11] is the Button. Moving a slot in one place only yields a
        // ClassCastException or, when the types agree, the wrong view in the field.
        this.buttonAction = (Button) bindings[11];
        this.factoryAddress = (TextView) bindings[4];
        this.factoryAvatar = (ImageView) bindings[1];
        this.factoryBankBranch = (TextView) bindings[10];
        this.factoryBankCity = (TextView) bindings[8];
        this.factoryBankName = (TextView) bindings[9];
        this.factoryBankNumber = (TextView) bindings[7];
        this.factoryBankUsername = (TextView) bindings[6];
        this.factoryCatalogue = (TextView) bindings[5];
        this.factoryName = (TextView) bindings[2];
        this.factoryPhone = (TextView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the "layout/fragment_factory_detail_0" tag that bind checks, so a second bind on
        // the same root no longer finds that tag and throws.
        this.mboundView0.setTag(null);
        // Records this binding on the root view through the base class, so the library can look
        // the binding up from the view later.
        setRootTag(root);
        // Starts the binding dirty and schedules the first pass; hasPendingBindings returns true
        // until that pass calls executeBindings.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * With no variables, this only tells whether the pass scheduled by the last invalidateAll has
     * run yet.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    // No variables: every id is accepted and nothing is stored.
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * The base constructor received 0 observed fields, so no field is registered here; returning
     * false keeps any change from marking the binding dirty.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Nothing to bind; only clears the flags.
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentFactoryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil.inflate finds the binding class from the layout id. When attachToRoot is
     * true and root is not null, the inflated view is added to root.
     */
    @NonNull
    public static FragmentFactoryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentFactoryDetailBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_factory_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentFactoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFactoryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so layout attributes on the layout's root
        // element are not applied; the view then goes through bind's tag check.
        return bind(inflater.inflate(R.layout.fragment_factory_detail, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentFactoryDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * For example, a view inflated from fragment_login carries "layout/fragment_login_0", fails
     * the equals, and the exception message shows that tag; a view with no tag shows "null".
     */
    @NonNull
    public static FragmentFactoryDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/fragment_factory_detail_0".equals(view.getTag())) {
            return new FragmentFactoryDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        sIncludes = null;
        // Slots start at 1 because slot 0 holds the root. To add a view, give its id slot 12,
        // raise the count passed to mapBindings from 12 to 13, and cast the new slot in the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.factory_avatar, 1);
        sViewsWithIds.put(R.id.factory_name, 2);
        sViewsWithIds.put(R.id.factory_phone, 3);
        sViewsWithIds.put(R.id.factory_address, 4);
        sViewsWithIds.put(R.id.factory_catalogue, 5);
        sViewsWithIds.put(R.id.factory_bank_username, 6);
        sViewsWithIds.put(R.id.factory_bank_number, 7);
        sViewsWithIds.put(R.id.factory_bank_city, 8);
        sViewsWithIds.put(R.id.factory_bank_name, 9);
        sViewsWithIds.put(R.id.factory_bank_branch, 10);
        sViewsWithIds.put(R.id.button_action, 11);
    }
}
