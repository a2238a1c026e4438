/*
 * Lists users with their name, account type text and phone number, using the item_list_user row. A
 * tap on a row reports its adapter position through OnCallbackRecyclerView. The adapter keeps the
 * caller's list reference and treats a null list as empty.
 */
package vn.evnoro.admin.view.profiletab.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import vn.evnoro.admin.R;
import vn.evnoro.admin.callback.OnCallbackRecyclerView;
import vn.evnoro.admin.models.User;

public class ListUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<User> mUserList;
    private Context mContext;
    private OnCallbackRecyclerView mCallbackRecycler;

    public ListUserAdapter(List<User> mUserList, Context mContext, OnCallbackRecyclerView onCallbackRecyclerView) {
        this.mUserList = mUserList;
        this.mContext = mContext;
        this.mCallbackRecycler = onCallbackRecyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_list_user, parent, false);
        return new UserHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each bind reads the user at this position fresh, so edits to the list show after
        // notifying the adapter.
        User user = mUserList.get(position);
        UserHolder userHolder = (UserHolder) holder;
        userHolder.textName.setText(user.getName());
        // The numeric role is turned into display text by User.parseAccountType, the same method
        // the profile screen uses.
        userHolder.textType.setText(User.parseAccountType(mContext, user.getRole()));
        userHolder.textPhone.setText(user.getPhone());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mUserList == null ? 0 : mUserList.size();
    }

    public class UserHolder extends RecyclerView.ViewHolder {
        private TextView textName;
        private TextView textType;
        private TextView textPhone;
        /**
         * These layered views are public so that code outside the holder can reach them; the
         * adapter itself does not use them.
         */
        public View viewForeground;
        public View viewBackground;

        public UserHolder(View itemView) {
            super(itemView);
            textName = itemView.findViewById(R.id.text_name);
            textType = itemView.findViewById(R.id.text_account_type);
            textPhone = itemView.findViewById(R.id.text_phone);
            viewForeground = itemView.findViewById(R.id.view_foreground);
            viewBackground = itemView.findViewById(R.id.view_background);

            // The whole row is clickable, and the position is read at tap time; it may be
            // RecyclerView.NO_POSITION (-1) during updates.
            itemView.setOnClickListener(view -> mCallbackRecycler.onCallbackRecycler(getAdapterPosition()));
        }
    }
}
