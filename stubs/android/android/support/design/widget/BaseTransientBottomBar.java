// Stand-in for the design library's BaseTransientBottomBar (android.support.design.widget), written for this app: a bar view shown at the bottom of a parent, one at a time, dismissed by timeout, action or code.
package android.support.design.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTransientBottomBar<B extends BaseTransientBottomBar<B>> {
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;
    static final int SHORT_DURATION_MS = 1500;
    static final int LONG_DURATION_MS = 2750;

    public abstract static class BaseCallback<B> {
        public static final int DISMISS_EVENT_SWIPE = 0;
        public static final int DISMISS_EVENT_ACTION = 1;
        public static final int DISMISS_EVENT_TIMEOUT = 2;
        public static final int DISMISS_EVENT_MANUAL = 3;
        public static final int DISMISS_EVENT_CONSECUTIVE = 4;

        public void onDismissed(B transientBottomBar, int event) {
        }

        public void onShown(B transientBottomBar) {
        }
    }

    /** The bar on screen, as the library's SnackbarManager keeps it: showing another dismisses this one. */
    private static BaseTransientBottomBar<?> sCurrent;

    private final ViewGroup mTargetParent;
    private final View mView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTimeout = () -> dispatchDismiss(BaseCallback.DISMISS_EVENT_TIMEOUT);
    private final List<BaseCallback<B>> mCallbacks = new ArrayList<>();
    private int mDuration;
    private boolean mShown;

    protected BaseTransientBottomBar(ViewGroup parent, View content) {
        mTargetParent = parent;
        mView = content;
    }

    @SuppressWarnings("unchecked")
    private B self() {
        return (B) this;
    }

    public B setDuration(int duration) {
        mDuration = duration;
        return self();
    }

    public int getDuration() {
        return mDuration;
    }

    public Context getContext() {
        return mTargetParent.getContext();
    }

    public View getView() {
        return mView;
    }

    public B addCallback(BaseCallback<B> callback) {
        if (callback != null) mCallbacks.add(callback);
        return self();
    }

    public B removeCallback(BaseCallback<B> callback) {
        mCallbacks.remove(callback);
        return self();
    }

    public boolean isShown() {
        return mShown;
    }

    /** Adds the bar to its parent now; the timeout (1500 ms short, 2750 ms long) runs on the main looper. */
    public void show() {
        if (mShown) return;
        BaseTransientBottomBar<?> previous = sCurrent;
        if (previous != null && previous != this) {
            if (previous.mShown && previous.mTargetParent.getRootView() == mTargetParent.getRootView()) {
                previous.dispatchDismiss(BaseCallback.DISMISS_EVENT_CONSECUTIVE);
            }
        }
        sCurrent = this;
        mShown = true;
        if (mTargetParent instanceof FrameLayout) {
            mTargetParent.addView(mView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        } else {
            mTargetParent.addView(mView);
        }
        for (BaseCallback<B> c : new ArrayList<>(mCallbacks)) c.onShown(self());
        int ms = mDuration == LENGTH_SHORT ? SHORT_DURATION_MS : mDuration == LENGTH_LONG ? LONG_DURATION_MS : mDuration;
        if (mDuration != LENGTH_INDEFINITE) mHandler.postDelayed(mTimeout, ms);
    }

    public void dismiss() {
        dispatchDismiss(BaseCallback.DISMISS_EVENT_MANUAL);
    }

    void dispatchDismiss(int event) {
        if (!mShown) return;
        mShown = false;
        mHandler.removeCallbacks(mTimeout);
        if (sCurrent == this) sCurrent = null;
        mTargetParent.removeView(mView);
        for (int i = mCallbacks.size() - 1; i >= 0; i--) mCallbacks.get(i).onDismissed(self(), event);
    }
}
