// Stands in for MPAndroidChart 3.1.x (com.github.mikephil.charting): a line's entries and look.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet implements ILineDataSet {

    public enum Mode {
        LINEAR,
        CUBIC_BEZIER
    }

    private Mode mode = Mode.LINEAR;
    /**
     * The default width is 1 and no limit is applied; MPAndroidChart's LineRadarDataSet starts at
     * 2.5 and clamps the width to 0–10.
     */
    private float lineWidth = 1f;
    private boolean drawCircles = true;
    private float circleRadius = 4f;
    private Integer circleColor;
    private boolean drawCircleHole = true;
    private boolean drawFilled;
    private Integer fillColor;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setMode(Mode mode) {
        // A null mode becomes LINEAR here; MPAndroidChart stores the mode as given.
        this.mode = mode == null ? Mode.LINEAR : mode;
    }

    @Override
    public Mode getMode() {
        return mode;
    }

    /** Width in dp. */
    public void setLineWidth(float width) {
        this.lineWidth = width;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    public void setDrawCircles(boolean enabled) {
        this.drawCircles = enabled;
    }

    @Override
    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    /** Radius in dp. */
    public void setCircleRadius(float radius) {
        this.circleRadius = radius;
    }

    @Override
    public float getCircleRadius() {
        return circleRadius;
    }

    public void setCircleColor(int color) {
        this.circleColor = color;
    }

    @Override
    public int getCircleColor() {
        // Without its own colour, the circle falls back to the line colour here; MPAndroidChart
        // keeps a separate circle colour list.
        return circleColor == null ? getColor() : circleColor;
    }

    public void setDrawCircleHole(boolean enabled) {
        this.drawCircleHole = enabled;
    }

    @Override
    public boolean isDrawCircleHoleEnabled() {
        return drawCircleHole;
    }

    public void setDrawFilled(boolean filled) {
        this.drawFilled = filled;
    }

    @Override
    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    public void setFillColor(int color) {
        this.fillColor = color;
    }

    @Override
    public int getFillColor() {
        return fillColor == null ? getColor() : fillColor;
    }
}
