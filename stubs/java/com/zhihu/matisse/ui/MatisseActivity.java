// Stand-in for Matisse (com.zhihu.matisse), written for this app's JVM/Robolectric build; not the library.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in picker screen, no UI: picks the most recently modified image file(s) (by extension,
 * up to maxSelectable) in Matisse.pickFolder or the app's external pictures dir, returns them as
 * file Uris and paths with RESULT_OK, or RESULT_CANCELED when there is none, and closes.
 */
public class MatisseActivity extends Activity {
    public static final String EXTRA_MAX_SELECTABLE = "matisse_max_selectable";
    public static final String EXTRA_EXTENSIONS = "matisse_extensions";
    public static final String EXTRA_ORIENTATION = "matisse_orientation";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        int orientation = request.getIntExtra(EXTRA_ORIENTATION, -1);
        if (orientation != -1) {
            setRequestedOrientation(orientation);
        }
        int max = Math.max(1, request.getIntExtra(EXTRA_MAX_SELECTABLE, 1));
        List<String> extensions = request.getStringArrayListExtra(EXTRA_EXTENSIONS);

        File folder = Matisse.pickFolder;
        if (folder == null) {
            folder = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }
        File[] files = folder == null ? null : folder.listFiles();
        ArrayList<File> images = new ArrayList<>();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && file.length() > 0 && hasExtension(file, extensions)) {
                    images.add(file);
                }
            }
        }
        images.sort(Comparator.<File>comparingLong(File::lastModified).reversed()
                .thenComparing(File::getName));

        if (images.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            ArrayList<Uri> uris = new ArrayList<>();
            ArrayList<String> paths = new ArrayList<>();
            for (File file : images.subList(0, Math.min(max, images.size()))) {
                uris.add(Uri.fromFile(file));
                paths.add(file.getAbsolutePath());
            }
            Intent result = new Intent();
            result.putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, uris);
            result.putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths);
            setResult(RESULT_OK, result);
        }
        finish();
    }

    private static boolean hasExtension(File file, List<String> extensions) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return false;
        }
        String ext = name.substring(dot + 1).toLowerCase(Locale.ROOT);
        return extensions == null ? Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp").contains(ext)
                : extensions.contains(ext);
    }
}
