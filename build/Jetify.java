import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Build step, what Gradle's Jetifier does: some served AARs (SmartRefreshLayout, uCrop,
 * RoundedImageView) still name the old support-library classes. This rewrites those names to their
 * androidx homes in every class file under the given folder.
 */
public class Jetify {
    static final Map<String, String> PREFIXES = Map.ofEntries(
        Map.entry("android/support/annotation/", "androidx/annotation/"),
        Map.entry("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"),
        Map.entry("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"),
        Map.entry("android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"),
        Map.entry("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"),
        Map.entry("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"),
        Map.entry("android/support/v4/view/", "androidx/core/view/"),
        Map.entry("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"),
        Map.entry("android/support/v7/app/", "androidx/appcompat/app/"),
        Map.entry("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"),
        Map.entry("android/support/v7/widget/Toolbar", "androidx/appcompat/widget/Toolbar"));

    /**
     * Returns the name with its longest matching key swapped for the mapped value, e.g.
     * "android/support/v4/view/ViewPager$1" becomes "androidx/viewpager/widget/ViewPager$1" and
     * not "androidx/core/view/ViewPager$1". A name that matches no key comes back unchanged.
     */
    static String map(String name) {
        String best = null;
        for (String prefix : PREFIXES.keySet()) {
            // Map.ofEntries has no fixed iteration order, so the longest match is compared
            // explicitly instead of taking the first hit.
            if (name.startsWith(prefix) && (best == null || prefix.length() > best.length())) best = prefix;
        }
        return best == null ? name : PREFIXES.get(best) + name.substring(best.length());
    }

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String internalName) {
                return Jetify.map(internalName);
            }
        };
        List<Path> classes;
        try (Stream<Path> files = Files.walk(Path.of(args[0]))) {
            // The list is collected and the walk stream closed before any file is rewritten.
            classes = files.filter(p -> p.toString().endsWith(".class")).toList();
        }
        for (Path file : classes) {
            ClassReader reader = new ClassReader(Files.readAllBytes(file));
            // Flag 0 means frames and max sizes are not recomputed, so no class hierarchy lookup
            // is needed.
            ClassWriter writer = new ClassWriter(0);
            reader.accept(new ClassRemapper(writer, remapper), 0);
            // Overwrites each class file in place.
            Files.write(file, writer.toByteArray());
        }
    }
}
