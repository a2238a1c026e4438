// Replaces android.support.v7.widget.helper.ItemTouchHelper (recyclerview-v7): swipe a RecyclerView row sideways; past the threshold the callback's onSwiped runs.
package android.support.v7.widget.helper;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Handles only sideways swipes, with no animation. The library also drags rows after a long press,
 * calling onMove, and can swipe rows up or down. Here drag flags, UP and DOWN are never acted on,
 * and a released row jumps straight to its end place.
 */
public class ItemTouchHelper extends RecyclerView.ItemDecoration {
    public static final int UP = 1;
    public static final int DOWN = 1 << 1;
    public static final int LEFT = 1 << 2;
    public static final int RIGHT = 1 << 3;
    public static final int START = LEFT << 2;
    public static final int END = RIGHT << 2;
    public static final int ACTION_STATE_IDLE = 0;
    public static final int ACTION_STATE_SWIPE = 1;
    public static final int ACTION_STATE_DRAG = 2;
    private static final int DIRECTION_FLAG_COUNT = 8;

    private final Callback mCallback;
    private RecyclerView mRecyclerView;
    private int mSlop;
    private float mDownX, mDownY, mDx;
    private RecyclerView.ViewHolder mDownHolder, mSelected;
    private int mSwipeFlags;
    /** A swiped-away holder keeps its offset until the RecyclerView lets go of its view. */
    private RecyclerView.ViewHolder mSwiped;
    private final Canvas mScratch = new Canvas();

    public ItemTouchHelper(Callback callback) {
        mCallback = callback;
    }

