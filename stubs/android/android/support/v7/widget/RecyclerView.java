// Replaces android.support.v7.widget.RecyclerView (recyclerview-v7): one bound row view per item, laid out by its LinearLayoutManager, scrolled by drag or scrollBy.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

public class RecyclerView extends ViewGroup {
    public static final int NO_POSITION = -1;
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;

    private Adapter mAdapter;
    private LayoutManager mLayout;
    private boolean mHasFixedSize;
    /** Holder of each adapter position, in order; null until created. */
    private final ArrayList<ViewHolder> mRows = new ArrayList<>();
    /**
     * The lists per view type grow without limit here, unlike the library's pool, which keeps five
     * holders per type by default.
     */
    private final SparseArray<ArrayList<ViewHolder>> mPool = new SparseArray<>();
    private final ArrayList<OnScrollListener> mScrollListeners = new ArrayList<>();
    private final ArrayList<ItemDecoration> mDecorations = new ArrayList<>();
    private final ArrayList<OnItemTouchListener> mTouchListeners = new ArrayList<>();
    private final ArrayList<OnChildAttachStateChangeListener> mAttachListeners = new ArrayList<>();
    private final State mState = new State();
    private OnItemTouchListener mActiveTouchListener;
    private boolean mDirty, mUpdating;
    /** Pixels scrolled away from item 0; content length along the scrolling axis. */
    private int mScroll, mContent;
    private int mPendingPos = NO_POSITION, mPendingOffset;
    private int mReportedFirst = NO_POSITION, mReportedLast = NO_POSITION;
    private int mScrollState = SCROLL_STATE_IDLE;
    private final int mTouchSlop;
    private float mDownX, mDownY, mLastX, mLastY;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // ---- adapter, layout manager, listeners

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) mAdapter.mObservers.remove(this);
        recycleAll();
        mPool.clear();
        mScroll = 0;
        mAdapter = adapter;
        if (adapter != null) adapter.mObservers.add(this);
        changed();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        if (layout == mLayout) return;
        if (layout != null && layout.mRecyclerView != null) {
            throw new IllegalArgumentException("LayoutManager " + layout + " is already attached to a RecyclerView");
        }
        if (mLayout != null) mLayout.mRecyclerView = null;
        recycleAll();
        mScroll = 0;
        mLayout = layout;
        if (layout != null) layout.mRecyclerView = this;
        changed();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        // The flag is only stored and nothing here reads it, whereas the library uses it to skip
        // re-measuring when items change.
        mHasFixedSize = hasFixedSize;
    }

    public boolean hasFixedSize() {
        return mHasFixedSize;
    }

    public void addOnScrollListener(OnScrollListener listener) {
        mScrollListeners.add(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        mScrollListeners.remove(listener);
    }

    public void addItemDecoration(ItemDecoration decor) {
        mDecorations.add(decor);
        setWillNotDraw(false);
        invalidate();
    }

    public void removeItemDecoration(ItemDecoration decor) {
        mDecorations.remove(decor);
        invalidate();
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        mTouchListeners.add(listener);
    }

    public void removeOnItemTouchListener(OnItemTouchListener listener) {
        mTouchListeners.remove(listener);
        if (mActiveTouchListener == listener) mActiveTouchListener = null;
    }

    public void addOnChildAttachStateChangeListener(OnChildAttachStateChangeListener listener) {
        mAttachListeners.add(listener);
    }

    public void removeOnChildAttachStateChangeListener(OnChildAttachStateChangeListener listener) {
        mAttachListeners.remove(listener);
    }

    public int getScrollState() {
        return mScrollState;
    }

    // ---- holders

    public ViewHolder getChildViewHolder(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        // Returns null for a view without this class's layout params and does no parent check,
        // whereas the library throws for a view that is not its direct child.
        return lp instanceof LayoutParams ? ((LayoutParams) lp).mViewHolder : null;
    }

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        ensureRows();
        // Any in-range adapter position gets a holder, because every item has one here; the
        // library returns only holders of rows it has laid out.
        return position >= 0 && position < mRows.size() ? mRows.get(position) : null;
    }

    public View findChildViewUnder(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View c = getChildAt(i);
            float tx = c.getTranslationX(), ty = c.getTranslationY();
            if (x >= c.getLeft() + tx && x <= c.getRight() + tx && y >= c.getTop() + ty && y <= c.getBottom() + ty) {
                return c;
            }
        }
        return null;
    }

    /** Called by the adapter for every notify*; keeps holders in step with the new positions. */
    void onItemsChanged(int start, int count) {
        for (int i = start; i < start + count && i < mRows.size(); i++) {
            if (mRows.get(i) != null) mRows.get(i).mBound = false;
        }
        changed();
    }

    void onItemsInserted(int start, int count) {
        for (int i = 0; i < count; i++) mRows.add(Math.min(start, mRows.size()), null);
        changed();
    }

    void onItemsRemoved(int start, int count) {
        for (int i = 0; i < count && start < mRows.size(); i++) recycle(mRows.remove(start));
        changed();
    }

    void onDataSetChanged() {
        for (ViewHolder h : mRows) if (h != null) h.mBound = false;
        changed();
    }

    private void changed() {
        if (mUpdating) throw new IllegalStateException("Cannot call this method while RecyclerView is binding rows");
        mDirty = true; // rows are rebound at the next layout pass, as the real one does
        requestLayout();
        invalidate();
    }

    /** Creates, binds and attaches (in adapter order) a holder for every item. */
    private void ensureRows() {
        // Unlike the library, which binds only the rows that fit on screen plus a small cache,
        // each pass gives every adapter item a created, bound and attached view.
        if (mAdapter == null || mLayout == null || mUpdating) return;
        if (!mDirty && mRows.size() == mAdapter.getItemCount()) return;
        mUpdating = true;
        try {
            mDirty = false;
            int n = mAdapter.getItemCount();
            while (mRows.size() > n) recycle(mRows.remove(mRows.size() - 1));
            while (mRows.size() < n) mRows.add(null);
            for (int i = 0; i < n; i++) {
                ViewHolder h = mRows.get(i);
                int type = mAdapter.getItemViewType(i);
                if (h != null && h.mItemViewType != type) {
                    recycle(h);
                    h = null;
                }
                if (h == null) {
                    ArrayList<ViewHolder> pool = mPool.get(type);
                    h = pool != null && !pool.isEmpty() ? pool.remove(pool.size() - 1) : mAdapter.createViewHolder(this, type);
                    mRows.set(i, h);
                }
                h.mPosition = i;
                if (!h.mBound) {
                    h.mBound = true;
                    mAdapter.onBindViewHolder(h, i);
                }
                attach(h, i);
            }
        } finally {
            mUpdating = false;
        }
    }

    private void attach(ViewHolder h, int index) {
        View v = h.itemView;
        ViewGroup.LayoutParams p = v.getLayoutParams();
        LayoutParams lp = p instanceof LayoutParams ? (LayoutParams) p
                : p == null ? generateDefaultLayoutParams() : generateLayoutParams(p);
        lp.mViewHolder = h;
        if (v.getParent() == null) {
            addViewInLayout(v, Math.min(index, getChildCount()), lp, true);
        } else if (v.getParent() != this) {
            throw new IllegalStateException("The row view of position " + index + " already has a parent");
        } else if (getChildAt(index) != v && indexOfChild(v) != index) {
            detachViewFromParent(v);
            attachViewToParent(v, Math.min(index, getChildCount()), lp);
        }
    }

    private void recycle(ViewHolder h) {
        // No adapter callback runs on recycle here, unlike the library, which calls the adapter's
        // onViewRecycled; this stub's Adapter has no such method.
        if (h == null) return;
        h.mPosition = NO_POSITION;
        h.mBound = false;
        h.mSize = -1;
        if (h.itemView.getParent() == this) removeViewInLayout(h.itemView);
        h.itemView.layout(0, 0, 0, 0);
        ArrayList<ViewHolder> pool = mPool.get(h.mItemViewType);
        if (pool == null) mPool.put(h.mItemViewType, pool = new ArrayList<>());
        pool.add(h);
    }

    private void recycleAll() {
        for (ViewHolder h : mRows) recycle(h);
        mRows.clear();
    }

    @Override
    public void onViewAdded(View child) {
        for (OnChildAttachStateChangeListener l : new ArrayList<>(mAttachListeners)) l.onChildViewAttachedToWindow(child);
    }

    @Override
    public void onViewRemoved(View child) {
        for (OnChildAttachStateChangeListener l : new ArrayList<>(mAttachListeners)) l.onChildViewDetachedFromWindow(child);
    }

    // ---- measure and layout

    private boolean vertical() {
        return mLayout == null || mLayout.canScrollVertically();
    }

    private boolean reversed() {
        return mLayout instanceof LinearLayoutManager && ((LinearLayoutManager) mLayout).getReverseLayout();
    }

    /** Visible length along the scrolling axis. */
    private int extent() {
        return vertical() ? getHeight() - getPaddingTop() - getPaddingBottom()
                : getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private static int scrollingSpec(int parentSpec, int padding, int dimension) {
        if (dimension >= 0) return MeasureSpec.makeMeasureSpec(dimension, MeasureSpec.EXACTLY);
        int mode = MeasureSpec.getMode(parentSpec);
        if (dimension == LayoutParams.MATCH_PARENT && mode != MeasureSpec.UNSPECIFIED) {
            return MeasureSpec.makeMeasureSpec(Math.max(0, MeasureSpec.getSize(parentSpec) - padding), mode);
        }
        return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    /** Measures a row; returns {length along the scrolling axis, across it}, margins included. */
    private int[] measureRow(View v, int widthSpec, int heightSpec) {
        LayoutParams lp = (LayoutParams) v.getLayoutParams();
        int padW = getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin;
        int padH = getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin;
        if (vertical()) {
            v.measure(getChildMeasureSpec(widthSpec, padW, lp.width), scrollingSpec(heightSpec, padH, lp.height));
        } else {
            v.measure(scrollingSpec(widthSpec, padW, lp.width), getChildMeasureSpec(heightSpec, padH, lp.height));
        }
        int w = v.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
        int h = v.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        return vertical() ? new int[]{h, w} : new int[]{w, h};
    }

    private static int resolve(int spec, int wanted) {
        int size = MeasureSpec.getSize(spec);
        switch (MeasureSpec.getMode(spec)) {
            case MeasureSpec.EXACTLY: return size;
            case MeasureSpec.AT_MOST: return Math.min(size, wanted);
            default: return wanted;
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        ensureRows();
        int padW = getPaddingLeft() + getPaddingRight(), padH = getPaddingTop() + getPaddingBottom();
        int main = 0, cross = 0;
        if (mLayout != null) {
            for (ViewHolder h : mRows) {
                if (h == null || h.itemView.getVisibility() == GONE) continue;
                int[] m = measureRow(h.itemView, widthSpec, heightSpec);
                main += m[0];
                cross = Math.max(cross, m[1]);
            }
        }
        boolean v = vertical();
        setMeasuredDimension(resolve(widthSpec, (v ? cross : main) + padW), resolve(heightSpec, (v ? main : cross) + padH));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        ensureRows();
        if (mLayout == null) return;
        int ws = MeasureSpec.makeMeasureSpec(r - l, MeasureSpec.EXACTLY);
        int hs = MeasureSpec.makeMeasureSpec(b - t, MeasureSpec.EXACTLY);
        int offset = 0;
        for (ViewHolder h : mRows) {
            if (h == null) continue;
            h.mOffset = offset;
            h.mSize = 0;
            if (h.itemView.getVisibility() == GONE) continue;
            h.mSize = measureRow(h.itemView, ws, hs)[0];
            offset += h.mSize;
        }
        mContent = offset;
        if (mPendingPos != NO_POSITION) {
            if (mPendingPos < mRows.size() && mRows.get(mPendingPos) != null) mScroll = mRows.get(mPendingPos).mOffset - mPendingOffset;
            mPendingPos = NO_POSITION;
        }
        mScroll = Math.max(0, Math.min(mScroll, mContent - extent()));
        placeRows();
        int first = visiblePosition(true), last = visiblePosition(false);
        if (first != mReportedFirst || last != mReportedLast) dispatchOnScrolled(0, 0);
    }

    /** Puts every measured row at its place for the current scroll offset. */
    private void placeRows() {
        boolean v = vertical(), rev = reversed();
        int start = v ? getPaddingTop() : getPaddingLeft();
        for (ViewHolder h : mRows) {
            if (h == null || h.mSize < 0 || h.itemView.getVisibility() == GONE) continue;
            View c = h.itemView;
            LayoutParams lp = (LayoutParams) c.getLayoutParams();
            int slot = rev ? start + extent() - h.mOffset - h.mSize + mScroll : start + h.mOffset - mScroll;
            if (v) {
                int left = getPaddingLeft() + lp.leftMargin, top = slot + lp.topMargin;
                c.layout(left, top, left + c.getMeasuredWidth(), top + c.getMeasuredHeight());
            } else {
                int left = slot + lp.leftMargin, top = getPaddingTop() + lp.topMargin;
                c.layout(left, top, left + c.getMeasuredWidth(), top + c.getMeasuredHeight());
            }
        }
    }

    /** First (or last) adapter position whose row, as laid out now, is at least partly inside the padded bounds. */
    int visiblePosition(boolean first) {
        ensureRows();
        int from = vertical() ? getPaddingTop() : getPaddingLeft();
        int to = from + extent();
        int found = NO_POSITION;
        for (int i = 0; i < mRows.size(); i++) {
            View c = mRows.get(i) == null ? null : mRows.get(i).itemView;
            if (c == null || c.getParent() != this || c.getVisibility() == GONE) continue;
            int rowStart = vertical() ? c.getTop() : c.getLeft(), rowEnd = vertical() ? c.getBottom() : c.getRight();
            if (to > from && rowStart < to && rowEnd > from) {
                if (first) return i;
                found = i;
            }
        }
        return found;
    }

    void scrollToPositionWithOffset(int position, int offset) {
        mPendingPos = position;
        mPendingOffset = offset;
        requestLayout();
    }

    // ---- scrolling

    @Override
    public void scrollBy(int x, int y) {
        scrollByInternal(x, y);
    }

    private boolean scrollByInternal(int dx, int dy) {
        if (mLayout == null || extent() <= 0) return false;
        int d = vertical() ? dy : dx;
        int before = mScroll;
        mScroll = Math.max(0, Math.min(mScroll + (reversed() ? -d : d), mContent - extent()));
        int consumed = reversed() ? before - mScroll : mScroll - before;
        if (consumed == 0) return false;
        placeRows();
        invalidate();
        dispatchOnScrolled(vertical() ? 0 : consumed, vertical() ? consumed : 0);
        return true;
    }

    private void dispatchOnScrolled(int dx, int dy) {
        mReportedFirst = visiblePosition(true);
        mReportedLast = visiblePosition(false);
        for (OnScrollListener l : new ArrayList<>(mScrollListeners)) l.onScrolled(this, dx, dy);
    }

    private void setScrollState(int state) {
        if (state == mScrollState) return;
        mScrollState = state;
        for (OnScrollListener l : new ArrayList<>(mScrollListeners)) l.onScrollStateChanged(this, state);
    }

    @Override
    protected int computeVerticalScrollOffset() {
        return vertical() ? (reversed() ? Math.max(0, mContent - extent()) - mScroll : mScroll) : 0;
    }

    @Override
    protected int computeVerticalScrollRange() {
        return vertical() ? mContent : 0;
    }

    @Override
    protected int computeVerticalScrollExtent() {
        return vertical() ? extent() : 0;
    }

    @Override
    protected int computeHorizontalScrollOffset() {
        return vertical() ? 0 : (reversed() ? Math.max(0, mContent - extent()) - mScroll : mScroll);
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return vertical() ? 0 : mContent;
    }

    @Override
    protected int computeHorizontalScrollExtent() {
        return vertical() ? 0 : extent();
    }

    // ---- touch: item touch listeners first, then drag-to-scroll

    private boolean dispatchToItemTouchListeners(MotionEvent e, boolean intercepting) {
        int action = e.getActionMasked();
        if (mActiveTouchListener != null && !intercepting) {
            mActiveTouchListener.onTouchEvent(this, e);
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) mActiveTouchListener = null;
            return true;
        }
        if (!intercepting && action == MotionEvent.ACTION_DOWN) return false;
        for (OnItemTouchListener l : new ArrayList<>(mTouchListeners)) {
            if (l.onInterceptTouchEvent(this, e) && action != MotionEvent.ACTION_CANCEL) {
                mActiveTouchListener = l;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) mActiveTouchListener = null;
        if (dispatchToItemTouchListeners(e, true)) {
            setScrollState(SCROLL_STATE_IDLE);
            return true;
        }
        return trackDrag(e, false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (dispatchToItemTouchListeners(e, false)) {
            setScrollState(SCROLL_STATE_IDLE);
            return true;
        }
        if (mLayout == null) return false;
        trackDrag(e, true);
        return true;
    }

    /** Starts a drag once the finger passes the touch slop along the scrolling axis; scrolls when {@code scroll}. */
    private boolean trackDrag(MotionEvent e, boolean scroll) {
        float x = e.getX(), y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = x;
                mDownY = mLastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mScrollState != SCROLL_STATE_DRAGGING && mLayout != null
                        && Math.abs(vertical() ? y - mDownY : x - mDownX) > mTouchSlop) {
                    setScrollState(SCROLL_STATE_DRAGGING);
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (scroll && mScrollState == SCROLL_STATE_DRAGGING) {
                    scrollByInternal(Math.round(mLastX - x), Math.round(mLastY - y));
                }
                if (scroll || mScrollState != SCROLL_STATE_DRAGGING) {
                    mLastX = x;
                    mLastY = y;
                }
                break;
            // Release only ends the drag: there is no fling and no settling state, and only the
            // first pointer's coordinates are tracked, unlike the library.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setScrollState(SCROLL_STATE_IDLE);
                break;
        }
        return mScrollState == SCROLL_STATE_DRAGGING;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallow) {
        for (OnItemTouchListener l : mTouchListeners) l.onRequestDisallowInterceptTouchEvent(disallow);
        super.requestDisallowInterceptTouchEvent(disallow);
    }

    // ---- drawing (decorations, e.g. ItemTouchHelper)

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration d : mDecorations) d.onDraw(c, this, mState);
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        for (ItemDecoration d : mDecorations) d.onDrawOver(c, this, mState);
    }

    // ---- layout params

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    // ---- nested types

    public static class LayoutParams extends MarginLayoutParams {
        ViewHolder mViewHolder;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    /**
     * This Adapter has no notifyItemMoved, no stable ids and no onViewRecycled, all of which the
     * library's Adapter offers.
     */
    public abstract static class Adapter<VH extends ViewHolder> {
        final ArrayList<RecyclerView> mObservers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            if (holder == null) throw new IllegalStateException("onCreateViewHolder returned null for view type " + viewType);
            holder.mItemViewType = viewType;
            return holder;
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView rv : new ArrayList<>(mObservers)) rv.onDataSetChanged();
        }

        public final void notifyItemChanged(int position) {
            notifyItemRangeChanged(position, 1);
        }

        public final void notifyItemRangeChanged(int start, int count) {
            for (RecyclerView rv : new ArrayList<>(mObservers)) rv.onItemsChanged(start, count);
        }

        public final void notifyItemInserted(int position) {
            notifyItemRangeInserted(position, 1);
        }

        public final void notifyItemRangeInserted(int start, int count) {
            for (RecyclerView rv : new ArrayList<>(mObservers)) rv.onItemsInserted(start, count);
        }

        public final void notifyItemRemoved(int position) {
            notifyItemRangeRemoved(position, 1);
        }

        public final void notifyItemRangeRemoved(int start, int count) {
            for (RecyclerView rv : new ArrayList<>(mObservers)) rv.onItemsRemoved(start, count);
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = NO_POSITION;
        int mItemViewType = -1;
        boolean mBound;
        int mOffset, mSize = -1;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        /**
         * Both position getters return the same value here; in the library, the adapter position
         * also reflects notify calls not yet laid out and can be NO_POSITION.
         */
        public final int getAdapterPosition() {
            return mPosition;
        }

        public final int getLayoutPosition() {
            return mPosition;
        }

        public final int getItemViewType() {
            return mItemViewType;
        }

        @Override
        public String toString() {
            return "ViewHolder{position=" + mPosition + " type=" + mItemViewType + "}";
        }
    }

    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;

        public boolean canScrollVertically() {
            return false;
        }

        public boolean canScrollHorizontally() {
            return false;
        }

        /** Number of items of the adapter. */
        public int getItemCount() {
            return mRecyclerView == null || mRecyclerView.mAdapter == null ? 0 : mRecyclerView.mAdapter.getItemCount();
        }

        /** Number of rows at least partly visible now. */
        public int getChildCount() {
            // Counts the span of visible positions, including GONE rows inside it, instead of
            // attached child views as the library does; here every row stays attached.
            if (mRecyclerView == null) return 0;
            int first = mRecyclerView.visiblePosition(true);
            return first == NO_POSITION ? 0 : mRecyclerView.visiblePosition(false) - first + 1;
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    /**
     * This class has no getItemOffsets, so decorations can only draw and never add space around
     * rows, unlike the library.
     */
    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }

        public void onDrawOver(Canvas c, RecyclerView parent, State state) {
        }
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

        void onTouchEvent(RecyclerView rv, MotionEvent e);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }

    public interface OnChildAttachStateChangeListener {
        void onChildViewAttachedToWindow(View view);

        void onChildViewDetachedFromWindow(View view);
    }

    /** Passed to decorations; holds nothing the app reads. */
    public static class State {
    }
}
