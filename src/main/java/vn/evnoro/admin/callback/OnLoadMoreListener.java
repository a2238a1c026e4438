/*
 * Single no-argument callback used to request more items to load.
 */
package vn.evnoro.admin.callback;

public interface OnLoadMoreListener {
    void onLoadMore();
}
