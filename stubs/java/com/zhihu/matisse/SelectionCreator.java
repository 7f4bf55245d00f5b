// Stand-in for Matisse (com.zhihu.matisse), written for this app's JVM/Robolectric build; not the library.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.ArrayList;
import java.util.Set;

/**
 * Picker options. The stand-in picker uses the mime types, maxSelectable and orientation; the
 * display options (countable, capture, preview, thumbnail scale, engine...) are only kept.
 */
public final class SelectionCreator {
    private final Matisse matisse;
    private final Set<MimeType> mimeTypes;
    private int maxSelectable = 1;
    private int orientation = -1;
    boolean countable;
    boolean capture;
    CaptureStrategy captureStrategy;
    boolean showSingleMediaType;
    boolean originalEnable;
    float thumbnailScale = 0.5f;
    ImageEngine imageEngine;
    boolean showPreview = true;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        this.mimeTypes = mimeTypes;
    }

    public SelectionCreator countable(boolean countable) {
        this.countable = countable;
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        capture = enable;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy strategy) {
        captureStrategy = strategy;
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        if (maxSelectable < 1) {
            throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
        }
        this.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        this.showSingleMediaType = showSingleMediaType;
        return this;
    }

    public SelectionCreator originalEnable(boolean enable) {
        originalEnable = enable;
        return this;
    }

    /**
     * Any scale is kept here; Matisse throws IllegalArgumentException unless the scale is above 0
     * and at most 1.
     */
    public SelectionCreator thumbnailScale(float scale) {
        thumbnailScale = scale;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine engine) {
        imageEngine = engine;
        return this;
    }

    public SelectionCreator showPreview(boolean showPreview) {
        this.showPreview = showPreview;
        return this;
    }

    /** Starts the stand-in picker; its result comes back to the activity's onActivityResult. */
    public void forResult(int requestCode) {
        Activity activity = matisse.getActivity();
        ArrayList<String> extensions = new ArrayList<>();
        for (MimeType type : mimeTypes) {
            extensions.addAll(type.extensions());
        }
        Intent intent = new Intent(activity, MatisseActivity.class)
                .putExtra(MatisseActivity.EXTRA_MAX_SELECTABLE, maxSelectable)
                .putExtra(MatisseActivity.EXTRA_ORIENTATION, orientation)
                .putStringArrayListExtra(MatisseActivity.EXTRA_EXTENSIONS, extensions);
        activity.startActivityForResult(intent, requestCode);
    }
}
