// Stands in for AndroidPdfViewer 2.8.x (com.github.barteksc.pdfviewer), which no registry serves
// (it renders through the native pdfium library). A plain stand-in for the renderer: it reads the
// file to count its pages and reports the load like the library does, but draws only a white page.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public class PDFView extends View {

    /** A page object's type entry: "/Type /Page" not followed by more name characters ("/Pages"). */
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![^\\s/<>\\[\\]()%{}])");

    /** A compressed object stream, whose objects (pages among them) are only seen once inflated. */
    private static final Pattern OBJECT_STREAM = Pattern.compile("/Type\\s*/ObjStm(?![^\\s/<>\\[\\]()%{}])");

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private boolean loaded;

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (loaded) {
            canvas.drawColor(Color.WHITE);
        }
    }

    /** Counts the pages of the PDF in the file; throws if it can't be read or is not a PDF. */
    static int countPages(File file) throws IOException {
        byte[] bytes = readAll(file);
        // ISO-8859-1 maps each byte to one char, so offsets in the text are offsets in the file.
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        int header = text.indexOf("%PDF-");
        if (header < 0 || header > 1024) {
            throw new IOException("File is not a PDF: " + file);
        }
        int pages = count(PAGE, text);
        Matcher objectStreams = OBJECT_STREAM.matcher(text);
        while (objectStreams.find()) {
            pages += count(PAGE, inflateNextStream(bytes, text, objectStreams.end()));
        }
        if (pages == 0) {
            throw new IOException("PDF has no pages: " + file);
        }
        return pages;
    }

    private static byte[] readAll(File file) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        }
        return out.toByteArray();
    }

    private static int count(Pattern pattern, String text) {
        int n = 0;
        Matcher m = pattern.matcher(text);
        while (m.find()) {
            n++;
        }
        return n;
    }

    /** The Flate-decoded text of the first stream after position from, or "" when there is none. */
    private static String inflateNextStream(byte[] bytes, String text, int from) {
        int keyword = text.indexOf("stream", from);
        if (keyword < 0) {
            return "";
        }
        int start = keyword + "stream".length();
        if (start < bytes.length && bytes[start] == '\r') {
            start++;
        }
        if (start < bytes.length && bytes[start] == '\n') {
            start++;
        }
        int end = text.indexOf("endstream", start);
        if (end < 0) {
            end = bytes.length;
        }
        Inflater inflater = new Inflater();
        inflater.setInput(bytes, start, end - start);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buf);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                out.write(buf, 0, n);
            }
        } catch (DataFormatException e) {
            // Not Flate data (another filter): its pages can't be seen.
        } finally {
            inflater.end();
        }
        return new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    /** Options for one document; load() reads it and reports on the main thread. */
    public class Configurator {

        private final File file;

        private OnLoadCompleteListener onLoadCompleteListener;

        private OnErrorListener onErrorListener;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            return this;
        }

        public Configurator onError(OnErrorListener onErrorListener) {
            this.onErrorListener = onErrorListener;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public Configurator password(String password) {
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            return this;
        }

        public Configurator enableAntialiasing(boolean antialiasing) {
            return this;
        }

        public Configurator spacing(int spacing) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        /** Reads the file on the calling thread; the listeners hear on the main thread. */
        public void load() {
            final OnLoadCompleteListener loadListener = onLoadCompleteListener;
            final OnErrorListener errorListener = onErrorListener;
            try {
                final int pages = countPages(file);
                mainHandler.post(() -> {
                    loaded = true;
                    invalidate();
                    if (loadListener != null) {
                        loadListener.loadComplete(pages);
                    }
                });
            } catch (IOException | RuntimeException e) {
                mainHandler.post(() -> {
                    loaded = false;
                    invalidate();
                    if (errorListener != null) {
                        errorListener.onError(e);
                    }
                });
            }
        }
    }
}
