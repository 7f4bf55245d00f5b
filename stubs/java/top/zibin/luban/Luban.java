// Stand-in for Luban image compression (top.zibin.luban), written for this app's JVM/Robolectric build; not the library.
package top.zibin.luban;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Image compressor: decodes each source with BitmapFactory (sampled down when large),
 * re-encodes it as JPEG at a lower quality into the target dir and reports the new file. A
 * source no larger than ignoreBy KB, one the filter rejects, or one the re-encoding would not
 * make smaller is handed back as it is. launch() reports onStart at once, works on a background
 * thread and reports onSuccess/onError on the main thread.
 */
public final class Luban {
    static final int QUALITY = 60;
    static final int MAX_SIDE = 1664;

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private final List<Uri> sources = new ArrayList<>();
        private int ignoreByKb = 100;
        private String targetDir;
        private CompressionPredicate filter;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder load(Uri uri) {
            sources.add(uri);
            return this;
        }

        public Builder load(String path) {
            return load(Uri.fromFile(new File(path)));
        }

        public Builder ignoreBy(int kb) {
            ignoreByKb = kb;
            return this;
        }

        public Builder setTargetDir(String dir) {
            targetDir = dir;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            filter = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            final OnCompressListener l = listener;
            final List<Uri> work = new ArrayList<>(sources);
            final Handler main = new Handler(Looper.getMainLooper());
            if (l != null) {
                l.onStart();
            }
            new Thread(() -> {
                for (Uri uri : work) {
                    try {
                        final File out = compress(uri);
                        if (l != null) {
                            main.post(() -> l.onSuccess(out));
                        }
                    } catch (final Throwable e) {
                        if (l != null) {
                            main.post(() -> l.onError(e));
                        }
                    }
                }
            }, "luban-compress").start();
        }

        private File compress(Uri uri) throws IOException {
            boolean isFile = uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme());
            String path = isFile ? uri.getPath() : uri.toString();
            byte[] bytes = read(uri, isFile);
            File dir = outputDir();

            if ((filter != null && !filter.apply(path)) || bytes.length <= ignoreByKb * 1024L) {
                return original(uri, isFile, bytes, dir);
            }

            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
            int sample = 1;
            int longSide = Math.max(bounds.outWidth, bounds.outHeight);
            while (longSide / sample > MAX_SIDE) {
                sample *= 2;
            }
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = sample;
            // No EXIF rotation here, unlike Luban, which turns a rotated JPEG upright before
            // re-encoding it.
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
            if (bitmap == null) {
                throw new IOException("cannot decode image " + uri);
            }
            File out = new File(dir, System.currentTimeMillis() + "" + (int) (Math.random() * 1000) + ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                // Always JPEG here; Luban writes PNG instead when focusAlpha is set.
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os)) {
                    throw new IOException("cannot encode JPEG for " + uri);
                }
            } finally {
                bitmap.recycle();
            }
            if (out.length() >= bytes.length) {
                // Re-encoding did not make it smaller: keep the original.
                out.delete();
                return original(uri, isFile, bytes, dir);
            }
            return out;
        }

        private File outputDir() throws IOException {
            File dir = targetDir != null ? new File(targetDir) : new File(context.getCacheDir(), "luban_disk_cache");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            return dir;
        }

        /** The source as a File: itself for a file Uri, else a copy of its bytes in dir. */
        private File original(Uri uri, boolean isFile, byte[] bytes, File dir) throws IOException {
            if (isFile) {
                return new File(uri.getPath());
            }
            String name = uri.getLastPathSegment();
            File copy = new File(dir, System.currentTimeMillis() + "_" + (name == null ? "image" : name.replace('/', '_')));
            try (OutputStream os = new FileOutputStream(copy)) {
                os.write(bytes);
            }
            return copy;
        }

        private byte[] read(Uri uri, boolean isFile) throws IOException {
            try (InputStream in = isFile ? new FileInputStream(uri.getPath())
                    : context.getContentResolver().openInputStream(uri)) {
                if (in == null) {
                    throw new IOException("cannot open " + uri);
                }
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] chunk = new byte[8192];
                int n;
                while ((n = in.read(chunk)) != -1) {
                    buf.write(chunk, 0, n);
                }
                return buf.toByteArray();
            }
        }
    }
}
