// Stands in for AndroidPdfViewer 2.8.x (com.github.barteksc.pdfviewer), which no registry serves.
package com.github.barteksc.pdfviewer.listener;

/** Told on the main thread that a document has loaded, with its page count. */
public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
