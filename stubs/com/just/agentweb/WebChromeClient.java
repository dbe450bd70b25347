// Stands in for AgentWeb 4.x (com.just.agentweb), which no registry serves: the WebChromeClient type
// that AgentWeb's builder takes. It also moves AgentWeb's progress bar.
package com.just.agentweb;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

public class WebChromeClient extends android.webkit.WebChromeClient {

    ProgressBar indicator;

    /** Subclasses that override this call super to keep the progress bar moving. */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (indicator != null) {
            indicator.setProgress(newProgress);
            indicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
        }
    }
}
