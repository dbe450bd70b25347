// Stands in for AgentWeb 4.x (com.just.agentweb), which no registry serves: calls functions of the
// page's JavaScript. (The spelling is the library's.)
package com.just.agentweb;

import android.os.Build;
import android.webkit.WebView;

public class JsAccessEntrace {

    private final WebView webView;

    JsAccessEntrace(WebView webView) {
        this.webView = webView;
    }

    /** Runs {@code method('arg1','arg2',...)} in the page; each argument is a JavaScript string. */
    public void quickCallJs(String method, String... params) {
        StringBuilder js = new StringBuilder(method).append('(');
        if (params != null) {
            for (int i = 0; i < params.length; i++) {
                if (i > 0) {
                    js.append(',');
                }
                js.append(quote(params[i]));
            }
        }
        js.append(')');
        if (Build.VERSION.SDK_INT >= 19) {
            webView.evaluateJavascript(js.toString(), null);
        } else {
            webView.loadUrl("javascript:" + js);
        }
    }

    private static String quote(String value) {
        if (value == null) {
            return "null";
        }
        StringBuilder out = new StringBuilder("'");
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\'':
                case '\\':
                    out.append('\\').append(c);
                    break;
                case '\n':
                    out.append("\\n");
                    break;
                case '\r':
                    out.append("\\r");
                    break;
                case '\u2028':
                    out.append("\\u2028");
                    break;
                case '\u2029':
                    out.append("\\u2029");
                    break;
                default:
                    out.append(c);
            }
        }
        return out.append('\'').toString();
    }
}
