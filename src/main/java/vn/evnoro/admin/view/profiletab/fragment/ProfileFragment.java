/*
 * Builds the profile tab: a list of menu rows, each with an icon, a title and a click action,
 * shown through an inner RecyclerView adapter, with the user's avatar above it. The row list is
 * filled in onCreate, cut down in initView according to the user's role, and read by the adapter,
 * so the list must be complete before the view is first built. The logout row asks for
 * confirmation first. It then calls the logout service and, on success, clears the stored token
 * and returns to the login screen.
 */
package vn.evnoro.admin.view.profiletab.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import vn.evnoro.admin.R;
import vn.evnoro.admin.callback.OnCallbackConfirmDialog;
import vn.evnoro.admin.common.BaseApplication;
import vn.evnoro.admin.common.BaseFragment;
import vn.evnoro.admin.databinding.FragmentProfileBinding;
import vn.evnoro.admin.models.User;
import vn.evnoro.admin.view.auth.activity.LoginActivity;
import vn.evnoro.admin.view.profiletab.activity.InfoAccountActivity;
import vn.evnoro.admin.view.profiletab.activity.PermissionActivity;

public class ProfileFragment extends BaseFragment {
    private String TAG = "ProfileFragment";
    FragmentProfileBinding profileBinding;
    /**
     * Order matters: the first two entries are the rows only role 0 may see, and initView removes
     * them by index.
     */
    private List<Data> data = new ArrayList<>();
    private ProgressDialog mProgress;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The first two rows open the same PermissionActivity; only the "type" extra ("create" or
        // "permission") tells it which flow to run.
        data.add(new Data(0, R.drawable.icon_user_create, getString(R.string.profile_user_create), true, () -> {
            Intent intent = new Intent(mActivity, PermissionActivity.class);
            intent.putExtra("type", "create");
            startActivity(intent);
        }));

        data.add(new Data(1, R.drawable.icon_permission, getString(R.string.profile_permission), true, () -> {
            Intent intent = new Intent(mActivity, PermissionActivity.class);
            intent.putExtra("type", "permission");
            startActivity(intent);
        }));

        data.add(new Data(2, R.drawable.icon_user_create, getString(R.string.action_account_info), true, () -> {
            Intent intent = new Intent(mActivity, InfoAccountActivity.class);
            startActivity(intent);
        }));

        // Logout only starts from onYes; choosing no runs the empty onNo and leaves the user
        // signed in.
        data.add(new Data(3, R.drawable.icon_logout, getString(R.string.msg_logout), true, () -> {
            mActivity.showDialogConfirm(mActivity, getResources().getString(R.string.msg_confirm_logout), new OnCallbackConfirmDialog() {
                @Override
                public void onYes() {
                    logout();
                }

                @Override
                public void onNo() {
                }
            });
        }));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept for the fragment's lifetime, so initView runs once per instance;
        // running it again would call remove(0) twice more and drop further rows.
        if (profileBinding == null) {
            profileBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false);
            initView();
        }
        return profileBinding.getRoot();
    }


    private void initView() {
        // Any role other than 0 loses two rows: the first remove(0) drops the create-user row, the
        // list shifts, and the second drops the permission row. That leaves account info and
        // logout.
        if (User.getInstance().getRole() != 0) {
            data.remove(0);
            data.remove(0);
        }

        profileBinding.recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        profileBinding.recycler.setHasFixedSize(true);
        profileBinding.recycler.setAdapter(new Adapter());

        // If the avatar URL fails to load, Glide shows the profile placeholder instead.
        Glide.with(mActivity)
                .load(User.getInstance().getAvatar())
                .error(R.drawable.icon_placeholder_profile)
                .into(profileBinding.imageAvatar);
    }

    /**
     * The loading dialog is stored in mProgress so each result branch can hide the same dialog.
     */
    private void logout() {
        this.mProgress = mActivity.showLoading(mActivity);
        // The request runs on an io thread and results come back on the main thread, so the toast
        // and activity calls below are made on the UI thread. The subscription is added to
        // mCompositeDisposable.
        this.mCompositeDisposable.add(this.tlmServices.logout().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(jsonObject -> {
            Log.e(TAG, jsonObject.toString());
            // Only a JSON "code" of 200 counts as success; any other code shows the same toast as
            // a network failure.
            if (jsonObject.get("code").getAsInt() == 200) {
                mActivity.hideLoading(mProgress);
                // The token is cleared before LoginActivity starts, and the host activity is
                // finished, so going back cannot return to the signed-in screens.
                BaseApplication.clearToken();
                Intent intent = new Intent(mActivity, LoginActivity.class);
                startActivity(intent);
                mActivity.finish();
            } else {
                mActivity.hideLoading(mProgress);
                Toast.makeText(mActivity, getResources().getString(R.string.error_disconnect_server), Toast.LENGTH_SHORT).show();
            }
        }, throwable -> {
            // On a network or parse error, loading is hidden and the user sees the disconnect
            // message.
            throwable.printStackTrace();
            mActivity.hideLoading(mProgress);
            Toast.makeText(mActivity, getResources().getString(R.string.error_disconnect_server), Toast.LENGTH_SHORT).show();
        }));
    }


    /**
     * Holds one menu row: what the adapter draws (icon, title) and the action run on tap.
     */
    private static class Data {
        public int id;
        public int iconRes;
        public String title;
        public boolean isEnable;
        public OnClickListener listener;

        public Data(int id, int iconRes, String title, boolean isEnable, OnClickListener onClickListener) {
            this.id = id;
            this.iconRes = iconRes;
            this.title = title;
            this.isEnable = isEnable;
            this.listener = onClickListener;
        }

        public interface OnClickListener {
            void onClick();
        }
    }

    private class Adapter extends RecyclerView.Adapter<Adapter.VH> {

        @Override
        public Adapter.VH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Adapter.VH(LayoutInflater.from(ProfileFragment.this.getActivity()).inflate(R.layout.item_profile, parent, false));
        }

        @Override
        public void onBindViewHolder(Adapter.VH holder, int position) {
            // position == size - 1 marks the last row, e.g. index 3 in a four-row list, or index 1
            // once two rows have been removed.
            holder.bind(data.get(position), position == data.size() - 1);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        public class VH extends RecyclerView.ViewHolder {
            private ImageView imageView;
            private TextView textView;
            private View divider;

            public VH(View itemView) {
                super(itemView);
                this.imageView = itemView.findViewById(R.id.icon);
                this.textView = itemView.findViewById(R.id.text);
                this.divider = itemView.findViewById(R.id.divider);
            }

            public void bind(Data item, boolean isLastItem) {
                // The last row hides its divider so no line is drawn under the final entry.
                if (isLastItem) {
                    this.divider.setVisibility(View.GONE);
                }
                this.imageView.setImageDrawable(ContextCompat.getDrawable(ProfileFragment.this.getActivity(), item.iconRes));
                this.textView.setText(item.title);

                // A tap runs the row's own lambda, so each row defines its behaviour where it is
                // added in onCreate.
                itemView.setOnClickListener(v -> {
                    item.listener.onClick();
                });
            }
        }
    }
}
