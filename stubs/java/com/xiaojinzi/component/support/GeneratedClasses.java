// Stand-in for the Component router (com.xiaojinzi.component), written for this app from its
// callers; it is not the Component library.
package com.xiaojinzi.component.support;

/**
 * Finds the per-host generated classes by name, e.g. host "teacher" and name pattern
 * "com.xiaojinzi.component.impl.%sRouterGenerated" gives TeacherRouterGenerated.
 */
public final class GeneratedClasses {

    private GeneratedClasses() {
    }

    /** "teacher" becomes "Teacher". */
    public static String capitalize(String host) {
        if (host == null || host.isEmpty()) {
            throw new IllegalArgumentException("host must not be empty");
        }
        return Character.toUpperCase(host.charAt(0)) + host.substring(1);
    }

    /**
     * A new instance of the class named by the pattern with the capitalized host put in, or null
     * when no such class exists.
     */
    public static <T> T newInstanceOrNull(String namePattern, String host, Class<T> type) {
        String className = String.format(namePattern, capitalize(host));
        Class<?> clazz;
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            return null;
        }
        try {
            return type.cast(clazz.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + className, e);
        }
    }
}
