/*
 * Hands a list row's position to whatever owns the list.
 */
package vn.evnoro.admin.callback;

public interface OnCallbackRecyclerView {
    void onCallbackRecycler(int position);
}
