/*
 * Shows products in a list that loads more as it scrolls. A null entry in the list becomes a
 * loading row with a spinner. A scroll listener, attached in the constructor, calls onLoadMore
 * when the user scrolls down near the end. It then blocks further calls until the caller calls
 * setLoaded. Tapping a product row reports its adapter position to the click listener.
 */
package vn.evnoro.admin.view.cataloguetab.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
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
import vn.evnoro.admin.common.Utils;
import vn.evnoro.admin.databinding.LayoutItemProductBinding;
import vn.evnoro.admin.models.Product;

public class ListCatalogueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Product> productList;
    private Context mContext;
    /**
     * getItemViewType returns only these two values, chosen by whether the entry is null.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;

    private OnItemClickListener mClickListener;

    // load more state
    private boolean isLoading;
    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * Loading starts once the last visible position is within this many rows of the end. For
     * example, with 20 items it fires when the last visible position reaches 15, since 20 <= 15 +
     * 5.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;

    public ListCatalogueAdapter(List<Product> productList, Context mContext, RecyclerView recyclerView, OnItemClickListener onItemClickListener) {
        this.productList = productList;
        this.mContext = mContext;
        this.mClickListener = onItemClickListener;
        // The RecyclerView must already have a LinearLayoutManager, because the cast happens here
        // once and the listener reuses it.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Only downward scrolls (dy > 0) can start a load, so scrolling back up never
                // triggers one.
                if (dy > 0) {
                    if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        if (mOnLoadMoreListener != null) {
                            mOnLoadMoreListener.onLoadMore();
                        }
                        // This is set even when no listener is registered, so no further loads
                        // fire until setLoaded is called.
                        isLoading = true;
                    }
                }
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }

    /**
     * The caller must call this after handling a load, or the scroll listener will never call
     * onLoadMore again.
     */
    public void setLoaded() {
        isLoading = false;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the two types from getItemViewType reach here, so one branch always assigns the
        // holder.
        RecyclerView.ViewHolder holder = null;
        if (viewType == VIEW_TYPE_ITEM) {
            holder = new CatalogueHolder(LayoutItemProductBinding.inflate(LayoutInflater.from(mContext), parent, false));
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_loadmore, parent, false);
            holder = new LoadingHolder(view);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Callers add a null entry to show the spinner row and must remove it before adding the
        // loaded products.
        return productList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CatalogueHolder) {
            CatalogueHolder catalogueHolder = (CatalogueHolder) holder;
            Product item = productList.get(position);

            catalogueHolder.txtProductName.setText(item.getProductName());
            catalogueHolder.btnProductStatus.setText(item.getCatalogueStatusValue(mContext));
            catalogueHolder.txtProductRecivedTime.setText(Utils.convertTime(item.getProductReceiveTime()));
            // An empty URL is used when there are no images, so Glide shows the error placeholder.
            String imageURL = ((item.getProductImages() != null && item.getProductImages().size() > 0) ? item.getProductImages().get(0).getUrl() : "");

            // The same icon serves as the placeholder while loading and as the image when loading
            // fails.
            Glide.with(mContext).load(imageURL).placeholder(R.drawable.icon_placeholder).error(R.drawable.icon_placeholder).into(catalogueHolder.imgProductImages);
        } else if (holder instanceof LoadingHolder) {
            LoadingHolder loadingHolder = (LoadingHolder) holder;
            loadingHolder.progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than throwing.
        return (productList == null) ? 0 : productList.size();
    }

    public class CatalogueHolder extends RecyclerView.ViewHolder {

        private TextView txtProductName, txtProductRecivedTime, btnProductStatus;
        private ImageView imgProductImages;

        public CatalogueHolder(LayoutItemProductBinding binding) {
            super(binding.getRoot());
            txtProductName = binding.text1;
            txtProductRecivedTime = binding.text2;
            imgProductImages = binding.img;
            btnProductStatus = binding.text3;
            // Every product row gets the same status background, set once when the holder is
            // created instead of on each bind.
            binding.text3.setBackgroundResource(R.drawable.rounder_text_has_factory);

            itemView.setOnClickListener(v -> {
                // The position is passed as given; RecyclerView returns NO_POSITION (-1) if the
                // row is being removed when it is tapped.
                ListCatalogueAdapter.this.mClickListener.onClicked(getAdapterPosition());
            });
        }
    }

    public class LoadingHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;

        public LoadingHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progress_bar_loadmore);

        }
    }

    /**
     * Implemented by the screen that owns the list, which maps the position back to its product.
     */
    public interface OnItemClickListener {
        void onClicked(int position);
    }
}