    private final RecyclerView.OnItemTouchListener mTouchListener = new RecyclerView.OnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = e.getX();
                    mDownY = e.getY();
                    View child = rv.findChildViewUnder(mDownX, mDownY);
                    mDownHolder = child == null ? null : rv.getChildViewHolder(child);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mSelected == null) trySelect(e);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mDownHolder = null;
                    break;
            }
            return mSelected != null;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            if (mSelected == null) return;
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    move(e.getX() - mDownX);
                    break;
                case MotionEvent.ACTION_UP:
                    move(e.getX() - mDownX);
                    release(false);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    release(true);
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallow) {
            if (disallow && mSelected != null) release(true);
        }
    };

    private final RecyclerView.OnChildAttachStateChangeListener mAttachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(view);
            if (holder == null) return;
            if (holder == mSelected) release(true);
            if (holder == mSwiped) {
                mSwiped = null;
                mCallback.clearView(mRecyclerView, holder);
            }
        }
    };

    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (mRecyclerView == recyclerView) return;
        if (mRecyclerView != null) {
            mRecyclerView.removeItemDecoration(this);
            mRecyclerView.removeOnItemTouchListener(mTouchListener);
            mRecyclerView.removeOnChildAttachStateChangeListener(mAttachListener);
        }
        mRecyclerView = recyclerView;
        if (recyclerView != null) {
            mSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
            recyclerView.addItemDecoration(this);
            recyclerView.addOnItemTouchListener(mTouchListener);
            recyclerView.addOnChildAttachStateChangeListener(mAttachListener);
        }
    }

    /** Selects the row under the finger once it has moved sideways, in a direction the callback allows, past the touch slop. */
    private void trySelect(MotionEvent e) {
        if (mDownHolder == null || !mCallback.isItemViewSwipeEnabled() || mDownHolder.getAdapterPosition() == RecyclerView.NO_POSITION
                || mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING) return;
        float dx = e.getX() - mDownX, dy = e.getY() - mDownY;
        if (Math.abs(dx) <= mSlop || Math.abs(dx) <= Math.abs(dy)) return;
        int flags = (mCallback.getAbsoluteMovementFlags(mRecyclerView, mDownHolder) >> (ACTION_STATE_SWIPE * DIRECTION_FLAG_COUNT)) & 0xff;
        if ((flags & (dx < 0 ? LEFT : RIGHT)) == 0) return;
        mSwipeFlags = flags;
        mSelected = mDownHolder;
        mDx = 0;
        if (mRecyclerView.getParent() != null) mRecyclerView.getParent().requestDisallowInterceptTouchEvent(true);
        mCallback.onSelectedChanged(mSelected, ACTION_STATE_SWIPE);
    }

    private void move(float dx) {
        if ((mSwipeFlags & LEFT) == 0) dx = Math.max(0, dx);
        if ((mSwipeFlags & RIGHT) == 0) dx = Math.min(0, dx);
        mDx = dx;
        // The library calls onChildDraw only from its decoration's draw pass, with the
        // RecyclerView's canvas. Here move and release also call it with a Canvas that is never
        // drawn on screen, so anything a callback paints on c at those calls is not shown.
        mCallback.onChildDraw(mScratch, mRecyclerView, mSelected, mDx, 0, ACTION_STATE_SWIPE, true);
        mRecyclerView.invalidate();
    }

    /** Ends the swipe: past the threshold the row is moved out and onSwiped runs, else it goes back. */
    private void release(boolean cancel) {
        RecyclerView.ViewHolder holder = mSelected;
        mSelected = null;
        mDownHolder = null;
        int width = mRecyclerView.getWidth();
        int direction = 0;
        // Distance alone decides here; the library also swipes a row away on a fast enough fling,
        // judged by the callback's escape velocity.
        if (!cancel && width > 0 && Math.abs(mDx) > width * mCallback.getSwipeThreshold(holder)) {
            direction = mDx < 0 ? LEFT : RIGHT;
        }
        mCallback.onSelectedChanged(null, ACTION_STATE_IDLE);
        if (direction != 0) {
            mCallback.onChildDraw(mScratch, mRecyclerView, holder, direction == LEFT ? -width : width, 0, ACTION_STATE_SWIPE, false);
            mSwiped = holder;
            mCallback.onSwiped(holder, direction);
        } else {
            mCallback.onChildDraw(mScratch, mRecyclerView, holder, 0, 0, ACTION_STATE_SWIPE, false);
            mCallback.clearView(mRecyclerView, holder);
        }
        mDx = 0;
        mRecyclerView.invalidate();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mSelected != null) mCallback.onChildDraw(c, parent, mSelected, mDx, 0, ACTION_STATE_SWIPE, true);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mSelected != null) mCallback.onChildDrawOver(c, parent, mSelected, mDx, 0, ACTION_STATE_SWIPE, true);
    }

    public abstract static class Callback {
        private static final ItemTouchUIUtil sUICallback = new ItemTouchUIUtil() {
            @Override
            public void onDraw(Canvas c, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                view.setTranslationX(dX);
                view.setTranslationY(dY);
            }

            @Override
            public void onDrawOver(Canvas c, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            }

            @Override
            public void clearView(View view) {
                view.setTranslationX(0);
                view.setTranslationY(0);
            }

            @Override
            public void onSelected(View view) {
            }
        };

        public static ItemTouchUIUtil getDefaultUIUtil() {
            return sUICallback;
        }

        public static int makeFlag(int actionState, int directions) {
            return directions << (actionState * DIRECTION_FLAG_COUNT);
        }

        public static int makeMovementFlags(int dragFlags, int swipeFlags) {
            return makeFlag(ACTION_STATE_IDLE, swipeFlags | dragFlags)
                    | makeFlag(ACTION_STATE_SWIPE, swipeFlags) | makeFlag(ACTION_STATE_DRAG, dragFlags);
        }

        public abstract int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

        public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target);

        public abstract void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);

        /** Turns START/END bits into LEFT/RIGHT for the given layout direction (View.LAYOUT_DIRECTION_*). */
        public int convertToAbsoluteDirection(int flags, int layoutDirection) {
            int relative = flags & (START | END | (START | END) << DIRECTION_FLAG_COUNT | (START | END) << 2 * DIRECTION_FLAG_COUNT);
            if (relative == 0) return flags;
            flags &= ~relative;
            if (layoutDirection == View.LAYOUT_DIRECTION_LTR) return flags | relative >> 2;
            return flags | (relative >> 1) & (RIGHT | RIGHT << DIRECTION_FLAG_COUNT | RIGHT << 2 * DIRECTION_FLAG_COUNT)
                    | (relative >> 3) & (LEFT | LEFT << DIRECTION_FLAG_COUNT | LEFT << 2 * DIRECTION_FLAG_COUNT);
        }

        final int getAbsoluteMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return convertToAbsoluteDirection(getMovementFlags(recyclerView, viewHolder), recyclerView.getLayoutDirection());
        }

        public boolean isItemViewSwipeEnabled() {
            return true;
        }

        public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
            return .5f;
        }

        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            if (viewHolder != null) sUICallback.onSelected(viewHolder.itemView);
        }

        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            sUICallback.clearView(viewHolder.itemView);
        }

        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                float dX, float dY, int actionState, boolean isCurrentlyActive) {
            sUICallback.onDraw(c, recyclerView, viewHolder.itemView, dX, dY, actionState, isCurrentlyActive);
        }

        public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                    float dX, float dY, int actionState, boolean isCurrentlyActive) {
            sUICallback.onDrawOver(c, recyclerView, viewHolder.itemView, dX, dY, actionState, isCurrentlyActive);
        }
    }

    public abstract static class SimpleCallback extends Callback {
        private int mDefaultSwipeDirs;
        private int mDefaultDragDirs;

        public SimpleCallback(int dragDirs, int swipeDirs) {
            mDefaultSwipeDirs = swipeDirs;
            mDefaultDragDirs = dragDirs;
        }

        public void setDefaultSwipeDirs(int defaultSwipeDirs) {
            mDefaultSwipeDirs = defaultSwipeDirs;
        }

        public void setDefaultDragDirs(int defaultDragDirs) {
            mDefaultDragDirs = defaultDragDirs;
        }

        public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return mDefaultSwipeDirs;
        }

        public int getDragDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return mDefaultDragDirs;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return makeMovementFlags(getDragDirs(recyclerView, viewHolder), getSwipeDirs(recyclerView, viewHolder));
        }
    }
}
