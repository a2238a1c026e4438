/*
 * Shows a list of permissions on the shared option-row layout, where each row displays the
 * permission value in capitals and a check icon for its status flag. A tap reports only the row's
 * adapter position through OnCallbackRecyclerView. The list is held by reference, and a null list
 * counts as empty.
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
import vn.evnoro.admin.models.Permission;

public class PermissionChooseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list, kept by reference, so status changes made to it show on the next bind.
     */
    private List<Permission> permissionList;
    private Context mContext;
    private OnCallbackRecyclerView onCallbackRecyclerView;

    public PermissionChooseAdapter(List<Permission> permissionList, Context mContext, OnCallbackRecyclerView onCallbackRecyclerView) {
        this.permissionList = permissionList;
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
        Permission permission = permissionList.get(position);
        optionChooseHolder.txtName.setText(permission.getPermissionValue());
        // The permission status selects between ic_check and ic_check_no, the same single-check
        // icons that AreaAdapter uses.
        optionChooseHolder.imgCheck.setBackgroundResource(permission.isPermissionStatus() ? R.drawable.ic_check : R.drawable.ic_check_no);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return permissionList == null ? 0 : permissionList.size();
    }

    public class OptionChooseHolder extends RecyclerView.ViewHolder {
        private TextView txtName;
        private ImageView imgCheck;
        View viewLine;
        private LinearLayout linearChooseOption;

        /**
         * Row setup runs once per holder: the divider is hidden, the text is forced to capitals,
         * and one click listener is attached.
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
