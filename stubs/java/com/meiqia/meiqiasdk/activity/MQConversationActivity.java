// Stand-in for the Meiqia customer chat SDK (com.meiqia.meiqiasdk), written for this app's JVM/Robolectric build; not the library.
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.io.Serializable;
import java.util.Map;

/**
 * Stand-in chat screen: no chat service here, it shows in one TextView who the chat is for
 * (customizedId, and the name and avatar from the client info).
 */
public class MQConversationActivity extends Activity {
    public static final String CUSTOMIZED_ID = "customizedId";
    public static final String CLIENT_INFO = "clientInfo";

    private TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String customizedId = getIntent().getStringExtra(CUSTOMIZED_ID);
        Serializable info = getIntent().getSerializableExtra(CLIENT_INFO);
        Object name = null;
        Object avatar = null;
        if (info instanceof Map) {
            name = ((Map<?, ?>) info).get("name");
            avatar = ((Map<?, ?>) info).get("avatar");
        }
        textView = new TextView(this);
        textView.setText("customizedId: " + (customizedId == null ? "" : customizedId)
                + "\nname: " + (name == null ? "" : name)
                + "\navatar: " + (avatar == null ? "" : avatar));
        setContentView(textView);
    }

    public TextView getTextView() {
        return textView;
    }
}
