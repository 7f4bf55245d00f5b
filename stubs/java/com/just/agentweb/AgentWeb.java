// Stand-in for AgentWeb (com.just.agentweb), written for this app's JVM/Robolectric build; not the library.
package com.just.agentweb;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * A real android.webkit.WebView placed in a parent the caller gives, built with
 * {@code with(activity).setAgentWebParent(parent, params).closeIndicator().setSecurityType(..)
 * .createAgentWeb().ready().go(url)}.
 */
public class AgentWeb {
    /** STRICT_CHECK refuses JS interface objects that have no @JavascriptInterface method. */
    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    private final WebCreator webCreator;
    private final JsInterfaceHolder jsInterfaceHolder;
    private final WebLifeCycle webLifeCycle;

    AgentWeb(CommonBuilder builder) {
        webCreator = new WebCreator(builder.activity, builder.parent, builder.layoutParams);
        jsInterfaceHolder = new JsInterfaceHolder(webCreator.getWebView(), builder.securityType);
        webLifeCycle = new WebLifeCycle(webCreator);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public WebCreator getWebCreator() {
        return webCreator;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return jsInterfaceHolder;
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    public static final class AgentBuilder {
        private final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            return new IndicatorBuilder(new CommonBuilder(activity, parent, layoutParams));
        }
    }

    public static final class IndicatorBuilder {
        private final CommonBuilder common;

        IndicatorBuilder(CommonBuilder common) {
            this.common = common;
        }

        /** No loading indicator: the stand-in never draws one. */
        public CommonBuilder closeIndicator() {
            return common;
        }

        /** The default indicator in the given colour: the stand-in draws none either. */
        public CommonBuilder useDefaultIndicator(int color) {
            return common;
        }
    }

    public static final class CommonBuilder {
        final Activity activity;
        final ViewGroup parent;
        final ViewGroup.LayoutParams layoutParams;
        SecurityType securityType = SecurityType.DEFAULT_CHECK;

        CommonBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.activity = activity;
            this.parent = parent;
            this.layoutParams = layoutParams;
        }

        public CommonBuilder setSecurityType(SecurityType type) {
            securityType = type;
            return this;
        }

        /** Creates the WebView and adds it (inside its own layout) to the parent. */
        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }
}
