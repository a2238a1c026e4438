/*
 * Shows each product section as one bound row. Data-binding variables carry the section's
 * properties, its name, and formatted strings for quantity, time and size. All text is built from
 * string resources in initialize, and the layout renders it from those variables.
 */
package vn.evnoro.admin.view.cataloguetab.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import vn.evnoro.admin.R;
import vn.evnoro.admin.databinding.LayoutItemSectionProductBinding;
import vn.evnoro.admin.models.ProductSection;

public class SectionProductAdapter extends RecyclerView.Adapter<SectionProductAdapter.VH> {
    private Context mContext;
    /**
     * The list must be non-null, since its size and items are read directly.
     */
    private List<ProductSection> data;

    public SectionProductAdapter(Context mContext, List<ProductSection> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        return new VH(LayoutItemSectionProductBinding.inflate(layoutInflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.initialize(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class VH extends RecyclerView.ViewHolder {

        /**
         * A holder made with this constructor has no binding, so only the binding constructor
         * below works with initialize.
         */
        public VH(@NonNull View itemView) {
            super(itemView);
        }

        private LayoutItemSectionProductBinding binding;

        public VH(LayoutItemSectionProductBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private void initialize(ProductSection section) {
            // The whole properties object is also given to the layout so it can read other fields
            // itself.
            binding.setItem(section.getProductSectionProperties());
            binding.setName(section.getName());
            binding.setQuantity(String.format(mContext.getString(R.string.title_quantity), section.getCount()));
            // The time is concatenated into a string before formatting, so the resource receives
            // text rather than a number.
            binding.setTime(String.format(mContext.getString(R.string.title_take_time), "" + section.getTime()));
            // Width, height and length fill the resource in that order; the section's properties
            // and its size must both be non-null.
            binding.setSize(String.format(mContext.getString(R.string.text_size),
                    "" + section.getProductSectionProperties().getSize().getSizeWidth(),
                    "" + section.getProductSectionProperties().getSize().getSizeHeight(),
                    "" + section.getProductSectionProperties().getSize().getSizeLength())
            );
        }
    }
}
