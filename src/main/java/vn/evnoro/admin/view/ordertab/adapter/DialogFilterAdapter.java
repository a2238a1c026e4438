/*
 * Shows a list of Filter items in a dialog, each row with its name and a chosen or unchosen icon
 * taken from the filter's status. Clicks are not handled here: each row reports its adapter
 * position to the ClickDialogFilter given at construction, which decides what to change and when
 * to refresh.
 */
package vn.evnoro.admin.view.ordertab.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import vn.evnoro.admin.R;
import vn.evnoro.admin.models.Filter;

public class DialogFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Filter> mFilters;
    private Context context;
    private ClickDialogFilter mClickFilter;

    public DialogFilterAdapter(List<Filter> filters, Context context, ClickDialogFilter clickFilter) {
        mFilters = filters;
        this.context = context;
        mClickFilter = clickFilter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_filter_dialog, parent, false);
        return new FilterHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FilterHolder filterHolder = (FilterHolder) holder;
        Filter filter = mFilters.get(position);
        filterHolder.txtName.setText(filter.getName());
        // The icon is set on every bind, so a recycled row never keeps the icon of the item it
        // showed before.
        filterHolder.imgChoose.setBackgroundResource(filter.isStatus() ? R.drawable.ic_choose : R.drawable.ic_choose_no);
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty rather than failing.
        return mFilters == null ? 0 : mFilters.size();
    }

    private class FilterHolder extends RecyclerView.ViewHolder {
        private ImageView imgChoose;
        private TextView txtName;

        public FilterHolder(View itemView) {
            super(itemView);
            imgChoose = itemView.findViewById(R.id.img_filter_images);
            txtName = itemView.findViewById(R.id.txt_filter_name);
            // The listener is set once per holder and reads the position at click time, so it
            // stays right after the row is rebound to another item.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mClickFilter.onItemClickDialogFilter(getAdapterPosition());
                }
            });
        }
    }

    public interface ClickDialogFilter {
        void onItemClickDialogFilter(int position);
    }
}
