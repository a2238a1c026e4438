package vn.evnoro.admin.callback;

/**
 * Load-more callback of FactoryAdapter; despite the name it takes no page argument.
 */
public interface OnLoadMoreWithPageListener {
    /**
     * Same shape as OnLoadMoreListener, but the two types are not interchangeable.
     */
    void onLoadMore();
}
