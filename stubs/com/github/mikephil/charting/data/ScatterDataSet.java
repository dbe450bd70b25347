// Stands in for MPAndroidChart 3.1.x (com.github.mikephil.charting): scatter points' entries and look.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;

import java.util.List;

public class ScatterDataSet extends DataSet implements IScatterDataSet {

    /**
     * This starts as CIRCLE; MPAndroidChart's ScatterDataSet starts with the square shape.
     */
    private ScatterChart.ScatterShape shape = ScatterChart.ScatterShape.CIRCLE;
    private float shapeSize = 15f;

    public ScatterDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setScatterShape(ScatterChart.ScatterShape shape) {
        this.shape = shape;
    }

    @Override
    public ScatterChart.ScatterShape getScatterShape() {
        return shape;
    }

    /** Size in dp. */
    public void setScatterShapeSize(float size) {
        this.shapeSize = size;
    }

    @Override
    public float getScatterShapeSize() {
        return shapeSize;
    }
}
