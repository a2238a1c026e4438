/*
 * Shows a paged product list in a RecyclerView, where a null list entry is drawn as a loading row
 * and every other entry as a product card. The constructor attaches a scroll listener to the given
 * RecyclerView. When the user scrolls down near the end, it calls the load-more listener once and
 * sets isLoading, which blocks further requests until the owner calls setLoaded. The row kind is
 * chosen only by whether an entry is null, so the owner adds and removes the null loading entry
 * itself. Card taps report the adapter position to the QuotationWaitingClick callback.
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
import vn.evnoro.admin.common.Utils;
import vn.evnoro.admin.databinding.LayoutItemProductBinding;
import vn.evnoro.admin.models.Product;

public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Product> productList;
    private QuotationWaitingClick mQuotationClick;
    private Context mContext;
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private boolean isLoading;
    /**
     * Number of rows from the end at which the next page is requested.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    private OnLoadMoreListener mOnLoadMoreListener;

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.mOnLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Must be called once a page has been handled; until then the scroll listener never requests
     * another one.
     */
    public void setLoaded() {
        isLoading = false;
    }

    /**
     * Returns whether a load is in progress.
     */
    public boolean isLoading() {
        return isLoading;
    }

    public ProductAdapter(List<Product> productList, Context mContext, RecyclerView recyclerView, QuotationWaitingClick quotationWaittingClick) {
        this.productList = productList;
        this.mContext = mContext;
        mQuotationClick = quotationWaittingClick;
        // The RecyclerView must already have a LinearLayoutManager, otherwise this cast fails; it
        // is captured once and read on every scroll event.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Only downward scrolls (dy > 0) can trigger loading, so scrolling up near the end
                // requests nothing.
                if (dy > 0) {
                    // Example: with 20 items and a threshold of 5, last visible position 15 gives
                    // 20 <= 20 and triggers; position 14 gives 20 <= 19 and does not.
                    if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        if (mOnLoadMoreListener != null) {
                            mOnLoadMoreListener.onLoadMore();
                        }
                        // The flag is raised even when no listener is set, so no later scroll
                        // triggers until setLoaded is called.
                        isLoading = true;
                    }
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type other than the two declared ones, which getItemViewType
        // never returns.
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == VIEW_TYPE_ITEM) {
            viewHolder = new QuotationHolder(LayoutItemProductBinding.inflate(LayoutInflater.from(mContext), parent, false));
        } else if (viewType == VIEW_TYPE_LOADING) {
            viewHolder = new LoadingHolder(LayoutInflater.from(mContext).inflate(R.layout.item_loadmore, parent, false));
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // A null element marks the loading row; every non-null element is treated as a product.
        return productList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof QuotationHolder) {
            QuotationHolder quotationHolder = (QuotationHolder) viewHolder;
            Product product = productList.get(position);
            quotationHolder.txtProductName.setText(product.getProductName());
            // Status 1 and status 20 each select their own background; any other status leaves the
            // view's current background as it is.
            if (product.getProductStatus() == 1) {
                quotationHolder.btnProductStatus.setBackgroundResource(R.drawable.rounder_text_no_factory);
            } else if (product.getProductStatus() == 20) {
                quotationHolder.btnProductStatus.setBackgroundResource(R.drawable.rounder_text_has_factory);
            }
            quotationHolder.btnProductStatus.setText(product.getProductStatusValue(mContext));
            quotationHolder.txtProductRecivedTime.setText(Utils.convertTime(product.getProductReceiveTime()));
            String imageUrl = "";

            // Only the first image is shown; the null and size checks keep a product without
            // images from throwing here.
            if (product.getProductImages() != null && product.getProductImages().size() > 0) {
                imageUrl = product
                        .getProductImages()
                        .get(0)
                        .getUrl();
            }
            // The placeholder shows while the image loads and also stays in place when loading
            // fails.
            Glide.with(mContext)
                    .load(imageUrl)
                    .placeholder(R.drawable.icon_placeholder)
                    .error(R.drawable.icon_placeholder)
                    .into(quotationHolder.imgProductImages);

        } else if (viewHolder instanceof LoadingHolder) {
            LoadingHolder loadingHolder = (LoadingHolder) viewHolder;
            loadingHolder.progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return productList == null ? 0 : productList.size();
    }

    public class QuotationHolder extends RecyclerView.ViewHolder {
        private TextView txtProductName, txtProductRecivedTime, btnProductStatus;
        private ImageView imgProductImages;


        public QuotationHolder(LayoutItemProductBinding itemProductBinding) {
            super(itemProductBinding.getRoot());
            txtProductName = itemProductBinding.text1;
            txtProductRecivedTime = itemProductBinding.text2;
            imgProductImages = itemProductBinding.img;
            btnProductStatus = itemProductBinding.text3;
            // The position is read at click time, not bind time, so it stays correct after rows
            // above this one are inserted or removed.
            itemView.setOnClickListener(view -> mQuotationClick.onQuotationClick(getAdapterPosition()));
        }
    }

    public class LoadingHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;

        public LoadingHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progress_bar_loadmore);
        }
    }

    public interface QuotationWaitingClick {
        void onQuotationClick(int positon);
    }
}
