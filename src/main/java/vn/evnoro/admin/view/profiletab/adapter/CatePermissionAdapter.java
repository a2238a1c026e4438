/*
 * Shows categories (Specialize items) as a multi-choice list, where each row displays the category
 * name in capitals and a "choose" icon for its status flag. A tap reports only the row's adapter
 * position through OnCallbackRecyclerView. The status flag shown here is the same one that
 * PermissionActivity.setPermissionCate reads to decide which category ids go into the request. A
 * null list counts as empty.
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

import java.util.List;

import vn.evnoro.admin.R;
import vn.evnoro.admin.callback.OnCallbackRecyclerView;
import vn.evnoro.admin.models.Specialize;

public class CatePermissionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list, kept by reference; status changes made to it appear when the rows are
     * bound again.
     */
    private List<Specialize> specializeList;


    private Context mContext;
    private OnCallbackRecyclerView onCallbackRecyclerView;

    public CatePermissionAdapter(List<Specialize> specializes, Context mContext, OnCallbackRecyclerView onCallbackRecyclerView) {
        this.specializeList = specializes;
        this.mContext = mContext;
        this.onCallbackRecyclerView = onCallbackRecyclerView;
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
        Specialize specialize = specializeList.get(position);
        optionChooseHolder.txtName.setText(specialize.getName());
        // A true status shows ic_choose; outside update mode, these are the only categories that
        // setPermissionCate keeps.
        optionChooseHolder.imgCheck.setBackgroundResource(specialize.isStatus() ? R.drawable.ic_choose : R.drawable.ic_choose_no);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return specializeList == null ? 0 : specializeList.size();
    }

    public class OptionChooseHolder extends RecyclerView.ViewHolder {
        private TextView txtName;
        private ImageView imgCheck;
        View viewLine;
        private LinearLayout linearChooseOption;

        /**
         * Holder setup runs once: the divider is hidden, the name is forced to capitals, and the
         * click listener is attached.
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
                    onCallbackRecyclerView.onCallbackRecycler(getAdapterPosition());

                }
            });
        }
    }
}
