// Stand-in for the support library's FragmentManager (android.support.v4.app), written for this app: added fragments, back stack, queued commits, child managers.
package android.support.v4.app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;

import static android.support.v4.app.Fragment.ACTIVITY_CREATED;
import static android.support.v4.app.Fragment.CREATED;
import static android.support.v4.app.Fragment.INITIALIZING;
import static android.support.v4.app.Fragment.RESUMED;
import static android.support.v4.app.Fragment.STARTED;

/**
 * Keeps the added and active fragments, a back stack of transactions and a queue of actions run on
 * the main looper. It walks each fragment's state up or down one step at a time and passes each
 * new state on to that fragment's child manager.
 */
public class FragmentManager {
    private final FragmentActivity mActivity;
    private final Fragment mParent;
    private final ArrayList<Fragment> mAdded = new ArrayList<>();
    /** Added fragments plus detached ones and ones kept alive by a back stack entry. */
    private final ArrayList<Fragment> mActive = new ArrayList<>();
    private final ArrayList<FragmentTransaction> mBackStack = new ArrayList<>();
    private final ArrayList<Runnable> mPending = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mExecPending = this::executePendingTransactions;
    private int mCurState = INITIALIZING;
    private boolean mExecuting;
    private boolean mDestroyed;

    FragmentManager(FragmentActivity activity, Fragment parent) {
        mActivity = activity;
        mParent = parent;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public Fragment findFragmentByTag(String tag) {
        if (tag == null) return null;
        for (int i = mAdded.size() - 1; i >= 0; i--) if (tag.equals(mAdded.get(i).mTag)) return mAdded.get(i);
        for (Fragment f : mActive) if (tag.equals(f.mTag)) return f;
        return null;
    }

    public Fragment findFragmentById(int id) {
        for (int i = mAdded.size() - 1; i >= 0; i--) if (mAdded.get(i).mContainerId == id) return mAdded.get(i);
        for (Fragment f : mActive) if (f.mContainerId == id) return f;
        return null;
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(mAdded);
    }

    public int getBackStackEntryCount() {
        return mBackStack.size();
    }

    public boolean isDestroyed() {
        return mDestroyed;
    }

    public void popBackStack() {
        enqueueAction(this::popTop);
    }

    public boolean popBackStackImmediate() {
        executePendingTransactions();
        return popTop();
    }

    public boolean executePendingTransactions() {
        mHandler.removeCallbacks(mExecPending);
        // A call made while actions are already running returns false here; the library throws
        // IllegalStateException instead.
        if (mExecuting) return false;
        boolean did = false;
        mExecuting = true;
        try {
            while (!mPending.isEmpty()) {
                mPending.remove(0).run();
                did = true;
            }
        } finally {
            mExecuting = false;
        }
        return did;
    }

    int enqueue(final FragmentTransaction t) {
        enqueueAction(() -> run(t));
        return t.mAddToBackStack ? mBackStack.size() + mPending.size() - 1 : -1;
    }

    /**
     * Nothing here checks whether the host's state was saved, so commit behaves like
     * commitAllowingStateLoss; the library's commit throws after onSaveInstanceState.
     */
    private void enqueueAction(Runnable action) {
        if (mDestroyed) throw new IllegalStateException("Activity has been destroyed");
        mPending.add(action);
        if (mPending.size() == 1) mHandler.post(mExecPending);
    }

    void executeNow(FragmentTransaction t) {
        if (mDestroyed) throw new IllegalStateException("Activity has been destroyed");
        executePendingTransactions();
        boolean wasExecuting = mExecuting;
        mExecuting = true;
        try {
            run(t);
        } finally {
            mExecuting = wasExecuting;
        }
    }

    private void run(FragmentTransaction t) {
        boolean stacked = t.mAddToBackStack;
        for (FragmentTransaction.Op op : t.mOps) {
            Fragment f = op.fragment;
            if (stacked) f.mBackStackNesting++;
            switch (op.cmd) {
                case FragmentTransaction.OP_REPLACE:
                    op.removed.clear();
                    for (Fragment old : new ArrayList<>(mAdded)) {
                        if (old != f && old.mContainerId == f.mContainerId) {
                            op.removed.add(old);
                            if (stacked) old.mBackStackNesting++;
                            removeFragment(old);
                        }
                    }
                    addFragment(f);
                    break;
                case FragmentTransaction.OP_ADD:
                case FragmentTransaction.OP_ATTACH:
                    addFragment(f);
                    break;
                case FragmentTransaction.OP_REMOVE:
                    removeFragment(f);
                    break;
                case FragmentTransaction.OP_DETACH:
                    detachFragment(f);
                    break;
            }
        }
        if (stacked) mBackStack.add(t);
    }

    private boolean popTop() {
        if (mBackStack.isEmpty()) return false;
        FragmentTransaction t = mBackStack.remove(mBackStack.size() - 1);
        for (FragmentTransaction.Op op : t.mOps) {
            op.fragment.mBackStackNesting--;
            for (Fragment r : op.removed) r.mBackStackNesting--;
        }
        for (int i = t.mOps.size() - 1; i >= 0; i--) {
            FragmentTransaction.Op op = t.mOps.get(i);
            switch (op.cmd) {
                case FragmentTransaction.OP_REPLACE:
                    removeFragment(op.fragment);
                    for (Fragment r : op.removed) addFragment(r);
                    break;
                case FragmentTransaction.OP_ADD:
                    removeFragment(op.fragment);
                    break;
                case FragmentTransaction.OP_ATTACH:
                    detachFragment(op.fragment);
                    break;
                case FragmentTransaction.OP_REMOVE:
                case FragmentTransaction.OP_DETACH:
                    addFragment(op.fragment);
                    break;
            }
        }
        return true;
    }

    private void addFragment(Fragment f) {
        if (f.mFragmentManager != null && f.mFragmentManager != this) {
            throw new IllegalStateException("Fragment " + f + " is already in another FragmentManager");
        }
        if (!mActive.contains(f)) mActive.add(f);
        if (!mAdded.contains(f)) mAdded.add(f);
        f.mAdded = true;
        f.mDetached = false;
        ViewGroup want = f.mExplicitContainer;
        if (want != null && f.mView != null && f.mView.getParent() != want) {
            detachView(f.mView);
            want.addView(f.mView);
            f.mContainer = want;
        }
        moveToState(f, mCurState);
    }

    private void removeFragment(Fragment f) {
        mAdded.remove(f);
        f.mAdded = false;
        if (f.mBackStackNesting > 0) {
            moveToState(f, Math.min(mCurState, CREATED));
        } else {
            moveToState(f, INITIALIZING);
            mActive.remove(f);
        }
    }

    private void detachFragment(Fragment f) {
        mAdded.remove(f);
        f.mAdded = false;
        f.mDetached = true;
        moveToState(f, Math.min(mCurState, CREATED));
    }

    /** Moves every fragment this manager holds towards the host's new state. */
    void dispatchState(int state) {
        mCurState = state;
        for (Fragment f : new ArrayList<>(mActive)) {
            moveToState(f, f.mAdded ? state : Math.min(state, CREATED));
        }
    }

    void dispatchDestroy() {
        mCurState = INITIALIZING;
        for (Fragment f : new ArrayList<>(mActive)) moveToState(f, INITIALIZING);
        mActive.clear();
        mAdded.clear();
        mBackStack.clear();
        mPending.clear();
        mHandler.removeCallbacks(mExecPending);
        mDestroyed = true;
    }

    void dispatchLowMemory() {
        for (Fragment f : new ArrayList<>(mAdded)) f.performLowMemory();
    }

    private ViewGroup findContainer(Fragment f) {
        if (f.mExplicitContainer != null) return f.mExplicitContainer;
        if (f.mContainerId == 0) return null;
        View v;
        if (mParent != null) {
            v = mParent.mView == null ? null : mParent.mView.findViewById(f.mContainerId);
        } else {
            v = mActivity.findViewById(f.mContainerId);
        }
        if (!(v instanceof ViewGroup)) {
            String name;
            try {
                name = mActivity.getResources().getResourceName(f.mContainerId);
            } catch (RuntimeException e) {
                name = "unknown";
            }
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(f.mContainerId)
                    + " (" + name + ") for fragment " + f);
        }
        return (ViewGroup) v;
    }

