// Stands in for MPAndroidChart 3.1.x (com.github.mikephil.charting): draws each scatter data set's points
// as circles of the set's shape size.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;

/**
 * Points are always drawn as circles, because this stub's shape enum has only CIRCLE, whereas the
 * library offers several shapes.
 */
public class ScatterChart extends Chart<ScatterData> {

    public enum ScatterShape {
        CIRCLE
    }

    public ScatterChart(Context context) {
        super(context);
    }

    public ScatterChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (IScatterDataSet set : mData.getDataSets()) {
            float radius = dp(set.getScatterShapeSize()) / 2;
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                paint.setColor(set.getColor());
                canvas.drawCircle(px(e.getX()), py(e.getY()), radius, paint);
                if (set.isDrawValuesEnabled()) {
                    drawValue(canvas, e, radius);
                }
            }
        }
    }
}
