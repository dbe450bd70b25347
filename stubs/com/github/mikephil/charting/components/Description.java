// Stands in for MPAndroidChart 3.1.x (com.github.mikephil.charting): the chart's description label. It has
// no text here, so nothing is drawn for it either way.
package com.github.mikephil.charting.components;

public class Description {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
