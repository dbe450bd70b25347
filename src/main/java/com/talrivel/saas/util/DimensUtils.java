/*
 * Converts dp to pixels; adding 0.5 before truncation rounds positive values.
 */
package com.talrivel.saas.util;

import android.content.Context;

public class DimensUtils {

    public static int dipToPx(Context context, int dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
