/*
 * Hosts the user-permission flow, either the user list (type "permission") or the create-user
 * form, inside frame_container, and holds the state that its fragments fill in. Fragments write
 * into the shared mRequest through setUserPermissionInfo, setRole, setPermissionCate and
 * setLocation, and they choose the user to edit with setUser. createOrUpdate then copies only the
 * fields that the chosen role needs into a fresh request that carries the session token, sends it
 * on a background thread, and reports the result on the main thread. mRequest and mUser survive
 * recreation as JSON in the saved state.
 */
package vn.evnoro.admin.view.profiletab.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import vn.evnoro.admin.R;
import vn.evnoro.admin.common.BaseActivity;
import vn.evnoro.admin.common.BaseApplication;
import vn.evnoro.admin.common.BaseFragment;
import vn.evnoro.admin.databinding.ActivityPermissionBinding;
import vn.evnoro.admin.models.Category;
import vn.evnoro.admin.models.Specialize;
import vn.evnoro.admin.models.User;
import vn.evnoro.admin.models.request.LocationRequest;
import vn.evnoro.admin.models.request.UserRequest;
import vn.evnoro.admin.network.TLMServices;
import vn.evnoro.admin.view.profiletab.fragment.ListUserFragment;
import vn.evnoro.admin.view.profiletab.fragment.UserCreateFragment;

public class PermissionActivity extends BaseActivity {

    private ActivityPermissionBinding mPermissionBinding;
    /**
     * "permission" (any case) opens the user list for editing an existing user's rights; any other
     * value opens the create form.
     */
    private String type = "";
    private BaseFragment mBaseFragment;
    /**
     * Shared form state that fragments fill step by step; initView and setUser replace it with a
     * new request.
     */
    private UserRequest mRequest;
    /**
     * The user being edited; the update path in createOrUpdate needs it to be set.
     */
    private User mUser;
    private TLMServices mTlmservices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPermissionBinding = DataBindingUtil.setContentView(this, R.layout.activity_permission);
        if (getIntent() != null)
            type = getIntent().getStringExtra("type");

        if (type.equalsIgnoreCase("permission")) {
            mBaseFragment = new ListUserFragment();
        } else {
            mBaseFragment = new UserCreateFragment();
        }

        mPermissionBinding.buttonBack.setOnClickListener(v -> onBackPressed());

        // A recreated activity gets its fragments and back stack back from the manager, so the
        // base is put only on the first creation.
        if (savedInstanceState == null)
            setInitFragment(mBaseFragment);
        // Must run before the restore below: it sets mRequest to a blank request, which the saved
        // value then overwrites.
        initView();
        if (savedInstanceState != null) {
            // The request and user filled in before the recreation, as onSaveInstanceState kept them.
            mRequest = new Gson().fromJson(savedInstanceState.getString("request"), UserRequest.class);
            mUser = new Gson().fromJson(savedInstanceState.getString("user"), User.class);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Gson writes a null field as the JSON text "null", which fromJson turns back into null on
        // restore.
        outState.putString("request", new Gson().toJson(mRequest));
        outState.putString("user", new Gson().toJson(mUser));
    }

    public void updateTitle(String title) {
        mPermissionBinding.title.setText(title);
    }

    public void hideToolbar() {
        mPermissionBinding.groupToolbar.setVisibility(View.GONE);
    }

    public void showToolbar() {
        mPermissionBinding.groupToolbar.setVisibility(View.VISIBLE);
    }


    private void initView() {

        mRequest = new UserRequest();
        mTlmservices = BaseApplication.getInstance(this).getApiServices();
    }

    private void setInitFragment(BaseFragment baseFragment) {
        mBaseFragment = baseFragment;
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The base fragment itself goes on the back stack, so the count is 1 while only the base
        // is showing; onBackPressed depends on this.
        fragmentManager.beginTransaction().addToBackStack(null).replace(R.id.frame_container, baseFragment).commit();
    }

    public void backProfileFragment(FragmentManager fragmentManager) {
        // The count is read once before popping, because each pop lowers the live count.
        int entries = fragmentManager.getBackStackEntryCount();
        // Pops every back-stack entry before the create form is put back as the new base.
        for (int i = 0; i < entries; i++) {
            fragmentManager.popBackStackImmediate();
        }
        // After the stack is emptied, a fresh create form becomes the single entry.
        setInitFragment(new UserCreateFragment());
    }


    public void pushFragment(BaseFragment baseFragment, FragmentManager fragmentManager, String tag) {
        mBaseFragment = baseFragment;
        // The tag names both the back-stack entry and the fragment, so the fragment can be found
        // by tag later.
        fragmentManager.beginTransaction().addToBackStack(tag).replace(R.id.frame_container, baseFragment, tag).commit();
    }


    public User getSelectedUser() {
        return mUser;
    }

    public void setUserPermissionInfo(String name, String phone, String password, String passwordConfirm) {
        mRequest.setName(name);
        mRequest.setPhone(phone);
        mRequest.setPassword(password);
        mRequest.setConfirmedPassword(passwordConfirm);
    }

    public void setRole(int role) {
        mRequest.setRole(role);
    }

