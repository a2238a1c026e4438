// Replaces com.rd.PageIndicatorView: a row of dots, one per page, the selected one filled; follows a ViewPager.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mRadius, mSpacing;
    private int mCount, mSelection;
    private ViewPager mViewPager;

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            setSelection(position);
        }
    };

    private final ViewPager.OnAdapterChangeListener mAdapterListener = (pager, oldAdapter, newAdapter) -> follow();

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No XML attributes are read, so radius, spacing and the white dot colours stay fixed,
        // where the library takes them from its piv_ attributes; the selected dot also changes at
        // once, with no animation.
        float density = getResources().getDisplayMetrics().density;
        mRadius = Math.round(6 * density);
        mSpacing = Math.round(8 * density);
    }

    public void setCount(int count) {
        mCount = Math.max(0, count);
        if (mSelection >= mCount) mSelection = Math.max(0, mCount - 1);
        requestLayout();
        invalidate();
    }

    public int getCount() {
        return mCount;
    }

    public void setSelection(int selection) {
        mSelection = Math.max(0, Math.min(selection, mCount - 1));
        invalidate();
    }

    public int getSelection() {
        return mSelection;
    }

    /** Takes the pager's page count and current page, and then follows its page changes. */
    public void setViewPager(ViewPager pager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
            mViewPager.removeOnAdapterChangeListener(mAdapterListener);
        }
        mViewPager = pager;
        if (pager == null) return;
        pager.addOnPageChangeListener(mPageListener);
        pager.addOnAdapterChangeListener(mAdapterListener);
        follow();
    }

    private void follow() {
        PagerAdapter adapter = mViewPager.getAdapter();
        if (adapter != null) setCount(adapter.getCount());
        setSelection(mViewPager.getCurrentItem());
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int w = mCount == 0 ? 0 : mCount * 2 * mRadius + (mCount - 1) * mSpacing;
        setMeasuredDimension(resolveSize(w + getPaddingLeft() + getPaddingRight(), widthSpec),
                resolveSize(2 * mRadius + getPaddingTop() + getPaddingBottom(), heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = mCount == 0 ? 0 : mCount * 2 * mRadius + (mCount - 1) * mSpacing;
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - width) / 2f + mRadius;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < mCount; i++) {
            mPaint.setColor(i == mSelection ? 0xFFFFFFFF : 0x33FFFFFF);
            canvas.drawCircle(x, y, mRadius, mPaint);
            x += 2 * mRadius + mSpacing;
        }
    }
}
