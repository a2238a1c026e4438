/*
 * Callback pair for a yes/no confirmation, one method per button.
 */
package vn.evnoro.admin.callback;

public interface OnCallbackConfirmDialog {
    void onYes();

    void onNo();
}
