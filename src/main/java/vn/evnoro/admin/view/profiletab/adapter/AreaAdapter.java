/*
 * Shows a single-choice list of areas, with each row displaying the area name in capitals and a
 * check icon that reflects the area's isChecked flag. A tap on a row reports only the adapter
 * position through OnCallbackRecyclerView. The adapter keeps the list reference given to its
 * constructor, so changes to that list appear on the next bind.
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
import vn.evnoro.admin.callback.OnCallbackRecyclerView;
import vn.evnoro.admin.models.Area;

public class AreaAdapter extends RecyclerView.Adapter<AreaAdapter.VH> {

    /**
     * The empty list is replaced by the constructor's argument.
     */
    private List<Area> data = new ArrayList<>();
    private Context mContext;
    private OnCallbackRecyclerView callbackRecyclerView;

    public AreaAdapter(Context mContext, List<Area> data, OnCallbackRecyclerView callbackRecyclerView) {
        this.mContext = mContext;
        this.data = data;
        this.callbackRecyclerView = callbackRecyclerView;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_choose_option, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.init(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class VH extends RecyclerView.ViewHolder {

        private TextView txtName;
        private ImageView imgCheck;
        View viewLine;
        private LinearLayout linearChooseOption;
        /**
         * Each holder hides the divider, forces capitals and sets its click listener once, so
         * binding does not add listeners.
         */
        public VH(View itemView) {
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
                    callbackRecyclerView.onCallbackRecycler(getAdapterPosition());
                }
            });
        }

        /**
         * isChecked selects between the ic_check and ic_check_no drawables.
         */
        public void init(Area area) {
            txtName.setText(area.getName());
            imgCheck.setBackgroundResource(area.isChecked() ? R.drawable.ic_check : R.drawable.ic_check_no);
        }
    }
}
