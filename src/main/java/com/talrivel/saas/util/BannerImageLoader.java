package com.talrivel.saas.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talrivel.saas.R;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads the home banner images with Glide; an empty or failing URL shows the default image.
 */
public class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.default_course_img)
                .error(R.drawable.default_course_img)
                .fallback(R.drawable.default_course_img)
                .into(imageView);
    }
}
