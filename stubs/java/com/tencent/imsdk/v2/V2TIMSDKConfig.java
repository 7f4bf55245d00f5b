// Stand-in for the Tencent IM SDK (com.tencent.imsdk), written for this app's JVM/Robolectric build from the app's calls; not the SDK.
package com.tencent.imsdk.v2;

/** Options for initSDK. Only the log level is kept; the stand-in writes no SDK log. */
public class V2TIMSDKConfig {
    public static final int V2TIM_LOG_DEBUG = 3;

    private int logLevel = V2TIM_LOG_DEBUG;

    public int getLogLevel() {
        return logLevel;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }
}
