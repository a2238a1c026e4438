/*
 * Lists the factories attached to a product quotation. Each factory is given as a JsonObject whose
 * "info" member is parsed into a Factory at bind time and bound to the row layout. Depending on
 * showStatus and the item's "status", a button may open the quotation through the review listener.
 * Tapping the row's foreground opens the factory's details, and swiping reveals a delete area that
 * asks for confirmation before calling the delete listener. The three listeners are set after
 * construction, and the Context must be a BaseActivity for the confirm dialog to show.
 */
package vn.evnoro.admin.view.ordertab.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

import vn.evnoro.admin.R;
import vn.evnoro.admin.callback.OnCallbackConfirmDialog;
import vn.evnoro.admin.common.BaseActivity;
import vn.evnoro.admin.databinding.ItemFactoryQuotationProductBinding;
import vn.evnoro.admin.models.Factory;
import vn.evnoro.admin.models.Image;

public class FactoryProductAdapter extends RecyclerView.Adapter<FactoryProductAdapter.VH> {

    private Context mContext;
    private List<JsonObject> data;
    private OnViewDetailClickListener viewDetailClickListener;
    private OnReviewProductQuotationFromFactoryClickListener reviewProductQuotationFromFactoryClickListener;
    private OnDeleteFactoryClickListener onDeleteFactoryClickListener;
    /**
     * When false, every row hides its status button whatever the item's status.
     */
    private boolean showStatus;

    public FactoryProductAdapter(Context context, List<JsonObject> data, boolean showStatus) {
        mContext = context;
        this.data = data;
        this.showStatus = showStatus;
    }

    public void setViewDetailClickListener(OnViewDetailClickListener viewDetailClickListener) {
        this.viewDetailClickListener = viewDetailClickListener;
    }

    public void setReviewProductQuotationFromFactoryClickListener(OnReviewProductQuotationFromFactoryClickListener reviewProductQuotationFromFactoryClickListener) {
        this.reviewProductQuotationFromFactoryClickListener = reviewProductQuotationFromFactoryClickListener;
    }

    public void setOnDeleteFactoryClickListener(OnDeleteFactoryClickListener onDeleteFactoryClickListener) {
        this.onDeleteFactoryClickListener = onDeleteFactoryClickListener;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        return new VH(ItemFactoryQuotationProductBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.initialize(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Casts the context to BaseActivity to show its confirm dialog. Both answers close the swipe
     * row with animation. On yes, the delete listener, if set, gets the factory and the position
     * captured when the delete area was clicked.
     */
    private void showConfirmDelete(SwipeRevealLayout swipeRevealLayout, Factory factory, int position) {
        ((BaseActivity) mContext).showDialogConfirm(mContext, mContext.getString(R.string.msg_confirm_remove_factory_quotation), new OnCallbackConfirmDialog() {
            @Override
            public void onYes() {
                if (onDeleteFactoryClickListener != null)
                    onDeleteFactoryClickListener.onDelete(factory, position);
                swipeRevealLayout.close(true);
            }

            @Override
            public void onNo() {
                swipeRevealLayout.close(true);
            }
        });
    }

    public class VH extends RecyclerView.ViewHolder {
        private ItemFactoryQuotationProductBinding binding;
        public SwipeRevealLayout swipeLayout;

        public VH(ItemFactoryQuotationProductBinding binding) {
            super((binding.getRoot()));
            this.binding = binding;
            this.swipeLayout = binding.swipeLayout;
            this.swipeLayout.setDragEdge(SwipeRevealLayout.DRAG_EDGE_RIGHT);
            // Drag is unlocked here and again at each bind, before the item's status or
            // "disable_delete" may lock it.
            this.swipeLayout.setLockDrag(false);
        }

        public void initialize(JsonObject item) {
            // Each item needs a non-null "info" object, and Gson builds a new Factory from it on
            // every bind.
            JsonObject jsFactory = item.get("info").getAsJsonObject();
            Factory factory = new Gson().fromJson(jsFactory, Factory.class);
            binding.setItem(factory);
            // With no images an empty URL is loaded, which ends on the error placeholder and so
            // clears the picture of a recycled row.
            if (factory.getImages() != null && !factory.getImages().isEmpty()) {
                Glide.with(mContext).load(factory.getImages().get(0).getUrl()).placeholder(R.drawable.icon_placeholder).error(R.drawable.icon_placeholder).into(binding.imgFactory);
            } else {
                Glide.with(mContext).load("").placeholder(R.drawable.icon_placeholder).error(R.drawable.icon_placeholder).into(binding.imgFactory);
            }
            swipeLayout.setLockDrag(false);
            if (showStatus && item.has("status") && !item.get("status").isJsonNull()) {
                // Status is read as a string, so an integer JSON 5 matches "5" as well. "0" and
                // unknown values hide the button. "5" and "20" send the "biding" value and factory
                // id to the review listener. "25" only shows a label.
                switch (item.get("status").getAsString()) {
                    case "0":
                        binding.btnStatus.setVisibility(View.GONE);
                        break;
                    case "5":
                        binding.btnStatus.setVisibility(View.VISIBLE);
                        binding.btnStatus.setText(mContext.getString(R.string.action_view_quotation));
                        binding.btnStatus.setOnClickListener(view -> reviewProductQuotationFromFactoryClickListener.onClick(item.get("biding").getAsString(), factory.getId()));
                        binding.btnStatus.setClickable(true);
                        swipeLayout.setLockDrag(true);// khong cho slide delete
                        break;
                    case "20":
                        binding.btnStatus.setVisibility(View.VISIBLE);
                        binding.btnStatus.setText(mContext.getString(R.string.factory_cancel_quotation));
                        binding.btnStatus.setOnClickListener(view -> reviewProductQuotationFromFactoryClickListener.onClick(item.get("biding").getAsString(), factory.getId()));
                        // "20" keeps the unlock set above, so a cancelled quotation can still be
                        // swiped to delete unless "disable_delete" says otherwise.
                        break;
                    case "25":
                        binding.btnStatus.setVisibility(View.VISIBLE);
                        binding.btnStatus.setText(mContext.getString(R.string.factory_out_of_date_quotation));
                        // Status 25 has no action, so a listener left by an earlier item is dropped.
                        binding.btnStatus.setOnClickListener(null);
                        break;
                    default:
                        binding.btnStatus.setVisibility(View.GONE);
                }
            } else binding.btnStatus.setVisibility(View.GONE);
            // Listeners are set at every bind so they capture this item's Factory, not the one a
            // recycled row showed before.
            binding.viewForeground.setOnClickListener(view -> {
                if (viewDetailClickListener != null)
                    viewDetailClickListener.onItemClick(factory);
            });

            // The position is read when the delete area is clicked, not at bind time, so it
            // follows any moves made since the row was bound.
            binding.deleteLayout.setOnClickListener(view -> showConfirmDelete(swipeLayout, factory, getAdapterPosition()));

            // A true "disable_delete" also locks swiping; absent, null or false leaves the lock as
            // the status set it.
            if (item.has("disable_delete") && !item.get("disable_delete").isJsonNull() && item.get("disable_delete").getAsBoolean())
                swipeLayout.setLockDrag(true);
        }
    }

    public interface OnReviewProductQuotationFromFactoryClickListener {
        void onClick(String biddingId, String factoryId);
    }

    public interface OnViewDetailClickListener {
        void onItemClick(Factory factory);
    }

    public interface OnDeleteFactoryClickListener {
        void onDelete(Factory factory, int position);
    }
}
