// Stand-in for the Component router (com.xiaojinzi.component), written for this app from its
// callers; it is not the Component library.
package com.xiaojinzi.component.impl;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.xiaojinzi.component.Component;

/**
 * One navigation: where it was started from (a Context or a Fragment), its Uri
 * ({@code <scheme>://<host>/<path>}, e.g. panda://assignments/square) and its extras.
 */
public final class RouterRequest {

    private final Context context;
    private final Fragment fragment;
    private final Uri uri;
    private final Bundle bundle;

    RouterRequest(Context context, Fragment fragment, Uri uri, Bundle bundle) {
        this.context = context;
        this.fragment = fragment;
        this.uri = uri;
        this.bundle = bundle;
    }

    public Uri getUri() {
        return uri;
    }

    /** The Context given to Router.with, or the Fragment's Context; may be null. */
    public Context getRawContext() {
        return fragment != null ? fragment.getContext() : context;
    }

    public Fragment getRawFragment() {
        return fragment;
    }

    /** The Activity behind the Context or Fragment, else the app's top Activity; may be null. */
    public Activity getRawOrTopActivity() {
        Activity activity = fragment != null ? fragment.getActivity() : findActivity(context);
        return activity != null ? activity : Component.getTopActivity();
    }

    /** The extras put on the navigation; they become the started Intent's extras. */
    public Bundle getBundle() {
        return bundle;
    }

    static Activity findActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == context) {
                return null;
            }
            context = base;
        }
        return null;
    }
}
