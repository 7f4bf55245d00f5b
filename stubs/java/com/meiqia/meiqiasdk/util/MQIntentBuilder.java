// Stand-in for the Meiqia customer chat SDK (com.meiqia.meiqiasdk), written for this app's JVM/Robolectric build; not the library.
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;

import java.util.HashMap;

/** Builds the intent that opens the (stand-in) chat screen for one customer. */
public class MQIntentBuilder {
    private final Context context;
    private String customizedId;
    private HashMap<String, String> clientInfo;

    public MQIntentBuilder(Context context) {
        this.context = context;
    }

    public MQIntentBuilder setCustomizedId(String customizedId) {
        this.customizedId = customizedId;
        return this;
    }

    public MQIntentBuilder setClientInfo(HashMap<String, String> clientInfo) {
        this.clientInfo = clientInfo == null ? null : new HashMap<>(clientInfo);
        return this;
    }

    public Intent build() {
        Intent intent = new Intent(context, MQConversationActivity.class);
        if (customizedId != null) {
            intent.putExtra(MQConversationActivity.CUSTOMIZED_ID, customizedId);
        }
        if (clientInfo != null) {
            intent.putExtra(MQConversationActivity.CLIENT_INFO, clientInfo);
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
