// Stand-in for AgentWeb (com.just.agentweb), written for this app's JVM/Robolectric build; not the library.
package com.just.agentweb;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.lang.reflect.Method;

/** Adds Java objects to the page's JavaScript with WebView.addJavascriptInterface. */
public class JsInterfaceHolder {
    private final WebView webView;
    private final AgentWeb.SecurityType securityType;

    JsInterfaceHolder(WebView webView, AgentWeb.SecurityType securityType) {
        this.webView = webView;
        this.securityType = securityType;
    }

    /**
     * Under STRICT_CHECK an object with no public @JavascriptInterface method would expose
     * nothing, so it is refused with IllegalArgumentException.
     */
    public JsInterfaceHolder addJavaObject(String name, Object object) {
        if (securityType == AgentWeb.SecurityType.STRICT_CHECK && !hasJsMethod(object)) {
            throw new IllegalArgumentException(
                    "object for '" + name + "' has no @JavascriptInterface method");
        }
        webView.addJavascriptInterface(object, name);
        return this;
    }

    private static boolean hasJsMethod(Object object) {
        for (Method method : object.getClass().getMethods()) {
            if (method.isAnnotationPresent(JavascriptInterface.class)) {
                return true;
            }
        }
        return false;
    }
}
