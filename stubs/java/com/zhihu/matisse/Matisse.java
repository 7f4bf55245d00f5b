// Stand-in for Matisse (com.zhihu.matisse), written for this app's JVM/Robolectric build; not the library.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Image picker entry. The stand-in picker ({@link com.zhihu.matisse.ui.MatisseActivity}) has no
 * gallery UI: it hands back the most recent image file(s) of {@link #pickFolder}, or of the
 * app's external pictures dir when that is null, and RESULT_CANCELED when there is none.
 */
public final class Matisse {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    /** Folder the stand-in picker takes images from; null means getExternalFilesDir(PICTURES). */
    public static volatile File pickFolder;

    private final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(this, mimeTypes);
    }

    Activity getActivity() {
        return activity;
    }

    public static List<Uri> obtainResult(Intent data) {
        // Null data or a missing extra gives an empty list here; Matisse gives null for a missing
        // extra and fails on null data.
        List<Uri> uris = data == null ? null : data.getParcelableArrayListExtra(EXTRA_RESULT_SELECTION);
        return uris == null ? Collections.<Uri>emptyList() : uris;
    }

    public static List<String> obtainPathResult(Intent data) {
        ArrayList<String> paths = data == null ? null : data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
        return paths == null ? Collections.<String>emptyList() : paths;
    }
}
