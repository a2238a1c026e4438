/*
 * Shows a multi-choice list of areas on the same row layout as the single-choice list, but with
 * "choose" icons driven by each area's isChecked flag. A tap hands the area's code and its
 * position to an OnItemClickListener, which decides what to change. The adapter holds the list
 * passed to its constructor and tolerates a null list as empty.
 */
package vn.evnoro.admin.view.profiletab.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import vn.evnoro.admin.R;
import vn.evnoro.admin.models.Area;

public class AreaMultiChoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Area> data = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener listener;

    /**
     * Takes the list first and the context second, in the opposite order to AreaAdapter's
     * constructor.
     */
    public AreaMultiChoiceAdapter(List<Area> data, Context mContext, OnItemClickListener listener) {
        this.data = data;
        this.mContext = mContext;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_choose_option, parent, false);
        return new OptionChooseHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates OptionChooseHolder.
        OptionChooseHolder optionChooseHolder = (OptionChooseHolder) holder;
        Area area = data.get(position);
        optionChooseHolder.txtName.setText(area.getName());
        // isChecked selects between the ic_choose and ic_choose_no drawables.
        optionChooseHolder.imgCheck.setBackgroundResource(area.isChecked() ? R.drawable.ic_choose : R.drawable.ic_choose_no);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return data == null ? 0 : data.size();
    }

    public class OptionChooseHolder extends RecyclerView.ViewHolder {
        private TextView txtName;
        private ImageView imgCheck;
        View viewLine;
        private LinearLayout linearChooseOption;

        /**
         * Row setup runs once per holder: the divider is hidden, the name is forced to capitals,
         * and the click listener is attached.
         */
        public OptionChooseHolder(View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txt_option_name);
            imgCheck = itemView.findViewById(R.id.img_option_images);
            viewLine = itemView.findViewById(R.id.view_option_line);
            linearChooseOption = itemView.findViewById(R.id.linear_choose_option);
            viewLine.setVisibility(View.GONE);
            txtName.setAllCaps(true);
            linearChooseOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //Statements when item clicked
                    // A row tapped while the list is being updated has no position; the tap is
                    // ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // The code and the position both come from the current adapter position, so
                    // they stay in step if rows have moved.
                    listener.onItemClicked(data.get(getAdapterPosition()).getCode(), getAdapterPosition());

                }
            });
        }
    }

    /**
     * Receives the tapped area's code together with its position in the list.
     */
    public interface OnItemClickListener {
        void onItemClicked(String code, int position);
    }
}
