/*
 * Lists users fetched through tlmServices inside PermissionActivity, with pull to refresh,
 * swipe-left delete with undo, and a row tap that opens UserPermissionFragment for that user. Each
 * successful load replaces mUserList and mUserAdapter as a whole, while swipe and undo edit
 * mUserList in place and notify the adapter by index. A swiped user is deleted on the server only
 * once the Snackbar is dismissed by anything other than its undo action. A 401 answer to the load
 * opens a login dialog whose callback runs the load again.
 */
package vn.evnoro.admin.view.profiletab.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BaseTransientBottomBar.BaseCallback;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;

import vn.evnoro.admin.R;
import vn.evnoro.admin.callback.OnCallbackRecyclerView;
import vn.evnoro.admin.common.BaseFragment;
import vn.evnoro.admin.common.RecyclerUserListItemTouchHelper;
import vn.evnoro.admin.databinding.FragmentListUserBinding;
import vn.evnoro.admin.models.User;
import vn.evnoro.admin.view.auth.dialog.LoginDialogFragment;
import vn.evnoro.admin.view.profiletab.activity.PermissionActivity;
import vn.evnoro.admin.view.profiletab.adapter.ListUserAdapter;

public class ListUserFragment extends BaseFragment implements OnCallbackRecyclerView {

