// Stands in for Flexbox (com.google.android.flexbox), whose served release needs AndroidX: main-axis values.
package com.google.android.flexbox;

public final class FlexDirection {

    /** Items run left to right and wrap into rows below. */
    public static final int ROW = 0;

    private FlexDirection() {
    }
}
