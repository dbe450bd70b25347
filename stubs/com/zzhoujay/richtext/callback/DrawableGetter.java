// Stands in for RichText 3.x (com.zzhoujay.richtext): supplies a drawable for an image, here the one shown
// while it loads and when it fails.
package com.zzhoujay.richtext.callback;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichTextConfig;

public interface DrawableGetter {

    Drawable getDrawable(ImageHolder holder, RichTextConfig config, TextView textView);
}
