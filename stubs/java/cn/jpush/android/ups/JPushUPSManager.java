// Stand-in for the JPush SDK (cn.jpush.android), written for this app's JVM/Robolectric build from the app's calls; not the SDK.
package cn.jpush.android.ups;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

import cn.jpush.android.api.JPushInterface;

/** Registers the device for push. Any non-empty app key is accepted. */
public class JPushUPSManager {
    public static final int RETURN_CODE_SUCCESS = 0;
    public static final int RETURN_CODE_INVALID_APP_KEY = 1;

    private JPushUPSManager() {
    }

    /**
     * With a non-empty appKey: gives the device a registration id at once (kept across calls,
     * read with JPushInterface.getRegistrationID) and reports return code 0 to the callback on the
     * main thread. With an empty one: reports RETURN_CODE_INVALID_APP_KEY and gives no id.
     */
    public static void registerToken(Context context, String appKey, String appSecret, String extras,
                                     final UPSRegisterCallBack callBack) {
        final int code;
        if (appKey == null || appKey.isEmpty()) {
            code = RETURN_CODE_INVALID_APP_KEY;
        } else {
            if (JPushInterface.getRegistrationID(context).isEmpty()) {
                JPushInterface.setRegistrationID(UUID.randomUUID().toString().replace("-", ""));
            }
            code = RETURN_CODE_SUCCESS;
        }
        if (callBack != null) {
            new Handler(Looper.getMainLooper()).post(() -> callBack.onResult(new TokenResult(code)));
        }
    }
}
