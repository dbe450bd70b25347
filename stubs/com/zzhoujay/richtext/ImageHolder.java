// Stands in for RichText 3.x (com.zzhoujay.richtext): one image of the rendered text and the size it is shown at.
package com.zzhoujay.richtext;

import java.util.Locale;

public class ImageHolder {

    public enum ScaleType {
        /** Images wider than the text view are shrunk to its width. */
        fit_center
    }

    public static class SizeHolder {

        private int width;
        private int height;

        SizeHolder(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public void setSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    private final String source;
    private int width;
    private int height;
    private boolean autoFix;

    ImageHolder(String source, boolean autoFix) {
        this.source = source;
        this.autoFix = autoFix;
    }

    String getSource() {
        return source;
    }

    /** The width set for the image, 0 while none is set. */
    public int getWidth() {
        return width;
    }

    /** The height set for the image, 0 while none is set. */
    public int getHeight() {
        return height;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public boolean isGif() {
        String s = source == null ? "" : source.toLowerCase(Locale.US);
        return s.endsWith(".gif") || s.contains(".gif?") || s.startsWith("data:image/gif");
    }

    /** When true, an image wider than the text view is shrunk to its width. */
    public void setAutoFix(boolean autoFix) {
        this.autoFix = autoFix;
    }

    boolean isAutoFix() {
        return autoFix;
    }
}
