// Stand-in for the Umeng share SDK's WeChat callback screen (com.umeng.socialize), written for this app's JVM/Robolectric build; not the library.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The screen WeChat returns to after a share or login. No WeChat here: it keeps the intent it
 * was opened with and closes.
 */
public class WXCallbackActivity extends Activity {
    /** The last intent a callback screen received, for tests to inspect. */
    public static volatile Intent lastCallbackIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lastCallbackIntent = getIntent();
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        lastCallbackIntent = intent;
        finish();
    }
}
