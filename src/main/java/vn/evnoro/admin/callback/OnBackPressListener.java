package vn.evnoro.admin.callback;

/**
 * Back handling for fragments; returns true when the press was consumed.
 */
public interface OnBackPressListener {
    /**
     * Called on the fragment; false means the press is still unhandled.
     */
    boolean onBackPressed();
}
