// Stand-in for Luban image compression (top.zibin.luban), written for this app's JVM/Robolectric build; not the library.
package top.zibin.luban;

/** Says whether the image at path should be compressed; false hands the original back. */
public interface CompressionPredicate {
    boolean apply(String path);
}
