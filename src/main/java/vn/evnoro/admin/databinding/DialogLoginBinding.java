/*
 * Gives typed access to the dialog_login layout: phone and password input fields and a login
 * button. Each static factory reaches the constructor, either through DataBindingUtil.inflate or
 * through the tag check in bind. The constructor maps the views into slots from the static id
 * table and casts them into fields. With no variables, executeBindings only clears the dirty flag
 * that invalidateAll sets.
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
import android.widget.EditText;
import android.widget.LinearLayout;

import vn.evnoro.admin.R;

/**
 * Binding for dialog_login: view references only, no variables.
 */
public class DialogLoginBinding extends ViewDataBinding {
    /**
     * Null because no other binding layouts are included.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot table that mapBindings uses to fill the array; it is built once in the static
     * block.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Marks a pending rebind and is always accessed under this object's lock.
     */
    private long mDirtyFlags;
    @NonNull
    public final Button buttonLogin;
    @NonNull
    public final EditText inputPassword;
    @NonNull
    public final EditText inputPhone;
    @NonNull
    private final LinearLayout mboundView0;

    public DialogLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 says there are no observable local fields.
        super(bindingComponent, root, 0);
        // Slot 0 is the root; the ids in the static block fill slots 1 to 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // invalidateAll below resets this to 1.
        this.mDirtyFlags = -1;
        // The slot indexes here must match the static table: button_login 3, input_password 2,
        // input_phone 1.
        this.buttonLogin = (Button) bindings[3];
        this.inputPassword = (EditText) bindings[2];
        this.inputPhone = (EditText) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the layout tag makes a repeated bind on this root throw.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so the library can find it.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Called by the constructor, so one executeBindings pass is always queued.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Checked under the lock shared with the flag's writers.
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
     * Returns false for every field because none are registered.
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
    public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is true and root is non-null, the new view is added to root.
        return (DialogLoginBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_login, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the tag in bind.
        return bind(inflater.inflate(R.layout.dialog_login, null, false), bindingComponent);
    }

    @NonNull
    public static DialogLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Fails for a null or foreign tag and for a root that is already bound.
        if ("layout/dialog_login_0".equals(view.getTag())) {
            return new DialogLoginBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        sIncludes = null;
        // input_phone 1, input_password 2 and button_login 3, plus root slot 0, give the array
        // size of 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.input_phone, 1);
        sViewsWithIds.put(R.id.input_password, 2);
        sViewsWithIds.put(R.id.button_login, 3);
    }
}
