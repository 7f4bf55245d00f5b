// Stand-in for Luban image compression (top.zibin.luban), written for this app's JVM/Robolectric build; not the library.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
