// Stands in for RichText 3.x (com.zzhoujay.richtext): an ImageFixCallback whose methods do nothing.
package com.zzhoujay.richtext.callback;

import com.zzhoujay.richtext.ImageHolder;

public abstract class SimpleImageFixCallback implements ImageFixCallback {

    @Override
    public void onInit(ImageHolder holder) {
    }

    @Override
    public void onLoading(ImageHolder holder) {
    }

    @Override
    public void onSizeReady(ImageHolder holder, int imageWidth, int imageHeight, ImageHolder.SizeHolder sizeHolder) {
    }

    @Override
    public void onImageReady(ImageHolder holder, int width, int height) {
    }

    @Override
    public void onFailure(ImageHolder holder, Exception e) {
    }
}
