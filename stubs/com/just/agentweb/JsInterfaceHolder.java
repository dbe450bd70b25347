// Stands in for AgentWeb 4.x (com.just.agentweb), which no registry serves: adds Java objects that
// the page's JavaScript can call.
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.webkit.WebView;

public class JsInterfaceHolder {

    private final WebView webView;

    JsInterfaceHolder(WebView webView) {
        this.webView = webView;
    }

    /** The object's @JavascriptInterface methods become window.{name}.method(...) in the page. */
    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public JsInterfaceHolder addJavaObject(String name, Object object) {
        webView.addJavascriptInterface(object, name);
        return this;
    }
}
