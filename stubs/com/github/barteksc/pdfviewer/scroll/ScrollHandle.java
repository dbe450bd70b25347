// Stands in for AndroidPdfViewer 2.8.x (com.github.barteksc.pdfviewer), which no registry serves.
// Only the type: the app passes null to Configurator.scrollHandle.
package com.github.barteksc.pdfviewer.scroll;

public interface ScrollHandle {
}
