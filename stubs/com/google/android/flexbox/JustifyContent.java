// Stands in for Flexbox (com.google.android.flexbox), whose served release needs AndroidX: alignment of a row.
package com.google.android.flexbox;

public final class JustifyContent {

    /** Items are packed at the start of the row. */
    public static final int FLEX_START = 0;

    private JustifyContent() {
    }
}
