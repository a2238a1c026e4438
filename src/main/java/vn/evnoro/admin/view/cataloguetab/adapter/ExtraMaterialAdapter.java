/*
 * Lists a product's extra materials, one formatted text line per entry, in the shared item layout.
 * Each line combines a 1-based row number with the material's name, its amount and its unit, all
 * taken from a string resource.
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
import vn.evnoro.admin.models.ProductExtraMaterial;

public class ExtraMaterialAdapter extends RecyclerView.Adapter<ExtraMaterialAdapter.VH> {
    private Context mContext;
    /**
     * The list is read directly for size and items, so it must be non-null.
     */
    private List<ProductExtraMaterial> data;

    public ExtraMaterialAdapter(Context mContext, List<ProductExtraMaterial> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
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

        public void initialize(ProductExtraMaterial extraMaterial) {
            // The row number is the adapter position plus one, so the first entry shows 1 and the
            // third shows 3. The number and the amount are turned into strings by concatenating
            // them with "" before they reach the format string.
            binding.text.setText(String.format(mContext.getString(R.string.extra_material_name), (getAdapterPosition() + 1) + "",
                    extraMaterial.getMaterial().getName(), extraMaterial.getAmount() + "", extraMaterial.getMaterial().getUnit()));
        }
    }
}
