// Stand-in for AgentWeb (com.just.agentweb), written for this app's JVM/Robolectric build; not the library.
package com.just.agentweb;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

/** Holds the WebView and the layout that wraps it inside the caller's parent. */
public class WebCreator {
    private final WebView webView;
    private final FrameLayout webParentLayout;

    WebCreator(Activity activity, ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links open in this WebView rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webParentLayout = new FrameLayout(activity);
        webParentLayout.addView(webView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (layoutParams != null) {
            parent.addView(webParentLayout, layoutParams);
        } else {
            parent.addView(webParentLayout);
        }
    }

    public WebView getWebView() {
        return webView;
    }

    public FrameLayout getWebParentLayout() {
        return webParentLayout;
    }
}
