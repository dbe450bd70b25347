// Stands in for MPAndroidChart 3.1.x (com.github.mikephil.charting): entries, label and the common styling.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet implements IDataSet {

    private final List<Entry> entries;
    private final String label;
    /**
     * The default colour here is rgb(64, 158, 255); MPAndroidChart's BaseDataSet starts with
     * rgb(140, 234, 255).
     */
    private int color = Color.rgb(64, 158, 255);
    private int highLightColor = Color.rgb(255, 187, 115);
    private boolean drawValues = true;

    public DataSet(List<Entry> entries, String label) {
        this.entries = entries == null ? new ArrayList<Entry>() : entries;
        this.label = label;
    }

    @Override
    public int getEntryCount() {
        return entries.size();
    }

    @Override
    public Entry getEntryForIndex(int index) {
        return entries.get(index);
    }

    @Override
    public String getLabel() {
        return label;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public int getColor() {
        return color;
    }

    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setHighLightColor(int color) {
        this.highLightColor = color;
    }

    @Override
    public int getHighLightColor() {
        return highLightColor;
    }
}
