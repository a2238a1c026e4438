/*
 * Holds app-wide constants; the private constructor prevents creating instances.
 */
package vn.evnoro.admin.common;

public final class Constant {
    public static final int REQUEST_CODE_FILTER = 1010;

    private Constant() {
    }
}
