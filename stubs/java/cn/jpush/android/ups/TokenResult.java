// Stand-in for the JPush SDK (cn.jpush.android), written for this app's JVM/Robolectric build from the app's calls; not the SDK.
package cn.jpush.android.ups;

/** Result of JPushUPSManager.registerToken. */
public class TokenResult {
    private final int returnCode;

    TokenResult(int returnCode) {
        this.returnCode = returnCode;
    }

    /** 0 on success; JPushUPSManager.RETURN_CODE_INVALID_APP_KEY for an empty app key. */
    public int getReturnCode() {
        return returnCode;
    }
}
