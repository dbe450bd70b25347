// Stands in for MPAndroidChart 3.1.x (com.github.mikephil.charting): a data set drawn by ScatterChart.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.charts.ScatterChart;

public interface IScatterDataSet extends IDataSet {

    ScatterChart.ScatterShape getScatterShape();

    /** Shape size in dp. */
    float getScatterShapeSize();
}
