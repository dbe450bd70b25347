// Stands in for RichText 3.x (com.zzhoujay.richtext): renders HTML into a TextView with android.text.Html.
// Images show the errorImage drawable while they load with Glide (and if they fail), then the picture, sized
// through the ImageFixCallback. Image taps go to OnImageClickListener, link taps to OnUrlClickListener.
package com.zzhoujay.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zzhoujay.richtext.callback.ImageFixCallback;
import com.zzhoujay.richtext.callback.SimpleImageFixCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public class RichText {

    /** Renderings whose images are still loading, so clear(tag) and recycle() can stop them. */
    private static final List<RichText> LOADING = new ArrayList<>();
    private static final Map<TextView, WeakReference<RichText>> BY_VIEW = new WeakHashMap<>();
    private static final ImageFixCallback NO_FIX = new SimpleImageFixCallback() {
    };

    private final RichTextConfig config;
    private final TextView textView;
    private final List<CustomTarget<Bitmap>> targets = new ArrayList<>();
    private int pendingLoads;
    private boolean cleared;

    private RichText(RichTextConfig config, TextView textView) {
        this.config = config;
        this.textView = textView;
    }

    public static RichTextConfig.RichTextConfigBuild from(String source) {
        return new RichTextConfig.RichTextConfigBuild(source);
    }

    public static RichTextConfig.RichTextConfigBuild fromHtml(String source) {
        return new RichTextConfig.RichTextConfigBuild(source);
    }

    /** Nothing to prepare: Glide keeps the image cache. */
    public static void initCacheDir(Context context) {
    }

    /** Stops the image loads still running in text views of this tag (their context). */
    public static void clear(Object tag) {
        for (RichText richText : new ArrayList<>(LOADING)) {
            if (richText.textView.getContext() == tag) {
                richText.cancel();
            }
        }
    }

    /** Stops all image loads still running. */
    public static void recycle() {
        for (RichText richText : new ArrayList<>(LOADING)) {
            richText.cancel();
        }
    }

    static RichText show(RichTextConfig config, TextView textView) {
        WeakReference<RichText> previous = BY_VIEW.get(textView);
        if (previous != null && previous.get() != null) {
            previous.get().cancel();
        }
        RichText richText = new RichText(config, textView);
        BY_VIEW.put(textView, new WeakReference<>(richText));
        richText.render();
        if (richText.pendingLoads > 0) {
            LOADING.add(richText);
        }
        return richText;
    }

    private void cancel() {
        cleared = true;
        for (CustomTarget<Bitmap> target : targets) {
            try {
                Glide.with(textView.getContext().getApplicationContext()).clear(target);
            } catch (RuntimeException ignored) {
                // Nothing left to stop.
            }
        }
        targets.clear();
        LOADING.remove(this);
    }

    private void loadFinished() {
        if (--pendingLoads <= 0) {
            LOADING.remove(this);
        }
    }

    private void render() {
        final List<String> imageUrls = new ArrayList<>();
        Spanned html = Html.fromHtml(config.source == null ? "" : config.source, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                imageUrls.add(source);
                return loadImage(new ImageHolder(source, config.autoFix));
            }
        }, null);
        final SpannableStringBuilder text = new SpannableStringBuilder(html);
        boolean clickable = config.clickable || config.imageClickListener != null || config.urlClickListener != null;
        if (clickable) {
            ImageSpan[] images = text.getSpans(0, text.length(), ImageSpan.class);
            Arrays.sort(images, new Comparator<ImageSpan>() {
                @Override
                public int compare(ImageSpan a, ImageSpan b) {
                    return text.getSpanStart(a) - text.getSpanStart(b);
                }
            });
            for (int i = 0; i < images.length; i++) {
                final int position = i;
                text.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (config.imageClickListener != null) {
                            config.imageClickListener.imageClicked(imageUrls, position);
                        }
                    }
                }, text.getSpanStart(images[i]), text.getSpanEnd(images[i]), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            for (URLSpan link : text.getSpans(0, text.length(), URLSpan.class)) {
                int start = text.getSpanStart(link);
                int end = text.getSpanEnd(link);
                text.removeSpan(link);
                text.setSpan(new URLSpan(link.getURL()) {
                    @Override
                    public void onClick(View widget) {
                        if (config.urlClickListener != null && config.urlClickListener.urlClicked(getURL())) {
                            return;
                        }
                        try {
                            super.onClick(widget);
                        } catch (RuntimeException e) {
                            Log.w("RichText", "No app opens " + getURL(), e);
                        }
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        textView.setText(text);
    }

    private Drawable loadImage(final ImageHolder holder) {
        final ImageDrawable drawable = new ImageDrawable();
        final ImageFixCallback fix = config.fixCallback != null ? config.fixCallback : NO_FIX;
        fix.onInit(holder);
        final Drawable placeholder = config.errorImage == null ? null
                : config.errorImage.getDrawable(holder, config, textView);
        if (placeholder != null) {
            int[] size = fit(holder, placeholder.getIntrinsicWidth(), placeholder.getIntrinsicHeight());
            drawable.set(placeholder, size[0], size[1]);
        }
        fix.onLoading(holder);
        CustomTarget<Bitmap> target = new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                if (cleared) {
                    return;
                }
                loadFinished();
                ImageHolder.SizeHolder sizeHolder = new ImageHolder.SizeHolder(bitmap.getWidth(), bitmap.getHeight());
                fix.onSizeReady(holder, bitmap.getWidth(), bitmap.getHeight(), sizeHolder);
                int[] size = fit(holder, sizeHolder.getWidth(), sizeHolder.getHeight());
                fix.onImageReady(holder, size[0], size[1]);
                if (holder.getWidth() > 0 && holder.getHeight() > 0) {
                    size = new int[]{holder.getWidth(), holder.getHeight()};
                }
                drawable.set(new BitmapDrawable(textView.getResources(), bitmap), size[0], size[1]);
                textView.setText(textView.getText());
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (!cleared) {
                    loadFinished();
                    fix.onFailure(holder, new Exception("Image failed to load: " + holder.getSource()));
                }
            }

            @Override
            public void onLoadCleared(Drawable cleared) {
            }
        };
        try {
            pendingLoads++;
            targets.add(target);
            Glide.with(textView).asBitmap().load(holder.getSource()).into(target);
        } catch (IllegalArgumentException e) {
            pendingLoads--;
            // The screen is already gone; the placeholder stays.
        }
        return drawable;
    }

    /** The holder's size when set, else the given size shrunk to the text view's width if needed. */
    private int[] fit(ImageHolder holder, int width, int height) {
        if (holder.getWidth() > 0 && holder.getHeight() > 0) {
            return new int[]{holder.getWidth(), holder.getHeight()};
        }
        width = Math.max(width, 0);
        height = Math.max(height, 0);
        int max = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        if (max <= 0) {
            max = textView.getResources().getDisplayMetrics().widthPixels;
        }
        if ((holder.isAutoFix() || config.scaleType == ImageHolder.ScaleType.fit_center) && width > max) {
            height = (int) ((long) height * max / width);
            width = max;
        }
        return new int[]{width, height};
    }

    /** The drawable an ImageSpan holds; its picture and size change once the image has loaded. */
    private static final class ImageDrawable extends Drawable {

        private Drawable content;

        void set(Drawable drawable, int width, int height) {
            content = drawable;
            content.setBounds(0, 0, width, height);
            setBounds(0, 0, width, height);
        }

        @Override
        public void draw(Canvas canvas) {
            if (content != null) {
                content.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
