// Stands in for RichText 3.x (com.zzhoujay.richtext): lets callers adjust each image's size while it loads.
package com.zzhoujay.richtext.callback;

import com.zzhoujay.richtext.ImageHolder;

public interface ImageFixCallback {

    /** Before loading; a size set on the holder here is kept for the image. */
    void onInit(ImageHolder holder);

    void onLoading(ImageHolder holder);

    /** The image's own size is known; sizeHolder (initially that size) may be changed. */
    void onSizeReady(ImageHolder holder, int imageWidth, int imageHeight, ImageHolder.SizeHolder sizeHolder);

    /** The size the image will be shown at; a size set on the holder here wins. */
    void onImageReady(ImageHolder holder, int width, int height);

    void onFailure(ImageHolder holder, Exception e);
}
