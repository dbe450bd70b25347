/*
 * Draws a round progress ring with its percentage, sized from the view's area inside the padding.
 * setProgress clamps and stores the value, then invalidates. onDraw recomputes the stroke width,
 * radius and text size from the current size on every frame, so no measured state is kept between
 * draws.
 */
package com.talrivel.saas.exam.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.talrivel.saas.R;

/**
 * A percentage ring: a grey circle, an arc over setProgress percent of it (0-100) starting at the
 * top, and the percentage in the middle. Sizes follow the view's size.
 */
public class CompletedView extends View {

    private static final int MAX_PROGRESS = 100;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public CompletedView(Context context) {
        this(context, null);
    }

    public CompletedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompletedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(ContextCompat.getColor(context, R.color.col_EDF0F3));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(ContextCompat.getColor(context, R.color.main_color));
        textPaint.setColor(ContextCompat.getColor(context, R.color.col_333333));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** @param progress a percentage, kept within 0-100 */
    public void setProgress(int progress) {
        // For example, 150 is stored as 100 and -5 is stored as 0.
        this.progress = Math.max(0, Math.min(MAX_PROGRESS, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(width, height);
        // When the padding leaves no room, nothing is drawn, so a zero or negative size never
        // reaches the paints.
        if (size <= 0) {
            return;
        }
        // The stroke is a tenth of the smaller side, so it scales with the view.
        float stroke = size / 10f;
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        // Half the stroke is taken off each side so the stroke stays inside the area. For size
        // 200, the stroke is 20 and the radius is 90, so the outer edge lands at 100.
        float radius = (size - stroke) / 2f;
        ringPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeWidth(stroke);
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawCircle(cx, cy, radius, ringPaint);
        if (progress > 0) {
            // A start of -90 degrees is the top of the circle. For example, progress 25 sweeps 90
            // degrees clockwise. At 0 only the grey ring is drawn.
            canvas.drawArc(oval, -90, 360f * progress / MAX_PROGRESS, false, progressPaint);
        }
        textPaint.setTextSize(size / 5f);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Ascent is negative and descent is positive, so this offset moves the baseline down by
        // half the text height, which centres the text on cy.
        float baseline = cy - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(progress + "%", cx, baseline, textPaint);
    }
}
