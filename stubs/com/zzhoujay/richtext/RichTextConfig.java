// Stands in for RichText 3.x (com.zzhoujay.richtext): the options of one rendering and their builder.
package com.zzhoujay.richtext;

import android.widget.TextView;

import com.zzhoujay.richtext.callback.DrawableGetter;
import com.zzhoujay.richtext.callback.ImageFixCallback;
import com.zzhoujay.richtext.callback.OnImageClickListener;
import com.zzhoujay.richtext.callback.OnUrlClickListener;

public final class RichTextConfig {

    final String source;
    final boolean autoPlay;
    final boolean singleLoad;
    final boolean clickable;
    final boolean autoFix;
    final ImageHolder.ScaleType scaleType;
    final DrawableGetter errorImage;
    final ImageFixCallback fixCallback;
    final OnImageClickListener imageClickListener;
    final OnUrlClickListener urlClickListener;

    private RichTextConfig(RichTextConfigBuild build) {
        source = build.source;
        autoPlay = build.autoPlay;
        singleLoad = build.singleLoad;
        clickable = build.clickable;
        autoFix = build.autoFix;
        scaleType = build.scaleType;
        errorImage = build.errorImage;
        fixCallback = build.fixCallback;
        imageClickListener = build.imageClickListener;
        urlClickListener = build.urlClickListener;
    }

    public static final class RichTextConfigBuild {

        private final String source;
        private boolean autoPlay;
        private boolean singleLoad = true;
        private boolean clickable;
        private boolean autoFix = true;
        private ImageHolder.ScaleType scaleType;
        private DrawableGetter errorImage;
        private ImageFixCallback fixCallback;
        private OnImageClickListener imageClickListener;
        private OnUrlClickListener urlClickListener;

        RichTextConfigBuild(String source) {
            this.source = source;
        }

        /** Kept for the callers; GIFs are shown as their first frame. */
        public RichTextConfigBuild autoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }

        /** Kept for the callers; every image loads on its own anyway. */
        public RichTextConfigBuild singleLoad(boolean singleLoad) {
            this.singleLoad = singleLoad;
            return this;
        }

        /** Makes images and links react to taps. Setting an image or link listener does so as well. */
        public RichTextConfigBuild clickable(boolean clickable) {
            this.clickable = clickable;
            return this;
        }

        /** Default true: images wider than the text view are shrunk to its width. */
        public RichTextConfigBuild autoFix(boolean autoFix) {
            this.autoFix = autoFix;
            return this;
        }

        public RichTextConfigBuild scaleType(ImageHolder.ScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        /** The drawable shown while an image loads and when it fails. */
        public RichTextConfigBuild errorImage(DrawableGetter errorImage) {
            this.errorImage = errorImage;
            return this;
        }

        public RichTextConfigBuild fix(ImageFixCallback callback) {
            this.fixCallback = callback;
            return this;
        }

        public RichTextConfigBuild imageClick(OnImageClickListener listener) {
            this.imageClickListener = listener;
            return this;
        }

        public RichTextConfigBuild urlClick(OnUrlClickListener listener) {
            this.urlClickListener = listener;
            return this;
        }

        /** Renders the HTML into the text view; images appear as they load. */
        public RichText into(TextView textView) {
            return RichText.show(new RichTextConfig(this), textView);
        }
    }
}
