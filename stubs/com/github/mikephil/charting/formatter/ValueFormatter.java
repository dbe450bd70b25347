// Stands in for MPAndroidChart 3.1.x (com.github.mikephil.charting): turns axis and point values into text.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {

    /** Default: whole numbers without decimals ("3"), anything else with one decimal ("2.5"). */
    public String getFormattedValue(float value) {
        if (value == Math.rint(value) && Math.abs(value) < 1e9f) {
            return String.valueOf((long) value);
        }
        return String.format(java.util.Locale.US, "%.1f", value);
    }
}