    private static void detachView(View v) {
        ViewParent p = v.getParent();
        if (p instanceof ViewGroup) ((ViewGroup) p).removeView(v);
    }

    void moveToState(Fragment f, int target) {
        while (f.mState < target) {
            switch (f.mState) {
                case INITIALIZING:
                    f.mHost = mActivity;
                    f.mFragmentManager = this;
                    f.mParentFragment = mParent;
                    f.onAttach((Context) mActivity);
                    f.mState = CREATED;
                    // Each callback gets a null Bundle because this manager saves and restores no
                    // fragment state, unlike the library.
                    f.onCreate(null);
                    break;
                case CREATED:
                    ViewGroup container = findContainer(f);
                    f.mContainer = container;
                    View view = f.onCreateView(f.onGetLayoutInflater(null), container, null);
                    f.mView = view;
                    if (view != null) {
                        if (container != null) {
                            detachView(view);
                            container.addView(view);
                        }
                        f.onViewCreated(view, null);
                    }
                    f.mState = ACTIVITY_CREATED;
                    f.onActivityCreated(null);
                    break;
                case ACTIVITY_CREATED:
                    f.mState = STARTED;
                    f.onStart();
                    break;
                case STARTED:
                    f.mState = RESUMED;
                    f.onResume();
                    break;
                default:
                    return;
            }
            if (f.mChildFragmentManager != null) f.mChildFragmentManager.dispatchState(f.mState);
        }
        while (f.mState > target) {
            int next = f.mState - 1;
            if (f.mChildFragmentManager != null) {
                if (next == INITIALIZING) f.mChildFragmentManager.dispatchDestroy();
                else f.mChildFragmentManager.dispatchState(next);
            }
            switch (f.mState) {
                case RESUMED:
                    f.mState = next;
                    f.onPause();
                    break;
                case STARTED:
                    f.mState = next;
                    f.onStop();
                    break;
                case ACTIVITY_CREATED:
                    f.mState = next;
                    f.onDestroyView();
                    if (f.mView != null && f.mContainer != null) f.mContainer.removeView(f.mView);
                    f.mView = null;
                    f.mContainer = null;
                    break;
                case CREATED:
                    f.mState = next;
                    f.onDestroy();
                    f.onDetach();
                    f.mHost = null;
                    f.mFragmentManager = null;
                    f.mParentFragment = null;
                    f.mChildFragmentManager = null;
                    break;
            }
        }
    }
}
