/*
 * Shows a paged list of orders with endless scrolling. A null entry in the list renders as a
 * loading row with a spinning progress bar, and every other entry shows the product's name, order
 * status, formatted order code and first image. The constructor attaches a scroll listener that
 * asks the OnLoadMoreListener for more near the end and then sets isLoading. That flag blocks
 * further requests until setLoaded is called, so callers must call setLoaded once each page has
 * arrived. Row clicks report the adapter position to ProductOrderClick.
 */
package vn.evnoro.admin.view.ordertab.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import vn.evnoro.admin.R;
import vn.evnoro.admin.callback.OnLoadMoreListener;
import vn.evnoro.admin.databinding.LayoutItemProductBinding;
import vn.evnoro.admin.models.Image;
import vn.evnoro.admin.models.Order;

public class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<Order> mProductOrders;
    private ProductOrderClick mProductOrderClick;
    private int lastVisibleItem, totalItemCount;
    private boolean isLoading;
    private int visibleThreshold = 5;
    private OnLoadMoreListener mOnLoadMoreListener;
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;

    public OrderAdapter(List<Order> productOrders, Context context, RecyclerView recyclerView, ProductOrderClick mProductOrderClick) {
        mProductOrders = productOrders;
        mContext = context;
        this.mProductOrderClick = mProductOrderClick;
        // The RecyclerView must already have a LinearLayoutManager, or this cast fails. It is read
        // once and reused by the listener.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls are checked. A request fires when the total is at most
                // five past the last visible item. With 20 items and item 15 last visible, 20 <=
                // 15 + 5, so more are asked for; with item 14 last visible it waits.
                if (dy > 0) {
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        if (mOnLoadMoreListener != null) {
                            mOnLoadMoreListener.onLoadMore();
                        }
                        // isLoading is set even with no listener, so no request goes out until
                        // setLoaded clears it.
                        isLoading = true;
                    }
                }
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }

    public void setLoaded() {
        isLoading = false;
    }

    /**
     * Returns true while a load is in progress.
     */
    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == VIEW_TYPE_ITEM) {
            LayoutItemProductBinding itemProductBinding = LayoutItemProductBinding.inflate(LayoutInflater.from(mContext),
                    parent, false);
            viewHolder = new ProductOrderHolder(itemProductBinding);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View itemLoadMore = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_loadmore, parent, false);
            viewHolder = new LoadingHolder(itemLoadMore);
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is the marker for the loading row.
        return mProductOrders.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProductOrderHolder) {
            ProductOrderHolder productOrderHolder = (ProductOrderHolder) holder;
            // Reads the order at the holder's current adapter position instead of the position
            // argument.
            Order order = mProductOrders.get(holder.getAdapterPosition());
            productOrderHolder.name.setText(order.getProductName());
            productOrderHolder.status.setText(order.getOrderStatusValue(mContext));
            productOrderHolder.code.setText(String.format(mContext.getString(R.string.order_code), order.getOrderCode()));
            // Orders without images load an empty URL, which ends on the error placeholder and
            // clears the image of a recycled row.
            String url = order.getProductImages() != null && order.getProductImages().size() > 0 ? order.getProductImages().get(0).getUrl() : "";
            Glide.with(mContext)
                    .load(url)
                    .placeholder(R.drawable.icon_placeholder)
                    .error(R.drawable.icon_placeholder)
                    .into(productOrderHolder.image);
        } else if (holder instanceof LoadingHolder) {
            LoadingHolder loadingHolder = (LoadingHolder) holder;
            loadingHolder.progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        return mProductOrders == null ? 0 : mProductOrders.size();
    }

    public class ProductOrderHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView status, code;
        private ImageView image;

        ProductOrderHolder(LayoutItemProductBinding binding) {
            super(binding.getRoot());
            this.name = binding.text1;
            this.code = binding.text2;
            this.image = binding.img;
            this.status = binding.text3;
            // The background is set once, when the holder is made, because it is the same for
            // every order.
            status.setBackgroundResource(R.drawable.rounder_text_has_factory);
            itemView.setOnClickListener(view -> {
                mProductOrderClick.onProductOrderClick(getAdapterPosition());
            });
        }
    }

    public class LoadingHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;

        LoadingHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progress_bar_loadmore);
        }
    }

    public interface ProductOrderClick {
        void onProductOrderClick(int position);
    }
}
