// Stands in for AndroidPdfViewer 2.8.x (com.github.barteksc.pdfviewer), which no registry serves.
package com.github.barteksc.pdfviewer.listener;

/** Told on the main thread that a document could not be loaded. */
public interface OnErrorListener {
    void onError(Throwable t);
}