    FragmentListUserBinding mListUserbinding;
    /**
     * The list the current adapter shows; each successful load replaces it, and swipe, undo and
     * row taps read it by position.
     */
    private List<User> mUserList;
    private ListUserAdapter mUserAdapter;
    /**
     * The fragment itself is handed to each adapter as the row tap callback.
     */
    private OnCallbackRecyclerView mOnCallback = this;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The binding is kept across view recreation, so initView and its first load run once per
        // fragment instance.
        if (mListUserbinding == null) {
            mListUserbinding = DataBindingUtil.inflate(inflater, R.layout
                    .fragment_list_user, container, false);
            initView();
        }
        return mListUserbinding.getRoot();
    }

    /**
     * Runs each time the screen comes back to the front, such as after popping
     * UserPermissionFragment, so the activity's title and toolbar are set again.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((PermissionActivity) getActivity()).updateTitle(getString(R.string.title_list_user));
        ((PermissionActivity) getActivity()).showToolbar();
    }

    private void initView() {
        mUserList = new ArrayList<>();

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mActivity);
        mListUserbinding.recyclerListUser.setLayoutManager(mLinearLayoutManager);

        // The adapter starts on an empty list and the first load replaces it.
        mUserAdapter = new ListUserAdapter(mUserList, mActivity, mOnCallback);
        mListUserbinding.recyclerListUser.setAdapter(mUserAdapter);

        // The list is cleared, and its rows with it, before reloading; the response then replaces
        // it with a new list and adapter.
        mListUserbinding.swipeRefreshQuotation.setOnRefreshListener(() -> {
            mUserList.clear();
            mUserAdapter.notifyDataSetChanged();
            getListUser();
        });

        RecyclerUserListItemTouchHelper itemTouchHelper = new RecyclerUserListItemTouchHelper(0,
                ItemTouchHelper.LEFT, (viewHolder, direction, position) -> {
            // The user and its index are kept before removal so undo can put the same user back at
            // the same place; the user is read by the given position and the index by adapter
            // position.
            final User backup = mUserList.get(position);
            final int backupIndex = viewHolder.getAdapterPosition();

            mUserList.remove(backupIndex);
            mUserAdapter.notifyItemRemoved(backupIndex);
            // The empty message replaces the list once the last row is swiped away.
            if (mUserList.isEmpty()) {
                mListUserbinding.txtEmptyData.setVisibility(View.VISIBLE);
                mListUserbinding.recyclerListUser.setVisibility(View.GONE);
            }

            Snackbar snackbar = Snackbar.make(mListUserbinding.coordinator,
                    getString(R.string.msg_confirm_delete_user), Snackbar.LENGTH_LONG);
            // Undo reinserts the user locally; because the action dismisses the Snackbar with
            // DISMISS_EVENT_ACTION, the callback below then skips the delete.
            snackbar.setAction(getString(R.string.action_undo), v -> {
                mUserList.add(backupIndex, backup);
                mUserAdapter.notifyItemInserted(backupIndex);
                mListUserbinding.txtEmptyData.setVisibility(View.GONE);
                mListUserbinding.recyclerListUser.setVisibility(View.VISIBLE);
            });
            snackbar.addCallback(new Snackbar.Callback() {
                @Override
                public void onDismissed(Snackbar transientBottomBar, int event) {
                    super.onDismissed(transientBottomBar, event);
                    // Delete on the server unless the user tapped undo
                    if (event != BaseCallback.DISMISS_EVENT_ACTION) {
                        deleteUser(backup);
                    }
                }
            });
            snackbar.show();
        });
        // Attaches the swipe handling to the list so the callback above fires on a left swipe.
        new ItemTouchHelper(itemTouchHelper).attachToRecyclerView(mListUserbinding.recyclerListUser);

        // Starts the first load once the view and handlers are in place.
        getListUser();
    }

    /**
     * Sends the delete for the user's id; both the answer and any error are ignored, so the row
     * stays removed locally whatever the server replies.
     */
    private void deleteUser(User user) {
        mCompositeDisposable.add(tlmServices.deleteUser(user.getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                }, throwable -> {
                }));
    }

    private void getListUser() {
        mCompositeDisposable.add(tlmServices
                .getListUser("5,10,25")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(jsonObject -> {
                    // The callback already runs on the main thread through observeOn;
                    // runOnUiThread runs the block there.
                    mActivity.runOnUiThread(() -> {
                        if (jsonObject.get("code").getAsInt() == 200) {
                            Type collectionType = new TypeToken<List<User>>() {
                            }.getType();
                            // The parsed list replaces the field, so the adapter built below and
                            // the swipe handler work on the fresh list.
                            mUserList = new Gson().fromJson(
                                    jsonObject.getAsJsonObject("data").getAsJsonArray("entries"),
                                    collectionType);
                            // Stops the refresh spinner when the load came from a pull.
                            if (mListUserbinding.swipeRefreshQuotation.isRefreshing()) {
                                mListUserbinding.swipeRefreshQuotation.setRefreshing(false);
                            }
                            // A null or empty answer shows the empty message and leaves the
                            // previous adapter attached.
                            if (mUserList == null || mUserList.isEmpty()) {
                                mListUserbinding.recyclerListUser.setVisibility(View.GONE);
                                mListUserbinding.txtEmptyData.setVisibility(View.VISIBLE);
                            } else {
                                mListUserbinding.recyclerListUser.setVisibility(View.VISIBLE);
                                mListUserbinding.txtEmptyData.setVisibility(View.GONE);
                                mUserAdapter = new ListUserAdapter(mUserList, mActivity,
                                        mOnCallback);
                                mListUserbinding.recyclerListUser.setAdapter(mUserAdapter);
                            }
                        } else {
                            mListUserbinding.swipeRefreshQuotation.setRefreshing(false);
                            mListUserbinding.recyclerListUser.setVisibility(View.GONE);
                            mListUserbinding.txtEmptyData.setVisibility(View.VISIBLE);
                        }
                    });
                }, throwable -> {
                    mActivity.runOnUiThread(() -> {
                        throwable.printStackTrace();
                        mListUserbinding.swipeRefreshQuotation.setRefreshing(false);
                        // A 401 answer opens the login dialog; after a successful login its
                        // callback runs the same load again.
                        if (throwable instanceof HttpException
                                && ((HttpException) throwable).code() == 401) {
                            LoginDialogFragment loginDialogFragment = LoginDialogFragment
                                    .newInstance();
                            loginDialogFragment.setCallback(() -> {
                                getListUser();
                            });
                            loginDialogFragment.show(getFragmentManager(),
                                    "LoginDialogFragment");
                        } else {
                            // Any other failure shows the empty message in place of the list.
                            mListUserbinding.recyclerListUser.setVisibility(View.GONE);
                            mListUserbinding.txtEmptyData.setVisibility(View.VISIBLE);
                        }
                    });
                }));
    }

    @Override
    public void onCallbackRecycler(int position) {
        // Passes the tapped user to the activity and opens the per-user permission screen; a row
        // tapped while the list is being updated has no position and is ignored.
        if (mActivity instanceof PermissionActivity && position != RecyclerView.NO_POSITION) {
            ((PermissionActivity) mActivity).setUser(mUserList.get(position), false);
            ((PermissionActivity) mActivity).pushFragment(new UserPermissionFragment(),
                    getFragmentManager(), "UserPermissionFragment");
        }
    }
}
