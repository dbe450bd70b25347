/*
 * Draws a divider after each RecyclerView child and reserves room for it. Orientation picks the
 * shape. VERTICAL reserves space to the right of each child and draws a full-height bar there.
 * HORIZONTAL reserves space below each child and draws a full-width bar inset by mLeft and mRight.
 * Depending on the constructor used, the bar comes from a Drawable, a solid-colour Paint, or both.
 * TYPE_BETWEEN leaves the last attached child without a drawn bar, while TYPE_BOTTOM draws one
 * after every child.
 */
package com.talrivel.saas.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private int mOrientation;
    private Drawable mDivider;
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };
    /**
     * Thickness in pixels; it stays 1 unless a constructor replaces it.
     */
    private int mDividerSize = 1;
    private Paint mPaint;//通过Paint绘制，实现不一样粗细的分割线
    public static final int TYPE_BETWEEN = 0;//有头有尾区别
    public static final int TYPE_BOTTOM = 1;//有尾
    /**
     * The insets shrink only horizontal bars, since drawVertical ignores them; the values are used
     * as pixels exactly as given.
     */
    private int mLeft = 0;//左右边距
    private int mRight = 0;
    private int mType = 0;//默认

    public RecycleViewDivider(Context context, int orientation) {
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        mOrientation = orientation;
        // Loads the theme's listDivider drawable; the null checks at draw time cover a theme that
        // defines none.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    public RecycleViewDivider(Context context, int orientation, @DrawableRes int drawableId) {
        this(context, orientation);
        mDivider = ContextCompat.getDrawable(context, drawableId);
        // Thickness follows the drawable's intrinsic height, in both orientations.
        mDividerSize = mDivider.getIntrinsicHeight();
    }

    public RecycleViewDivider(Context context, int orientation, int dividerSize, int dividerColor, int leftDividerDp, int rightDividerDp, int t) {
        // The theme drawable loaded by the two-argument constructor stays set, so a non-null theme
        // divider is drawn underneath the painted bar. Example: dividerSize 2 with insets 16 and
        // 16 on a 400-px-wide list without padding gives horizontal bars from x=16 to x=384, each
        // 2 px tall.
        this(context, orientation);
        mDividerSize = dividerSize;
        mLeft = leftDividerDp;
        mRight = rightDividerDp;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
        mType = t;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Offsets do not depend on mType: every child, the last one included, gets the space.
        super.getItemOffsets(outRect, view, parent, state);
        if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, 0, mDividerSize);
        } else {
            outRect.set(0, 0, mDividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        final int left = parent.getPaddingStart();
        final int right = parent.getMeasuredWidth() - parent.getPaddingEnd();
        final int childSize = parent.getChildCount();
        int end = childSize;
        // With 5 attached children, TYPE_BETWEEN draws 4 bars and TYPE_BOTTOM draws 5; the
        // childSize > 0 check keeps end from dropping to -1.
        if (childSize > 0 && mType == TYPE_BETWEEN) {
            end = childSize - 1;//过滤掉最后一个Item
        }
        for (int i = 0; i < end; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bar starts just below the child's bottom margin and is mDividerSize tall, so it
            // lands in the space reserved by getItemOffsets.
            final int top = child.getBottom() + layoutParams.bottomMargin;
            final int bottom = top + mDividerSize;
            if (mDivider != null) {//使用图片
                mDivider.setBounds(left + mLeft, top, right - mRight, bottom);
                mDivider.draw(canvas);
            }
            if (mPaint != null) {//使用画笔实现分割线表格
                canvas.drawRect(left + mLeft, top, right - mRight, bottom, mPaint);
            }
        }
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childSize = parent.getChildCount();
        int end = childSize;
        if (childSize > 0 && mType == TYPE_BETWEEN) {
            end = childSize - 1;//过滤掉最后一个Item
        }
        for (int i = 0; i < end; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Mirrors drawHorizontal: the bar starts right of the child's right margin and spans
            // the parent's padded height.
            final int left = child.getRight() + layoutParams.rightMargin;
            final int right = left + mDividerSize;
            if (mDivider != null) {//使用图片
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(canvas);
            }
            if (mPaint != null) {//使用画笔实现分割线表格
                canvas.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }

}
