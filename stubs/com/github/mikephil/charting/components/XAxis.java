// Stands in for MPAndroidChart 3.1.x (com.github.mikephil.charting): the horizontal axis.
package com.github.mikephil.charting.components;

/**
 * Only BOTTOM exists here; the library also has TOP, its default.
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    private XAxisPosition position = XAxisPosition.BOTTOM;
    private float labelRotationAngle;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }

    /** Degrees, clockwise. */
    public void setLabelRotationAngle(float angle) {
        this.labelRotationAngle = angle;
    }

    public float getLabelRotationAngle() {
        return labelRotationAngle;
    }
}
