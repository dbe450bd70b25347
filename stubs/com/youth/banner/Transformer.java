// Stands in for Banner 1.4.x (com.youth.banner), which no registry serves: the page animation
// classes handed to Banner.setBannerAnimation. Only Default is used.
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class Transformer {

    /** The plain slide: pages move side by side with no extra effect. */
    public static final Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
        }
    }
}
