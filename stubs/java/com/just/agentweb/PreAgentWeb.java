// Stand-in for AgentWeb (com.just.agentweb), written for this app's JVM/Robolectric build; not the library.
package com.just.agentweb;

/** A created AgentWeb whose page is not loaded yet. */
public class PreAgentWeb {
    private final AgentWeb agentWeb;
    private boolean ready;

    PreAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    public PreAgentWeb ready() {
        ready = true;
        return this;
    }

    /** Loads url into the WebView; a null or empty url loads nothing. */
    public AgentWeb go(String url) {
        if (!ready) {
            ready();
        }
        if (url != null && !url.isEmpty()) {
            agentWeb.getWebCreator().getWebView().loadUrl(url);
        }
        return agentWeb;
    }
}
