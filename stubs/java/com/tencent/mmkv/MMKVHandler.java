// Stand-in for the MMKV library (com.tencent.mmkv), written for this app's JVM/Robolectric build; not the library.
package com.tencent.mmkv;

/** Callbacks for damaged store files and for log redirection. */
public interface MMKVHandler {
    /** The file's checksum does not match its content. */
    MMKVRecoverStrategic onMMKVCRCCheckFail(String mmapID);

    /** The file is too short to hold its header. */
    MMKVRecoverStrategic onMMKVFileLengthError(String mmapID);

    /** True to receive MMKV's log lines through {@link #mmkvLog} instead of android.util.Log. */
    boolean wantLogRedirecting();

    void mmkvLog(MMKVLogLevel level, String file, int line, String function, String message);
}
