// Stand-in for the support library's FragmentTransaction (android.support.v4.app), written for this app: a recorded list of ops, run and reversed by FragmentManager.
package android.support.v4.app;

import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentTransaction {
    static final int OP_ADD = 1, OP_REPLACE = 2, OP_REMOVE = 3, OP_DETACH = 4, OP_ATTACH = 5;

    static final class Op {
        final int cmd;
        final Fragment fragment;
        final ArrayList<Fragment> removed = new ArrayList<>();

        Op(int cmd, Fragment fragment) {
            this.cmd = cmd;
            this.fragment = fragment;
        }
    }

    final FragmentManager mManager;
    final ArrayList<Op> mOps = new ArrayList<>();
    boolean mAddToBackStack;
    String mName;
    private boolean mCommitted;

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        return op(OP_ADD, 0, null, fragment, tag);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        return op(OP_ADD, containerViewId, null, fragment, null);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        return op(OP_ADD, containerViewId, null, fragment, tag);
    }

    /** Adds into a given container view (FragmentPagerAdapter puts pages straight into its pager). */
    FragmentTransaction add(ViewGroup container, Fragment fragment, String tag) {
        return op(OP_ADD, container.getId(), container, fragment, tag);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        return replace(containerViewId, fragment, null);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        if (containerViewId == 0) throw new IllegalArgumentException("Must use non-zero containerViewId");
        return op(OP_REPLACE, containerViewId, null, fragment, tag);
    }

    public FragmentTransaction remove(Fragment fragment) {
        mOps.add(new Op(OP_REMOVE, fragment));
        return this;
    }

    public FragmentTransaction detach(Fragment fragment) {
        mOps.add(new Op(OP_DETACH, fragment));
        return this;
    }

    public FragmentTransaction attach(Fragment fragment) {
        mOps.add(new Op(OP_ATTACH, fragment));
        return this;
    }

    private FragmentTransaction op(int cmd, int containerId, ViewGroup container, Fragment f, String tag) {
        if (tag != null) {
            if (f.mTag != null && !tag.equals(f.mTag)) {
                throw new IllegalStateException("Can't change tag of fragment " + f + ": was " + f.mTag + " now " + tag);
            }
            f.mTag = tag;
        }
        if (containerId != 0 || container != null) {
            f.mContainerId = containerId;
            f.mExplicitContainer = container;
        }
        mOps.add(new Op(cmd, f));
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        mAddToBackStack = true;
        mName = name;
        return this;
    }

    /**
     * Animations are ignored in this stub, while the library plays the given animations when the
     * fragments are added, removed, attached or detached.
     */
    public FragmentTransaction setCustomAnimations(int enter, int exit) {
        return this;
    }

    public FragmentTransaction setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
        return this;
    }

    /** Queued: runs on the main looper's next turn, or on executePendingTransactions(). */
    public int commit() {
        markCommitted();
        return mManager.enqueue(this);
    }

    /**
     * This is the same as commit here, because this stub's commit never checks whether the
     * manager's state has been saved. The library's commit throws IllegalStateException after
     * onSaveInstanceState, and its state-loss variant skips that check.
     */
    public int commitAllowingStateLoss() {
        return commit();
    }

    /**
     * This stub does not refuse a transaction marked with addToBackStack. The library's commitNow
     * throws IllegalStateException for such a transaction.
     */
    public void commitNow() {
        markCommitted();
        mManager.executeNow(this);
    }

    public void commitNowAllowingStateLoss() {
        commitNow();
    }

    private void markCommitted() {
        if (mCommitted) throw new IllegalStateException("commit already called");
        mCommitted = true;
    }

    public String getName() {
        return mName;
    }
}
