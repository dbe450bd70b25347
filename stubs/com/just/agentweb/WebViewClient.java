// Stands in for AgentWeb 4.x (com.just.agentweb), which no registry serves: the WebViewClient type
// that AgentWeb's builder takes. Behaves as android.webkit's.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
