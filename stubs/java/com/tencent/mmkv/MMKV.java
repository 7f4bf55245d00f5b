// Stand-in for the MMKV library (com.tencent.mmkv), written for this app's JVM/Robolectric build; not the library.
package com.tencent.mmkv;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.zip.CRC32;

/**
 * Key-value store. Each mmapID keeps its values in memory and writes them, after every change,
 * to its own file under {@code <filesDir>/mmkv}. The file is a CRC32 header line followed by
 * java.util.Properties text whose values carry a type prefix ("s:" for String, the only type used
 * so far).
 * Opening an ID after {@link #initialize} (a fresh start) reads its file back.
 */
public class MMKV {
    /**
     * Unlike MMKV, which memory-maps a binary file and keeps its CRC in a separate .crc file, this
     * stub writes text with the CRC in the first line.
     */
    private static final String HEADER = "crc32:";

    private static String sRootDir;
    private static MMKVHandler sHandler;
    private static MMKVContentChangeNotification sContentChangeNotify;
    private static final Map<String, MMKV> sInstances = new HashMap<>();

    private final String mmapID;
    private final File file;
    private final Properties values = new Properties();

    /** Sets the root to {@code <filesDir>/mmkv} and forgets opened stores, so the next open reads the disk. */
    public static String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IllegalStateException("cannot create MMKV root dir " + dir);
        }
        synchronized (MMKV.class) {
            sRootDir = dir.getAbsolutePath();
            sInstances.clear();
        }
        log(MMKVLogLevel.LevelInfo, "initialize", "root dir: " + sRootDir);
        return sRootDir;
    }

    public static synchronized void registerHandler(MMKVHandler handler) {
        sHandler = handler;
    }

    /**
     * Kept but never called here; MMKV calls it when another process changes a store.
     */
    public static synchronized void registerContentChangeNotify(MMKVContentChangeNotification notify) {
        sContentChangeNotify = notify;
    }

    /** The same ID gives the same instance until the next {@link #initialize}. */
    public static MMKV mmkvWithID(String mmapID) {
        synchronized (MMKV.class) {
            if (sRootDir == null) {
                throw new IllegalStateException("You should Call MMKV.initialize() first.");
            }
            MMKV kv = sInstances.get(mmapID);
            if (kv == null) {
                kv = new MMKV(mmapID, new File(sRootDir, fileName(mmapID)));
                sInstances.put(mmapID, kv);
            }
            return kv;
        }
    }

    private MMKV(String mmapID, File file) {
        this.mmapID = mmapID;
        this.file = file;
        load();
    }

    /** Stores value under key; a null value removes the key. */
    public boolean encode(String key, String value) {
        return value == null ? removeAndSave(key) : put(key, "s:" + value);
    }

    /** The String stored under key, or defaultValue when there is none (or it has another type). */
    public String decodeString(String key, String defaultValue) {
        String raw = get(key, "s:");
        return raw == null ? defaultValue : raw;
    }

    // ---- internals ----

    private synchronized boolean put(String key, String typed) {
        values.setProperty(key, typed);
        return save();
    }

    private synchronized boolean removeAndSave(String key) {
        if (values.remove(key) != null) {
            return save();
        }
        return true;
    }

    private synchronized String get(String key, String prefix) {
        String typed = values.getProperty(key);
        return typed != null && typed.startsWith(prefix) ? typed.substring(prefix.length()) : null;
    }

    private boolean save() {
        try {
            StringWriter body = new StringWriter();
            values.store(body, mmapID);
            byte[] bodyBytes = body.toString().getBytes(StandardCharsets.UTF_8);
            byte[] header = (HEADER + crcHex(bodyBytes) + "\n").getBytes(StandardCharsets.UTF_8);
            File tmp = new File(file.getPath() + ".tmp");
            byte[] all = new byte[header.length + bodyBytes.length];
            System.arraycopy(header, 0, all, 0, header.length);
            System.arraycopy(bodyBytes, 0, all, header.length, bodyBytes.length);
            Files.write(tmp.toPath(), all);
            Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            log(MMKVLogLevel.LevelError, "save", "cannot write [" + mmapID + "]: " + e);
            return false;
        }
    }

    private void load() {
        if (!file.isFile()) {
            return;
        }
        String text;
        try {
            text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            log(MMKVLogLevel.LevelError, "load", "cannot read [" + mmapID + "]: " + e);
            return;
        }
        int newline = text.indexOf('\n');
        String body;
        if (!text.startsWith(HEADER) || newline < 0) {
            log(MMKVLogLevel.LevelError, "load", "file length error [" + mmapID + "]");
            if (strategy(true) == MMKVRecoverStrategic.OnErrorDiscard) {
                return;
            }
            body = text;
        } else {
            body = text.substring(newline + 1);
            String expected = text.substring(HEADER.length(), newline).trim();
            if (!expected.equals(crcHex(body.getBytes(StandardCharsets.UTF_8)))) {
                log(MMKVLogLevel.LevelError, "load", "crc check fail [" + mmapID + "]");
                if (strategy(false) == MMKVRecoverStrategic.OnErrorDiscard) {
                    return;
                }
            }
        }
        try {
            values.load(new StringReader(body));
        } catch (IOException | IllegalArgumentException e) {
            // Keep whatever was read before the damaged part.
            log(MMKVLogLevel.LevelWarning, "load", "partly read [" + mmapID + "]: " + e);
        }
        log(MMKVLogLevel.LevelInfo, "load", "loaded [" + mmapID + "] with " + values.size() + " values");
    }

    private MMKVRecoverStrategic strategy(boolean lengthError) {
        MMKVHandler handler;
        synchronized (MMKV.class) {
            handler = sHandler;
        }
        if (handler == null) {
            return MMKVRecoverStrategic.OnErrorDiscard;
        }
        MMKVRecoverStrategic s = lengthError
                ? handler.onMMKVFileLengthError(mmapID)
                : handler.onMMKVCRCCheckFail(mmapID);
        return s == null ? MMKVRecoverStrategic.OnErrorDiscard : s;
    }

    private static String crcHex(byte[] bytes) {
        CRC32 crc = new CRC32();
        crc.update(bytes, 0, bytes.length);
        return Long.toHexString(crc.getValue());
    }

    private static String fileName(String mmapID) {
        try {
            return URLEncoder.encode(mmapID, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void log(MMKVLogLevel level, String function, String message) {
        MMKVHandler handler;
        synchronized (MMKV.class) {
            handler = sHandler;
        }
        if (handler != null && handler.wantLogRedirecting()) {
            handler.mmkvLog(level, "MMKV.java", 0, function, message);
            return;
        }
        int priority = level == MMKVLogLevel.LevelError ? Log.ERROR
                : level == MMKVLogLevel.LevelWarning ? Log.WARN : Log.INFO;
        Log.println(priority, "MMKV", message);
    }
}
