// Stands in for MPAndroidChart 3.1.x (com.github.mikephil.charting): draws each line data set as a straight
// or smoothed line with optional fill, point circles and values.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Unlike the library, the mode only chooses between smoothed and straight lines, and the fill
 * opacity and curve strength are fixed.
 */
public class LineChart extends Chart<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (ILineDataSet set : mData.getDataSets()) {
            int n = set.getEntryCount();
            if (n == 0) {
                continue;
            }
            Path path = linePath(set);
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(path);
                // The fill always reaches down to the content's bottom edge, whereas the library
                // fills to a level chosen by the set's fill formatter.
                fill.lineTo(px(set.getEntryForIndex(n - 1).getX()), content.bottom);
                fill.lineTo(px(set.getEntryForIndex(0).getX()), content.bottom);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                // The opacity is fixed at 85 here, while the library takes the set's fill alpha.
                paint.setAlpha(85);
                canvas.drawPath(fill, paint);
                paint.setAlpha(255);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(set.getLineWidth()));
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);

            float radius = set.isDrawCirclesEnabled() ? dp(set.getCircleRadius()) : 0;
            for (int i = 0; i < n; i++) {
                Entry e = set.getEntryForIndex(i);
                if (radius > 0) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(set.getCircleColor());
                    canvas.drawCircle(px(e.getX()), py(e.getY()), radius, paint);
                    if (set.isDrawCircleHoleEnabled()) {
                        paint.setColor(Color.WHITE);
                        canvas.drawCircle(px(e.getX()), py(e.getY()), radius / 2, paint);
                    }
                }
                if (set.isDrawValuesEnabled()) {
                    drawValue(canvas, e, radius);
                }
            }
        }
    }

    private Path linePath(ILineDataSet set) {
        Path path = new Path();
        int n = set.getEntryCount();
        path.moveTo(px(set.getEntryForIndex(0).getX()), py(set.getEntryForIndex(0).getY()));
        for (int i = 1; i < n; i++) {
            float x = px(set.getEntryForIndex(i).getX());
            float y = py(set.getEntryForIndex(i).getY());
            // Any mode other than CUBIC_BEZIER, such as stepped, is drawn as straight segments.
            if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                // Control points follow the neighbours' slope, a fifth of the way along.
                Entry before = set.getEntryForIndex(Math.max(0, i - 2));
                Entry prev = set.getEntryForIndex(i - 1);
                Entry next = set.getEntryForIndex(Math.min(n - 1, i + 1));
                // The 0.2 is fixed here, whereas the library uses the set's cubic intensity.
                float c1x = px(prev.getX()) + (x - px(before.getX())) * 0.2f;
                float c1y = py(prev.getY()) + (y - py(before.getY())) * 0.2f;
                float c2x = x - (px(next.getX()) - px(prev.getX())) * 0.2f;
                float c2y = y - (py(next.getY()) - py(prev.getY())) * 0.2f;
                path.cubicTo(c1x, c1y, c2x, c2y, x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        return path;
    }
}
