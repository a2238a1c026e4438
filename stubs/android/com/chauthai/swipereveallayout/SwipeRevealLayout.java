// Replaces com.chauthai.swipereveallayout.SwipeRevealLayout: two stacked children; dragging the main (second) one away from the drag edge reveals the secondary (first) one.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Only the library's normal mode is imitated: the secondary view lies still under the sliding main
 * view. There is no same-level mode and no swipe listener.
 */
public class SwipeRevealLayout extends ViewGroup {
    public static final int DRAG_EDGE_LEFT = 1;
    public static final int DRAG_EDGE_RIGHT = 1 << 1;
    public static final int DRAG_EDGE_TOP = 1 << 2;
    public static final int DRAG_EDGE_BOTTOM = 1 << 3;

    private int mDragEdge = DRAG_EDGE_LEFT;
    private boolean mLockDrag, mDragging;
    /** Where the main view is, relative to its closed place, along the drag axis. */
    private int mOffset;
    private int mStartOffset;
    private float mDownX, mDownY;
    private final int mTouchSlop;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View secondary() {
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    private View main() {
        return getChildCount() > 1 ? getChildAt(1) : getChildAt(0);
    }

    private boolean horizontal() {
        return mDragEdge == DRAG_EDGE_LEFT || mDragEdge == DRAG_EDGE_RIGHT;
    }

    /** Offset of the main view when open: the secondary view's size, away from the drag edge. */
    private int openOffset() {
        View s = secondary();
        if (s == null) return 0;
        int size = horizontal() ? s.getWidth() : s.getHeight();
        return mDragEdge == DRAG_EDGE_LEFT || mDragEdge == DRAG_EDGE_TOP ? size : -size;
    }

    public void setDragEdge(int dragEdge) {
        mDragEdge = dragEdge;
        mOffset = 0;
        requestLayout();
    }

    public int getDragEdge() {
        return mDragEdge;
    }

    public void setLockDrag(boolean lock) {
        mLockDrag = lock;
    }

    public boolean isDragLocked() {
        return mLockDrag;
    }

    public boolean isOpened() {
        return mOffset != 0 && mOffset == openOffset();
    }

    public boolean isClosed() {
        return mOffset == 0;
    }

    /** Moves the main view at once (no animation here, whatever {@code animation} says). */
    public void open(boolean animation) {
        moveTo(openOffset());
    }

    public void close(boolean animation) {
        moveTo(0);
    }

    private void moveTo(int offset) {
        View m = main();
        if (m == null) return;
        int delta = offset - mOffset;
        mOffset = offset;
        if (horizontal()) m.offsetLeftAndRight(delta);
        else m.offsetTopAndBottom(delta);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int w = 0, h = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            measureChild(c, widthSpec, heightSpec);
            w = Math.max(w, c.getMeasuredWidth());
            h = Math.max(h, c.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(w + getPaddingLeft() + getPaddingRight(), widthSpec),
                resolveSize(h + getPaddingTop() + getPaddingBottom(), heightSpec));
        // children asking for match_parent fill the final size
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            LayoutParams lp = c.getLayoutParams();
            if (lp.width == LayoutParams.MATCH_PARENT || lp.height == LayoutParams.MATCH_PARENT) {
                int cw = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
                int ch = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
                c.measure(MeasureSpec.makeMeasureSpec(lp.width == LayoutParams.MATCH_PARENT ? cw : c.getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(lp.height == LayoutParams.MATCH_PARENT ? ch : c.getMeasuredHeight(), MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop();
        int right = r - l - getPaddingRight(), bottom = b - t - getPaddingBottom();
        View s = secondary();
        if (s != null) {
            int sw = s.getMeasuredWidth(), sh = s.getMeasuredHeight();
            switch (mDragEdge) {
                case DRAG_EDGE_RIGHT: s.layout(right - sw, top, right, top + sh); break;
                case DRAG_EDGE_TOP: s.layout(left, top, left + sw, top + sh); break;
                case DRAG_EDGE_BOTTOM: s.layout(left, bottom - sh, left + sw, bottom); break;
                default: s.layout(left, top, left + sw, top + sh); break;
            }
        }
        View m = main();
        if (m != null) {
            int dx = horizontal() ? mOffset : 0, dy = horizontal() ? 0 : mOffset;
            m.layout(left + dx, top + dy, left + dx + m.getMeasuredWidth(), top + dy + m.getMeasuredHeight());
        }
        if (mOffset != 0 && Math.abs(mOffset) > Math.abs(openOffset())) moveTo(openOffset());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return track(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        track(e);
        return !mLockDrag;
    }

    /** Follows a drag along the edge's axis once it passes the touch slop; on release opens if past half way. */
    private boolean track(MotionEvent e) {
        if (mLockDrag || secondary() == null) return false;
        float along = horizontal() ? e.getX() - mDownX : e.getY() - mDownY;
        float across = horizontal() ? e.getY() - mDownY : e.getX() - mDownX;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = e.getX();
                mDownY = e.getY();
                mStartOffset = mOffset;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(along) > mTouchSlop && Math.abs(along) > Math.abs(across)) {
                    mDragging = true;
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mDragging) {
                    int open = openOffset();
                    int target = Math.round(mStartOffset + along);
                    moveTo(open < 0 ? Math.max(open, Math.min(0, target)) : Math.min(open, Math.max(0, target)));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    // Distance alone picks the end state here; the library also opens or closes on
                    // a fling, by its speed.
                    if (Math.abs(mOffset) > Math.abs(openOffset()) / 2) open(true);
                    else close(true);
                }
                boolean wasDragging = mDragging;
                mDragging = false;
                return wasDragging;
        }
        return mDragging;
    }
}
