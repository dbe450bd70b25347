package com.talrivel.saas.util;

import android.content.Context;

/**
 * dp/px/sp conversion and the heights of 16:9 media boxes measured from the screen width.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2sp(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    private static int screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The course player: full screen width at 16:9. */
    public static float getVideoHeight(Context context) {
        return screenWidth(context) * 9f / 16f;
    }

    /** A 16:9 box across the screen width (exam question media). */
    public static float get16_9_height(Context context) {
        return screenWidth(context) * 9f / 16f;
    }

    /** A 16:9 cover in the two-column recommend grid: half of the width less 15 dp sides and a 10 dp gap. */
    public static float get16_9_HeightForRecommend(Context context) {
        return (screenWidth(context) - dip2px(context, 40)) / 2f * 9f / 16f;
    }

    /** The home banner: screen width less 15 dp on each side, at 16:9. */
    public static float getBannerHeight(Context context) {
        return (screenWidth(context) - dip2px(context, 30)) * 9f / 16f;
    }
}
