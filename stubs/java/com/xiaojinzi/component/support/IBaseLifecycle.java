// Stand-in for the Component router (com.xiaojinzi.component), written for this app from its
// callers; it is not the Component library.
package com.xiaojinzi.component.support;

import android.app.Application;

/**
 * Create and destroy callbacks shared by every per-host module piece.
 */
public interface IBaseLifecycle {

    void onCreate(Application application);

    void onDestroy();
}
