// Stand-in for AgentWeb (com.just.agentweb), written for this app's JVM/Robolectric build; not the library.
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

/** Forwards the activity's pause, resume and destroy to the WebView. */
public class WebLifeCycle {
    private final WebCreator webCreator;
    private boolean destroyed;

    WebLifeCycle(WebCreator webCreator) {
        this.webCreator = webCreator;
    }

    /**
     * Timers keep running here; AgentWeb's own pause also calls pauseTimers.
     */
    public void onPause() {
        if (!destroyed) {
            webCreator.getWebView().onPause();
        }
    }

    public void onResume() {
        if (!destroyed) {
            webCreator.getWebView().onResume();
        }
    }

    /** Stops loading, takes the WebView out of the view tree and destroys it. */
    public void onDestroy() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        WebView webView = webCreator.getWebView();
        webView.stopLoading();
        ViewGroup layout = webCreator.getWebParentLayout();
        layout.removeView(webView);
        if (layout.getParent() instanceof ViewGroup) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
        webView.removeAllViews();
        webView.destroy();
    }
}