    public int getRole() {
        return mRequest.getRole();
    }

    /**
     * Clears the category ids and refills them from the list. In update mode every id is added;
     * otherwise only ids whose status is true are added. For example, statuses [true, false, true]
     * with ids a, b, c give [a, c], or [a, b, c] when isTypeUpdate is set.
     */
    public void setPermissionCate(List<Specialize> specializeList, boolean isTypeUpdate) {
        mRequest.getCategories().clear();
        for (int i = 0; i < specializeList.size(); i++) {
            if (specializeList.get(i).isStatus() || isTypeUpdate) {
                mRequest.getCategories().add(specializeList.get(i).getId());
            }
        }
    }

    public List<String> getPermissionCate() {
        return mRequest.getCategories();
    }

    public List<LocationRequest> getLocations() {
        return mRequest.getLocationRequest();
    }

    /**
     * Replaces any earlier locations with a one-element list, so the request holds only the last
     * location set.
     */
    public void setLocation(LocationRequest location) {
        List<LocationRequest> locationRequests = new ArrayList<>();
        locationRequests.add(location);
        mRequest.setLocationRequest(locationRequests);
    }

    public UserRequest getPermissionRequest() {
        return mRequest;
    }


    /**
     * A null user changes nothing. Otherwise mRequest is reset; for an existing user it is seeded
     * from that user's categories, role and locations, and for a new user it stays blank.
     */
    public void setUser(User user, boolean newUser) {
        if (user != null) {
            mUser = user;
            mRequest = new UserRequest();
            if (!newUser) {
                List<String> categories = new ArrayList<>();
                for (Category category : user.getCategories()) {
                    categories.add(category.getId());
                }
                mRequest.setCategories(categories);
                mRequest.setRole(user.getRole());
                List<LocationRequest> locationRequests = user.getLocationRequests();
                // A missing or empty location list is stored as null instead of an empty list.
                if (locationRequests != null && !locationRequests.isEmpty()) {
                    mRequest.setLocationRequest(locationRequests);
                } else {
                    mRequest.setLocationRequest(null);
                }

            }
        }
    }


    /**
     * Starts from a fresh request so that only the token, the role and the fields that role uses
     * are sent. Role 5 sends locations and categories, role 10 sends only locations, and any other
     * role sends neither.
     */
    public void createOrUpdate() {
        UserRequest userRequest = new UserRequest();
        userRequest.setToken(User.getInstance().getToken());
        userRequest.setRole(mRequest.getRole());
        Observable<JsonObject> jsonObjectObservable;
        switch (type) {
            case "permission":
                switch (getRole()) {
                    case 5:
                        userRequest.setLocationRequest(mRequest.getLocationRequest());
                        userRequest.setCategories(mRequest.getCategories());
                        break;
                    case 10:
                        userRequest.setLocationRequest(mRequest.getLocationRequest());
                        break;
                    default:
                        //do nothing
                        break;
                }
                // The update call targets mUser's id, so setUser must have been given a non-null
                // user before this runs.
                jsonObjectObservable = mTlmservices.updateUserPermission(mUser.getId(), userRequest);
                break;
            default:
                // The create path also sends the name, phone and password pair collected by
                // setUserPermissionInfo.
                userRequest.setPhone(mRequest.getPhone());
                userRequest.setName(mRequest.getName());
                userRequest.setPassword(mRequest.getPassword());
                userRequest.setConfirmedPassword(mRequest.getConfirmedPassword());
                switch (getRole()) {
                    case 5:
                        userRequest.setLocationRequest(mRequest.getLocationRequest());
                        userRequest.setCategories(mRequest.getCategories());
                        break;
                    case 10:
                        userRequest.setLocationRequest(mRequest.getLocationRequest());
                        break;
                    default:
                        //do nothing
                        break;
                }
                jsonObjectObservable = mTlmservices.createUserWithPermission(userRequest);
                break;
        }
        // The request runs on the IO scheduler and the result is handled on the main thread, where
        // the toasts and finish() are called.
        jsonObjectObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(jsonObject -> {
                    // A code of 200 counts as success and closes the activity; any other code
                    // shows the first entry of the response's "message" array.
                    if (jsonObject.get("code").getAsInt() == 200) {
                        if (type.equals("permission")) {
                            Toast.makeText(this, getResources().getString(R.string.msg_update_info_success), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(this, getResources().getString(R.string.msg_create_user_success), Toast.LENGTH_SHORT).show();
                        }
                        finish();
                    } else {
                        Toast.makeText(this, jsonObject.getAsJsonArray("message").get(0).getAsString(), Toast.LENGTH_SHORT).show();
                    }
                }, throwable -> {
                    // Any error from the call shows the generic server-disconnect message, and the
                    // screen stays open.
                    Toast.makeText(this, getResources().getString(R.string.error_disconnect_server), Toast.LENGTH_SHORT).show();
                });
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The base fragment is itself one entry, so popping at a count of 1 would leave an empty
        // container; finishing closes the screen instead.
        if (fragmentManager.getBackStackEntryCount() > 1)
            super.onBackPressed();
        else
            finish();
    }
}
