/*
 * Shows the categories (Specialize entries) fetched through the API as a checkable list, the step
 * of the PermissionActivity flow after AreaPermissionFragment. initView builds an empty adapter
 * and starts getCate, whose response replaces the list and adapter after pre-checking the
 * categories the activity already holds. Row taps toggle an entry's status through
 * onCallbackRecycler. Continue needs at least one checked entry, then hands the list to the
 * activity and asks it to create or update. showOptionChoose opens a finish dialog whose answer
 * either closes the activity or returns to the profile screen.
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import vn.evnoro.admin.R;
import vn.evnoro.admin.callback.OnCallbackRecyclerView;
import vn.evnoro.admin.common.BaseApplication;
import vn.evnoro.admin.common.BaseFragment;
import vn.evnoro.admin.databinding.FragmentCatePermissionBinding;
import vn.evnoro.admin.models.Specialize;
import vn.evnoro.admin.network.TLMServices;
import vn.evnoro.admin.view.profiletab.activity.PermissionActivity;
import vn.evnoro.admin.view.profiletab.adapter.CatePermissionAdapter;
import vn.evnoro.admin.view.profiletab.dialog.PermissionFinishDialog;

public class CatePermissionFragment extends BaseFragment implements View.OnClickListener,
        OnCallbackRecyclerView {

    public static final String FRAGMENT_TAG = "CatePermissionFragment";
    /**
     * Request code the finish dialog returns under; onActivityResult acts only on it.
     */
    private static final int REQUEST_CODE_DIRECTOR = 1001;

    FragmentCatePermissionBinding catePermissionBinding;
    /**
     * The fragment itself is handed to each adapter as the row tap callback.
     */
    private OnCallbackRecyclerView onCallbackRecyclerView = this;
    private List<Specialize> specializes;
    /**
     * Taken from the application in initView and used for the category request.
     */
    private TLMServices mTlmServices;
    private CatePermissionAdapter catePermissionAdapter;

    public static CatePermissionFragment newInstance() {
        Bundle args = new Bundle();
        CatePermissionFragment fragment = new CatePermissionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The binding is kept across view recreation, so initView and its request run once per
        // fragment instance.
        if (catePermissionBinding == null) {
            catePermissionBinding = DataBindingUtil.inflate(inflater, R.layout
                    .fragment_cate_permission, container, false);
            initView();
        }
        return catePermissionBinding.getRoot();
    }

    private void initView() {
        catePermissionBinding.btnCateCreateContinue.setOnClickListener(this);
        mTlmServices = BaseApplication.getInstance(mActivity).getApiServices();

        specializes = new ArrayList<>();
        catePermissionBinding.recyclerCatePermission.setLayoutManager(
                new LinearLayoutManager(getContext().getApplicationContext()));
        catePermissionBinding.recyclerCatePermission.setHasFixedSize(true);
        // An adapter on the empty list is attached at once; getCate later swaps in a new adapter
        // for the fetched list.
        catePermissionAdapter = new CatePermissionAdapter(specializes, getContext(), onCallbackRecyclerView);
        catePermissionBinding.recyclerCatePermission.setAdapter(catePermissionAdapter);
        // Role 15 finishes on this screen
        if (((PermissionActivity) mActivity).getRole() == 15) {
            catePermissionBinding.btnCateCreateContinue.setText(getResources().getString(R.string.quotation_finish));
        } else {
            catePermissionBinding.btnCateCreateContinue.setText(getResources().getString(R.string.categories_continue));
        }
        getCate();
    }

    /**
     * Sets status to true for each fetched category whose id is in the activity's saved list; it
     * only sets, never clears, and does nothing when the saved list is null or empty.
     */
    private void setData() {
        if (((PermissionActivity) mActivity).getPermissionCate() == null ||
                ((PermissionActivity) mActivity).getPermissionCate().isEmpty()) return;
        for (int i = 0; i < specializes.size(); i++) {
            if (((PermissionActivity) mActivity).getPermissionCate().contains(specializes.get(i).getId())) {
                specializes.get(i).setStatus(true);
            }
        }
    }

    private void getCate() {
        catePermissionBinding.progressBar.setVisibility(View.VISIBLE);
        // The subscription goes into mCompositeDisposable, the container shared with BaseFragment
        // for this fragment's requests.
        mCompositeDisposable.add(mTlmServices.getCate(null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(jsonObject -> {
                    catePermissionBinding.progressBar.setVisibility(View.GONE);
                    if (jsonObject.get("code").getAsInt() == 200) {
                        Type collectionType = new TypeToken<List<Specialize>>() {
                        }.getType();
                        // The field is replaced, not filled, so the fetched list becomes the one
                        // onCallbackRecycler toggles and validateChoose reads.
                        specializes = new Gson().fromJson(
                                jsonObject.getAsJsonObject("data").getAsJsonArray("entries"),
                                collectionType);
                        // Gson returns null when entries is missing, so fall back to an empty list.
                        if (specializes == null) {
                            specializes = new ArrayList<>();
                        }
                        if (specializes != null && specializes.size() > 0) {
                            setData();
                            // A new adapter is needed because the old one still holds the earlier
                            // empty list.
                            catePermissionAdapter = new CatePermissionAdapter(specializes, getContext(), onCallbackRecyclerView);
                            catePermissionBinding.recyclerCatePermission.setAdapter(catePermissionAdapter);
                            return;
                        }
                    }
                    // Reached when the code is not 200 or the list is empty.
                    catePermissionBinding.txtEmptyInfo.setVisibility(View.VISIBLE);
                }, throwable -> {
                    // On failure the spinner is hidden and the empty message shown, the same as a
                    // non-200 answer.
                    throwable.printStackTrace();
                    catePermissionBinding.progressBar.setVisibility(View.GONE);
                    catePermissionBinding.txtEmptyInfo.setVisibility(View.VISIBLE);
                }));
    }

    /**
     * Returns false as soon as any category is checked, meaning the choice is acceptable; returns
     * true after a toast when none is, so the caller proceeds on false.
     */
    private boolean validateChoose() {
        for (int i = 0; i < specializes.size(); i++) {
            if (specializes.get(i).isStatus()) {
                return false;
            }
        }
        Toast.makeText(mActivity, getResources().getString(R.string.validate_empty_info_input), Toast.LENGTH_SHORT).show();
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cate_create_continue:
                if (!validateChoose()) {
                    ((PermissionActivity) mActivity).setPermissionCate(specializes, false);
                    ((PermissionActivity) mActivity).createOrUpdate();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onCallbackRecycler(int position) {
        // Flips the tapped entry's status in the list the adapter shows, then redraws only that
        // row.
        specializes.get(position).setStatus(!specializes.get(position).isStatus());
        catePermissionAdapter.notifyItemChanged(position);
    }

    /**
     * Opens a finish dialog that cannot be cancelled, targeted at this fragment with
     * REQUEST_CODE_DIRECTOR so its choice returns through onActivityResult.
     */
    public void showOptionChoose() {
        PermissionFinishDialog permissionFinishDialog = new PermissionFinishDialog();
        permissionFinishDialog.setTargetFragment(this, REQUEST_CODE_DIRECTOR);
        permissionFinishDialog.setCancelable(false);
        permissionFinishDialog.show(mActivity.getSupportFragmentManager(),
                CatePermissionFragment.FRAGMENT_TAG);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_DIRECTOR && resultCode == Activity.RESULT_OK) {
            // Type 0, also the default when the extra is missing, finishes the activity; any other
            // value returns to the profile fragment.
            int type = data.getIntExtra("type", 0);
            if (type == 0) {
                mActivity.finish();
            } else {
                ((PermissionActivity) mActivity).backProfileFragment(getFragmentManager());
            }
        }
    }
}
