// Stands in for Fresco 1.13 (com.facebook.drawee.view), whose image pipeline is native code: an
// ImageView that loads its picture through Glide.
package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * setImageURI loads the picture at a URL or Uri. The picture the view starts with (its src in the
 * layout) stands while loading and for an empty, missing or failing address.
 */
public class SimpleDraweeView extends AppCompatImageView {

    private final Drawable placeholder;

    public SimpleDraweeView(Context context) {
        this(context, null);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        placeholder = getDrawable();
    }

    public void setImageURI(String uriString) {
        setImageURI(TextUtils.isEmpty(uriString) ? null : Uri.parse(uriString));
    }

    @Override
    public void setImageURI(Uri uri) {
        RequestOptions options = new RequestOptions()
                .placeholder(placeholder)
                .error(placeholder)
                .fallback(placeholder);
        Glide.with(this).load(uri).apply(options).into(this);
    }
}
