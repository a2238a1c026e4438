/*
 * Binds a caller-owned list of Factory objects to a RecyclerView, where a null entry marks a
 * loading footer rather than a factory. The constructor attaches a scroll listener that asks for
 * the next page on downward scrolls once the last visible position comes within five items of the
 * end. It then sets isLoading so later scrolls wait. The owner fetches the page, changes the
 * shared list and calls setLoaded to re-arm the trigger. Taps on factory rows are passed to
 * onItemClicked with the Factory at that position.
 */
package vn.evnoro.admin.view.factorytab.adapter;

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
import vn.evnoro.admin.callback.OnLoadMoreWithPageListener;
import vn.evnoro.admin.models.Factory;

public class FactoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context mContext;
    /**
     * Shared with the caller, who changes it and sends the notify calls; this adapter only reads
     * it.
     */
    private List<Factory> factoryList;

    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private OnLoadMoreWithPageListener mOnLoadMoreListener;
    private boolean isLoading;
    /**
     * Example: with 20 items and the last visible position 15, 20 <= 15 + 5 holds and a load
     * fires; at position 14 it does not.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;

    public OnItemClicked onItemClicked;

    /**
     * The recycler view must already have a LinearLayoutManager, because it is cast here and read
     * on every scroll.
     */
    public FactoryAdapter(Context context, List<Factory> items,RecyclerView recyclerView) {
        mContext = context;
        factoryList = items;

        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                .getLayoutManager();
        recyclerView
                .addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView,
                                           int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);

                        totalItemCount = linearLayoutManager.getItemCount();
                        lastVisibleItem = linearLayoutManager
                                .findLastVisibleItemPosition();

                        // Only downward scrolls count, so scrolling up near the end or a pass with
                        // dy of zero never triggers a load.
                        if (dy > 0) {
                            if (!isLoading
                                    && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                                if (mOnLoadMoreListener != null) {
                                    mOnLoadMoreListener.onLoadMore();
                                }
                                // Set even when no listener is attached, so nothing fires again
                                // until setLoaded is called.
                                isLoading = true;
                            }
                        }
                    }
                });
    }

    public void setOnLoadMoreListener(
            OnLoadMoreWithPageListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
    }

    public void setLoaded() {
        isLoading = false;
    }

    public boolean isLoading() {
        return isLoading;
    }

    /**
     * The view type comes from the entry itself: null gives the footer row, anything else a
     * factory row.
     */
    @Override
    public int getItemViewType(int position) {
        Factory factory = factoryList.get(position);
        return factory == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than the two that getItemViewType returns.
        RecyclerView.ViewHolder vh = null;
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_list_factory, parent, false);
            vh = new ListFactoryHolder(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_loadmore, parent, false);
            vh = new LoadingHolder(view);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ListFactoryHolder) {
            ListFactoryHolder listFactoryHolder = (ListFactoryHolder) holder;
            Factory item = factoryList.get(position);

            listFactoryHolder.txtFactoryAddress.setText(item.getAddress());
            listFactoryHolder.txtFactoryName.setText(item.getName());

            // With no images the URL stays empty; placeholder and error use the same icon, so such
            // rows show that icon.
            String urlImg = "";
            if(item.getImages() != null && !item.getImages().isEmpty()) {
                urlImg = item.getImages().get(0).getUrl();
            }

            Glide.with(mContext).load(urlImg)
                    .placeholder(R.drawable.icon_placeholder)
                    .error(R.drawable.icon_placeholder)
                    .into(listFactoryHolder.imgFactory);
        }else if (holder instanceof LoadingHolder){
            LoadingHolder loadingHolder = (LoadingHolder) holder;
            loadingHolder.progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return factoryList == null ? 0 : factoryList.size();
    }

    private class ListFactoryHolder extends RecyclerView.ViewHolder {
        private ImageView imgFactory;
        private TextView txtFactoryName, txtFactoryAddress;

        public ListFactoryHolder(View itemView) {
            super(itemView);

            imgFactory = itemView.findViewById(R.id.img_factory);
            txtFactoryName = itemView.findViewById(R.id.txt_factory_name);
            txtFactoryAddress = itemView.findViewById(R.id.txt_factory_address);

            itemView.setOnClickListener(v -> {
                // getAdapterPosition can be NO_POSITION during a pending layout or removal, so such
                // a tap is ignored.
                if(onItemClicked != null && getAdapterPosition() != RecyclerView.NO_POSITION){
                    onItemClicked.onClicked(factoryList.get(getAdapterPosition()));
                }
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

    public interface OnItemClicked{
        void onClicked(Factory factory);
    }
}
