// Stands in for MPAndroidChart 3.1.x (com.github.mikephil.charting): the view shared by LineChart and
// ScatterChart. It scales the data into the view, draws both value axes and the X axis with their
// formatters, a legend, and the marker of a tapped point. Zoom and animation are not drawn.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Each draw rescans the data's bounds, sizes the content area from the label widths, then draws
 * the axes, the data clipped near the content area, the legend and the tapped point's highlight.
 * Unlike the library, zooming, dragging and animation do nothing here, and the description is
 * never drawn even when enabled.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet>> extends View {

    private static final ValueFormatter DEFAULT_FORMATTER = new ValueFormatter() {
    };

    protected T mData;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private String noDataText = "";
    private boolean drawGridBackground;
    private boolean scaleYEnabled = true;
    private boolean doubleTapToZoomEnabled = true;
    private IMarker marker;
    private Highlight highlight;

    protected final float density;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The area the data is drawn in, inside the axis labels and the legend. */
    protected final RectF content = new RectF();
    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;
    private float downX;
    private float downY;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setColor(Color.DKGRAY);
    }

    public void setData(T data) {
        mData = data;
        highlight = null;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public void setNoDataText(String text) {
        noDataText = text == null ? "" : text;
        invalidate();
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /** Kept for the callers; the stand-in does not zoom. */
    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    /** Kept for the callers; the stand-in does not zoom. */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoomEnabled = enabled;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    /**
     * Unlike the library, which animates the chart over the given duration, this stub ignores the
     * duration and only redraws.
     */
    public void animateX(int durationMillis) {
        invalidate();
    }

    /**
     * Unlike the library, the duration is ignored and the chart is only redrawn.
     */
    public void animateY(int durationMillis) {
        invalidate();
    }

    /** Draws the data sets; {@link #px} and {@link #py} map values into {@link #content}. */
    protected abstract void drawData(Canvas canvas);

    protected float px(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    protected float py(float y) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    protected float dp(float value) {
        return value * density;
    }

    /** Draws the point's value above it with the default formatter. */
    protected void drawValue(Canvas canvas, Entry e, float offset) {
        textPaint.setTextSize(dp(9));
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Values are always formatted with the default formatter, whereas the library uses the
        // data set's own value formatter.
        canvas.drawText(DEFAULT_FORMATTER.getFormattedValue(e.getY()), px(e.getX()),
                py(e.getY()) - offset - dp(3), textPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            textPaint.setTextSize(dp(12));
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        computeRange();
        List<Float> xValues = labelValues(xAxis, xMin, xMax);
        List<Float> yValues = labelValues(axisLeft, yMin, yMax);
        List<Float> yRightValues = labelValues(axisRight, yMin, yMax);
        computeContent(xValues, yValues, yRightValues);

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        drawYAxis(canvas, axisLeft, yValues, true);
        drawYAxis(canvas, axisRight, yRightValues, false);
        drawXAxis(canvas, xValues);

        int save = canvas.save();
        canvas.clipRect(content.left - dp(10), 0, content.right + dp(10), content.bottom + dp(10));
        drawData(canvas);
        canvas.restoreToCount(save);

        drawLegend(canvas);
        drawHighlight(canvas);
    }

    private void computeRange() {
        xMin = mData.getXMin();
        xMax = mData.getXMax();
        if (xMax - xMin == 0) {
            xMin -= 0.5f;
            xMax += 0.5f;
        }
        float min = mData.getYMin();
        float max = mData.getYMax();
        float range = max - min == 0 ? Math.max(1f, Math.abs(max)) : max - min;
        // Both value axes share one range here, and the left axis's fixed minimum wins over the
        // right's, whereas the library scales each axis on its own.
        Float fixedMin = axisLeft.getAxisMinimum() != null ? axisLeft.getAxisMinimum() : axisRight.getAxisMinimum();
        yMin = fixedMin != null ? fixedMin : min - range * 0.1f;
        yMax = Math.max(max + range * 0.1f, yMin + 1e-3f);
    }

    /** Forced counts are spread evenly; otherwise steps of 1, 2 or 5 times a power of ten. */
    private List<Float> labelValues(AxisBase axis, float min, float max) {
        List<Float> values = new ArrayList<>();
        int count = axis.getLabelCount();
        if (axis.isForceLabelsEnabled()) {
            float step = (max - min) / (count - 1);
            for (int i = 0; i < count; i++) {
                values.add(min + step * i);
            }
            return values;
        }
        double raw = (max - min) / (count - 1);
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double normalized = raw / magnitude;
        double step = (normalized > 5 ? 10 : normalized > 2 ? 5 : normalized > 1 ? 2 : 1) * magnitude;
        if (!(step > 0) || Double.isInfinite(step)) {
            return values;
        }
        for (double v = Math.ceil(min / step) * step; v <= max + step * 1e-4; v += step) {
            values.add((float) v);
        }
        return values;
    }

    private String label(AxisBase axis, float value) {
        ValueFormatter formatter = axis.getValueFormatter() != null ? axis.getValueFormatter() : DEFAULT_FORMATTER;
        String text = formatter.getFormattedValue(value);
        return text == null ? "" : text;
    }

    private float maxLabelWidth(AxisBase axis, List<Float> values) {
        textPaint.setTextSize(dp(axis.getTextSize()));
        float width = 0;
        for (Float v : values) {
            width = Math.max(width, textPaint.measureText(label(axis, v)));
        }
        return width;
    }

    private float legendHeight() {
        return dp(10) + dp(8);
    }

    private void computeContent(List<Float> xValues, List<Float> yValues, List<Float> yRightValues) {
        float gap = dp(4);
        float left = axisLeft.isEnabled() ? maxLabelWidth(axisLeft, yValues) + 2 * gap : dp(8);
        float right = axisRight.isEnabled() ? maxLabelWidth(axisRight, yRightValues) + 2 * gap : dp(8);
        double angle = Math.toRadians(Math.abs(xAxis.getLabelRotationAngle()));
        float xLabelWidth = maxLabelWidth(xAxis, xValues);
        float textHeight = dp(xAxis.getTextSize());
        float xLabelHeight = (float) (xLabelWidth * Math.sin(angle) + textHeight * Math.cos(angle));
        float overhang = (float) (xLabelWidth * Math.cos(angle) / 2);
        left = Math.max(left, overhang);
        right = Math.max(right, overhang);
        float top = dp(10);
        float bottom = xAxis.isEnabled() ? xLabelHeight + 2 * gap : gap;
        content.set(getPaddingLeft() + left, getPaddingTop() + top, getWidth() - getPaddingRight() - right,
                getHeight() - getPaddingBottom() - bottom - legendHeight());
    }

    private void drawYAxis(Canvas canvas, YAxis axis, List<Float> values, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(0.5f));
        textPaint.setTextSize(dp(axis.getTextSize()));
        textPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float textX = left ? content.left - dp(4) : content.right + dp(4);
        for (Float v : values) {
            float y = py(v);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.rgb(220, 220, 220));
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            canvas.drawText(label(axis, v), textX, y + textPaint.getTextSize() / 3, textPaint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            paint.setColor(Color.GRAY);
            float x = left ? content.left : content.right;
            canvas.drawLine(x, content.top, x, content.bottom, paint);
        }
    }

    private void drawXAxis(Canvas canvas, List<Float> values) {
        if (!xAxis.isEnabled()) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(0.5f));
        textPaint.setTextSize(dp(xAxis.getTextSize()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        float angle = xAxis.getLabelRotationAngle();
        double radians = Math.toRadians(Math.abs(angle));
        float textHeight = textPaint.getTextSize();
        for (Float v : values) {
            float x = px(v);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.rgb(220, 220, 220));
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
            String text = label(xAxis, v);
            float width = textPaint.measureText(text);
            float boxHeight = (float) (width * Math.sin(radians) + textHeight * Math.cos(radians));
            float centerY = content.bottom + dp(4) + boxHeight / 2;
            int save = canvas.save();
            canvas.rotate(angle, x, centerY);
            canvas.drawText(text, x, centerY + textHeight / 3, textPaint);
            canvas.restoreToCount(save);
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(Color.GRAY);
            canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
        }
    }

    private void drawLegend(Canvas canvas) {
        float x = getPaddingLeft() + dp(8);
        float baseline = getHeight() - getPaddingBottom() - dp(5);
        float size = dp(8);
        textPaint.setTextSize(dp(10));
        textPaint.setTextAlign(Paint.Align.LEFT);
        paint.setStyle(Paint.Style.FILL);
        for (IDataSet set : mData.getDataSets()) {
            if (set.getLabel() == null) {
                continue;
            }
            paint.setColor(set.getColor());
            canvas.drawRect(x, baseline - size, x + size, baseline, paint);
            x += size + dp(4);
            canvas.drawText(set.getLabel(), x, baseline, textPaint);
            x += textPaint.measureText(set.getLabel()) + dp(12);
        }
    }

    private void drawHighlight(Canvas canvas) {
        if (highlight == null || highlight.getDataSetIndex() >= mData.getDataSets().size()) {
            return;
        }
        IDataSet set = mData.getDataSets().get(highlight.getDataSetIndex());
        float x = px(highlight.getX());
        float y = py(highlight.getY());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1));
        paint.setColor(set.getHighLightColor());
        canvas.drawLine(x, content.top, x, content.bottom, paint);
        canvas.drawLine(content.left, y, content.right, y, paint);
        if (marker != null) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (e.getX() == highlight.getX() && e.getY() == highlight.getY()) {
                    marker.refreshContent(e, highlight);
                    marker.draw(canvas, x, y);
                    break;
                }
            }
        }
    }

    /** A tap highlights the nearest point (tapping it again clears it); drags are left to the parent. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null || mData.getEntryCount() == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) < slop && Math.abs(event.getY() - downY) < slop) {
                    Highlight nearest = nearest(event.getX(), event.getY());
                    highlight = nearest != null && highlight != null && nearest.getX() == highlight.getX()
                            && nearest.getY() == highlight.getY()
                            && nearest.getDataSetIndex() == highlight.getDataSetIndex() ? null : nearest;
                    invalidate();
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private Highlight nearest(float touchX, float touchY) {
        Highlight best = null;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        List<? extends IDataSet> sets = mData.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            IDataSet set = sets.get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float dx = Math.abs(px(e.getX()) - touchX);
                float dy = Math.abs(py(e.getY()) - touchY);
                if (dx < bestDx - 0.5f || (Math.abs(dx - bestDx) <= 0.5f && dy < bestDy)) {
                    bestDx = dx;
                    bestDy = dy;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return best;
    }
}
