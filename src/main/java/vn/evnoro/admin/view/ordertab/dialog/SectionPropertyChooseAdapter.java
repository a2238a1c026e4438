/*
 * Lists Attribute options inside the chooser dialog and reports a tapped option to one listener;
 * each row receives its attribute and a visible flag through data binding.
 */
package vn.evnoro.admin.view.ordertab.dialog;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import vn.evnoro.admin.databinding.ItemSectionPropertyChooseBinding;
import vn.evnoro.admin.models.Attribute;

public class SectionPropertyChooseAdapter extends RecyclerView.Adapter<SectionPropertyChooseAdapter.VH> {

    private Context mContext;
    private List<Attribute> data;
    private OnItemClickListener listener;

    public SectionPropertyChooseAdapter(Context mContext, List<Attribute> data) {
        this.mContext = mContext;
        this.data = data;
    }

    public void setListener(OnItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        ItemSectionPropertyChooseBinding binding = ItemSectionPropertyChooseBinding.inflate(layoutInflater, parent, false);
        return new VH(binding);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        Attribute attribute = data.get(position);
        // The flag is false only for the last row; with 3 items, positions 0 and 1 get true and
        // position 2 gets false.
        boolean isVisible = position != data.size() - 1;
        holder.setup(attribute, isVisible);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    public class VH extends RecyclerView.ViewHolder {

        private ItemSectionPropertyChooseBinding binding;

        public VH(ItemSectionPropertyChooseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void setup(Attribute attribute, boolean isVisible) {
            binding.setItem(attribute);
            binding.setVisible(isVisible);

            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps before setListener is called are ignored.
                    if (listener != null) {
                        // Passes the attribute captured at bind time, so a recycled holder reports
                        // the option it currently shows.
                        listener.onClicked(attribute);
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onClicked(Attribute attribute);
    }

}
