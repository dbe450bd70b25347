/*
 * Static helpers that start Glide loads of a URL into an ImageView, each with its own placeholder
 * drawable or colour, optional corner, circle or blur transformation, and disk caching of both the
 * source and the transformed image. A separate helper turns a Base64 string marked with
 * "data:image," into a Bitmap. Each load is scoped by Glide.with(context), so it follows that
 * context's lifecycle.
 */
package com.talrivel.saas.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.talrivel.saas.R;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class GlideUtil {

    /**
     * 加载主页上的默认图片
     */
    public static void loadImage(Context context, String url, ImageView iv) {
        // The same course drawable is used in three cases: the placeholder shows while loading,
        // the error drawable after a failed load, and the fallback when url is null.
        Glide.with(context).load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.default_course_img)
                .error(R.drawable.default_course_img)
                .fallback(R.drawable.default_course_img)
                .into(iv);
    }

    /**
     * 展示倒角图片
     */
    public static void loadFilletImage(Context context, String url, ImageView iv) {
        // RoundedCorners(20) rounds the decoded bitmap with a 20-pixel radius, and
        // DiskCacheStrategy.ALL stores the rounded result as well as the original download.
        Glide.with(context).load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.default_course_img)
                .error(R.drawable.default_course_img)
                .fallback(R.drawable.default_course_img)
                .transform(new RoundedCorners(20))
                .into(iv);
    }

    /**
     * 展示圆角头像
     */
    public static void loadCircleHeadImage(Context context, String url, ImageView iv) {
        // circleCropTransform crops the image to a centred circle; the avatar drawable covers
        // loading, failure and a null url.
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.me_default_avatar)
                .error(R.drawable.me_default_avatar)
                .fallback(R.drawable.me_default_avatar)
                .into(iv);
    }

    /**
     * 加载主页图标
     */
    public static void loadHomeSubjectIcon(Context context, String url, ImageView iv) {
        // Same 20-pixel rounding as loadFilletImage, with a different background drawable for all
        // three states.
        Glide.with(context).load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.main_new_type_bg)
                .error(R.drawable.main_new_type_bg)
                .fallback(R.drawable.main_new_type_bg)
                .transform(new RoundedCorners(20))
                .into(iv);
    }

    /**
     * 加载底部导航器图标
     */
    public static void loadNavigationIcon(Context context, String url, ImageView iv) {
        // No fallback is set, so for a null url Glide shows the error colour instead.
        Glide.with(context).load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.color.main_color)
                .error(R.color.main_color)
                .into(iv);
    }

    /**
     * 展示高斯模糊背景
     */
    public static void loadBlurImage(Context context, String url, ImageView iv) {
        // BlurTransformation(25, 3) blurs with radius 25 after the bitmap is scaled down by a
        // factor of 3.
        MultiTransformation<Bitmap> multi = new MultiTransformation<>(
                new BlurTransformation(25,3)  //高斯模糊
        );

        // No error or fallback drawable is set, so a failed or null load leaves the placeholder
        // showing.
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.default_course_img)
                .apply(RequestOptions.bitmapTransform(multi))
                .into(iv);
    }

    /**
     * Returns null for null or empty input and for text without "data:image,". Otherwise it
     * decodes the text between the first and second comma, so with three or more segments the
     * later ones are dropped. Base64.decode throws IllegalArgumentException on malformed input.
     * BitmapFactory returns null when the bytes are not an image.
     */
    public static Bitmap base64ToPicture(String pictureString) {
        if (!TextUtils.isEmpty(pictureString) && pictureString.contains("data:image,")) {
            pictureString = pictureString.split(",", -1)[1];
            byte[] bitmapArray = Base64.decode(pictureString, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        }
        return null;
    }
}
