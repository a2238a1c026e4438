/*
 * Shows each ProductQuotation as one line of text, reusing the extra-material item layout. The
 * line is built by formatting a string resource with the quotation's range bounds and discount.
 */
package vn.evnoro.admin.view.cataloguetab.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import vn.evnoro.admin.R;
import vn.evnoro.admin.databinding.LayoutItemExtraMaterialBinding;
import vn.evnoro.admin.models.ProductQuotation;

public class DiscountAdapter extends RecyclerView.Adapter<DiscountAdapter.VH> {
    private Context mContext;
    /**
     * The list is used as given and must not be null, since getItemCount reads its size directly.
     */
    private List<ProductQuotation> data;

    public DiscountAdapter(Context mContext, List<ProductQuotation> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated from the context given to the constructor, not from the parent's
        // context.
        LayoutInflater inflater = LayoutInflater.from(mContext);
        return new VH(LayoutItemExtraMaterialBinding.inflate(inflater, parent, false));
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

        private LayoutItemExtraMaterialBinding binding;

        public VH(LayoutItemExtraMaterialBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Each range must hold at least two values: index 0 fills the lower bound and index 1 the
         * upper bound, and a shorter list throws IndexOutOfBoundsException.
         */
        public void initialize(ProductQuotation item) {
            binding.text.setText(String.format(mContext.getString(R.string.text_discount_value), item.getRange().get(0),
                    item.getRange().get(1), item.getDiscount()));
        }
    }
}
