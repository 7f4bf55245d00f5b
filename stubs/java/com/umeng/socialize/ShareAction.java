// Stand-in for the Umeng share SDK (com.umeng.socialize), written for this app's JVM/Robolectric build; not the library.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Share request. Nothing is sent: {@link #open} stands for the user picking the first platform
 * of the display list on the board. It records the share in {@link #lastShared} and reports
 * onStart then onResult (success) to the callback.
 */
public class ShareAction {
    /** The last share made through {@link #open}, for tests to inspect. */
    public static volatile ShareAction lastShared;

    private final Activity activity;
    private List<SHARE_MEDIA> displayList = Collections.emptyList();
    private UMImage media;
    private UMShareListener callback;
    private ShareBoardConfig boardConfig;
    private SHARE_MEDIA platform;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        displayList = Collections.unmodifiableList(Arrays.asList(platforms.clone()));
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        media = image;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        callback = listener;
        return this;
    }

    public void open(ShareBoardConfig config) {
        boardConfig = config;
        if (displayList.isEmpty()) {
            if (callback != null) {
                callback.onError(null, new IllegalStateException("share board has no platform"));
            }
            return;
        }
        platform = displayList.get(0);
        lastShared = this;
        if (callback != null) {
            callback.onStart(platform);
            callback.onResult(platform);
        }
    }

    public Activity getActivity() {
        return activity;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public UMImage getMedia() {
        return media;
    }

    public List<SHARE_MEDIA> getDisplayList() {
        return displayList;
    }

    public ShareBoardConfig getBoardConfig() {
        return boardConfig;
    }
}
