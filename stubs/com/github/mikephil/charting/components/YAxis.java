// Stands in for MPAndroidChart 3.1.x (com.github.mikephil.charting): a vertical (value) axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
