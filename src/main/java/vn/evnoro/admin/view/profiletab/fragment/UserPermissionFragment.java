/*
 * Runs the role step of the user flow in PermissionActivity. It offers three roles (ids 5, 10, 25)
 * as a single-choice list and tracks the chosen index in prevPosition. Each tap clears the old
 * choice, marks the new one, stores the role on the activity and flags whether it differs from the
 * selected user's current role. Continue then either finishes through createOrUpdate for role 25
 * or pushes AreaPermissionFragment. The button text switches between finish and continue to match.
 * A REQUEST_CODE_DIRECTOR result either finishes the activity or returns to the profile screen.
 */
package vn.evnoro.admin.view.profiletab.fragment;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import vn.evnoro.admin.R;
import vn.evnoro.admin.callback.OnCallbackRecyclerView;
import vn.evnoro.admin.common.BaseFragment;
import vn.evnoro.admin.databinding.FragmentUserPermissionBinding;
import vn.evnoro.admin.models.Permission;
import vn.evnoro.admin.view.profiletab.activity.PermissionActivity;
import vn.evnoro.admin.view.profiletab.adapter.PermissionChooseAdapter;

public class UserPermissionFragment extends BaseFragment implements View.OnClickListener, OnCallbackRecyclerView {
    FragmentUserPermissionBinding userPermissionBinding;
    private List<Permission> permissionList;
    PermissionChooseAdapter chooseAdapter;
    /**
     * prevPosition is an index into permissionList; -1 means no row has been chosen yet.
     */
    private int prevPosition = -1, currentRole;

    /**
     * Passed to the adapter so row taps reach onCallbackRecycler.
     */
    OnCallbackRecyclerView onCallbackRecyclerView = this;
    private static final int REQUEST_CODE_DIRECTOR = 1001;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (userPermissionBinding == null) {
            userPermissionBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_permission, container, false);
            initView();
        }
        return userPermissionBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((PermissionActivity) getActivity()).hideToolbar();
    }

    private void initView() {
        userPermissionBinding.btnUserCreateContinue.setOnClickListener(this);
        permissionList = new ArrayList<>();
        // Each row's initial checked state comes from getPermissionRequest().getRole(), while the
        // initial prevPosition below comes from getRole().
        Permission permission = new Permission(5,
                getString(R.string.permission_user), (((PermissionActivity) mActivity).getPermissionRequest().getRole() == 5));
        permissionList.add(permission);

        Permission permission1 = new Permission(10,
                getString(R.string.permission_factory), (((PermissionActivity) mActivity).getPermissionRequest().getRole() == 10));
        permissionList.add(permission1);

        Permission permission2 = new Permission(25,
                getString(R.string.permission_accountant), (((PermissionActivity) mActivity).getPermissionRequest().getRole() == 25));
        permissionList.add(permission2);

        // Maps a role id to its row index: 5→0, 10→1, 25→2. Any other role leaves prevPosition at
        // -1, and the button keeps its layout text.
        switch (((PermissionActivity) mActivity).getRole()) {
            case 5:
                prevPosition = 0;
                break;
            case 10:
                prevPosition = 1;
                break;
            case 25:
                prevPosition = 2;
                break;
        }

        if (prevPosition >= 0) {
            // Role 25 is the last step of the flow, so the button reads finish instead of
            // continue.
            if (permissionList.get(prevPosition).getPermissionId() == 25) {
                userPermissionBinding.btnUserCreateContinue.setText(getResources().getString(R.string.quotation_finish));
            } else {
                userPermissionBinding.btnUserCreateContinue.setText(getResources().getString(R.string.categories_continue));
            }
        }

        userPermissionBinding.recyclerUserPermission.setLayoutManager(new LinearLayoutManager(getContext().getApplicationContext()));
        userPermissionBinding.recyclerUserPermission.setHasFixedSize(true);
        chooseAdapter = new PermissionChooseAdapter(permissionList, getContext(), onCallbackRecyclerView);
        userPermissionBinding.recyclerUserPermission.setAdapter(chooseAdapter);

        // currentRole stays 0 when getSelectedUser() is null. In that case every role choice counts
        // as a change in onCallbackRecycler.
        if (((PermissionActivity) mActivity).getSelectedUser() != null) {
            currentRole = ((PermissionActivity) mActivity).getSelectedUser().getRole();
        }
    }

    /**
     * Starts as true so an empty list counts as an error. The loop stops at the first checked row,
     * e.g. statuses [false, true, false] break at i = 1 and return false.
     */
    private boolean validateChoose() {
        boolean hasError = true;
        for (int i = 0; i < permissionList.size(); i++) {
            if (permissionList.get(i).isPermissionStatus()) {
                hasError = false;
                break;
            } else {
                hasError = true;
            }
        }

        if (hasError) {
            Toast.makeText(mActivity, getResources().getString(R.string.msg_no_permission_selected), Toast.LENGTH_SHORT).show();
        }
        return hasError;
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_user_create_continue:
                if (!validateChoose()) {
                    // The branch uses the row at prevPosition, the last one tapped or the one
                    // preset in initView.
                    if (permissionList.get(prevPosition).getPermissionId() == 25) {
                        ((PermissionActivity) mActivity).createOrUpdate();
                    } else
                        ((PermissionActivity) mActivity).pushFragment(AreaPermissionFragment.newInstance(), getFragmentManager(), "AreaPermissionFragment");
                }
                break;
        }
    }

    @Override
    public void onCallbackRecycler(int position) {
        //Choose user position --> current selected get false --> position selected get true
        if (prevPosition >= 0) {
            // Unchecks the previous row first so at most one row stays checked.
            permissionList.get(prevPosition).setPermissionStatus(false);
        }
        ((PermissionActivity) mActivity).setUser((((PermissionActivity) mActivity).getSelectedUser()),
                permissionList.get(position).getPermissionId() != currentRole);

        // In the setUser call just above, the flag is true when the tapped role differs from
        // currentRole, e.g. currentRole 10: tapping index 1 gives false, index 2 (25) gives true.
        if (prevPosition != position) {
            prevPosition = position;
        }
        permissionList.get(position).setPermissionStatus(true);
        ((PermissionActivity) mActivity).setRole(permissionList.get(position).getPermissionId());
        // A full refresh redraws both the row just unchecked and the row just checked.
        chooseAdapter.notifyDataSetChanged();

        // Keeps the button text in step with the new choice, using the same rule as initView.
        if (permissionList.get(position).getPermissionId() == 25) {
            userPermissionBinding.btnUserCreateContinue.setText(getResources().getString(R.string.quotation_finish));
        } else {
            userPermissionBinding.btnUserCreateContinue.setText(getResources().getString(R.string.categories_continue));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for REQUEST_CODE_DIRECTOR is handled. A missing "type" extra reads as
        // 0, which finishes the whole activity.
        if (requestCode == REQUEST_CODE_DIRECTOR && resultCode == Activity.RESULT_OK) {
            int type = data.getIntExtra("type", 0);
            if (type == 0) {
                mActivity.finish();
            } else {
                ((PermissionActivity) mActivity).backProfileFragment(getFragmentManager());
            }
        }
    }
}
