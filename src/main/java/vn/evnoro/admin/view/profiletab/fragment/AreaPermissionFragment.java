/*
 * Lets an admin pick one city and any number of its districts as the area step of the flow hosted
 * by PermissionActivity. setupView restores the first location the activity already holds. The two
 * choose buttons fetch the city or district list once through tlmServices, cache it in cities or
 * districts, and open a chooser dialog whose answer comes back through onActivityResult under
 * RC_CHOOSE_CITY or RC_CHOOSE_DISTRICT. The selection lives in locationRequest and is handed to
 * the activity on Continue, where the role decides between saving at once and pushing
 * CatePermissionFragment. Districts can only be fetched once city is set, since the request uses
 * its code.
 */
package vn.evnoro.admin.view.profiletab.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.Log;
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
import vn.evnoro.admin.common.BaseFragment;
import vn.evnoro.admin.databinding.FragmentAreaPermissionBinding;
import vn.evnoro.admin.models.Area;
import vn.evnoro.admin.models.request.LocationRequest;
import vn.evnoro.admin.view.profiletab.activity.PermissionActivity;
import vn.evnoro.admin.view.profiletab.dialog.AreaChooseDialog;
import vn.evnoro.admin.view.profiletab.dialog.AreaMultiChoiceDialog;

public class AreaPermissionFragment extends BaseFragment implements View.OnClickListener {
    public static final String FRAGMENT_TAG = "AreaPermissionFragment";
    /**
     * Request codes the chooser dialogs return under, through setTargetFragment; onActivityResult
     * switches on them to tell a city answer from a district answer.
     */
    public static final int RC_CHOOSE_CITY = 1000;
    public static final int RC_CHOOSE_DISTRICT = 1001;

    private FragmentAreaPermissionBinding binding;
    /**
     * Cache of the city list; filled on the first city tap and reused by later taps, so the list
     * is fetched while it is empty and opened from memory after that.
     */
    private List<Area> cities;
    /**
     * Districts of the current city only; resetDistrict replaces it with an empty list when
     * another city is chosen, so the next district tap fetches that city's list.
     */
    private List<Area> districts;
    /**
     * The selection being built: city code and name plus the chosen districts; null until a city
     * is restored or chosen.
     */
    private LocationRequest locationRequest;
    /**
     * The chosen city; being non-null is the only thing validate checks, and getDistricts reads
     * its code.
     */
    private Area city;

    public AreaPermissionFragment() {
        cities = new ArrayList<>();
        districts = new ArrayList<>();
    }

    public static AreaPermissionFragment newInstance() {
        Bundle args = new Bundle();
        AreaPermissionFragment fragment = new AreaPermissionFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The binding is kept across view recreation, so setupView and its listeners run once per
        // fragment instance and the restored selection is not read again.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_area_permission, container,
                    false);
            setupView();
        }
        return binding.getRoot();
    }

    private void setupView() {
        binding.buttonContinue.setOnClickListener(this);
        binding.chooseCity.setOnClickListener(this);
        binding.chooseDistrict.setOnClickListener(this);

        // Only the first stored location is used, so a saved list with several cities shows just
        // the first of them.
        List<LocationRequest> locationRequests = ((PermissionActivity) mActivity)
                .getLocations();
        if (locationRequests == null || locationRequests.isEmpty()) {
            binding.districtSelect.setVisibility(View.INVISIBLE);
            return;
        }
        locationRequest = ((PermissionActivity) mActivity).getLocations().get(0);

        if (locationRequest == null) {
            binding.districtSelect.setVisibility(View.INVISIBLE);
        } else {
            // An Area is rebuilt from the stored request so validate passes and districts can be
            // fetched without choosing the city again.
            city = new Area();
            city.setName(locationRequest.getName());
            city.setCode(locationRequest.getCode());
            binding.cityTitle.setText(locationRequest.getName());

            // This local list holds the districts already chosen and shadows the cached districts
            // field, which stays empty here.
            List<Area> districts = locationRequest.getDistricts();
            if (districts == null || districts.isEmpty()) {
                binding.districtSelect.setVisibility(View.INVISIBLE);
            } else {
                setDistrictSelected();
            }
        }
    }

    private boolean validate() {
        return city != null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_continue:
                // Continue needs only a city; districts may be left unchosen.
                if (validate()) {
                    // Switch to next view
                    ((PermissionActivity) mActivity).setLocation(locationRequest);
                    // Role 10 skips the category step
                    if (((PermissionActivity) mActivity).getRole() == 10) {
                        ((PermissionActivity) mActivity).createOrUpdate();
                    } else {
                        ((PermissionActivity) mActivity).pushFragment(
                                CatePermissionFragment.newInstance(),
                                getFragmentManager(), CatePermissionFragment.FRAGMENT_TAG);
                    }
                } else {
                    Toast.makeText(mActivity, R.string.msg_not_yet_choose_area, Toast
                            .LENGTH_SHORT).show();
                }
                break;
            case R.id.choose_city:
                // With an empty cache the tap starts a fetch that opens the dialog on success;
                // otherwise the cached list is serialized to JSON as the dialog's argument.
                if (cities.isEmpty()) {
                    getCities(true);
                } else {
                    AreaChooseDialog cityChoose = AreaChooseDialog.newInstance(
                            new Gson().toJson(cities));
                    showDialogCallBack(cityChoose, "AreaChooseDialog", RC_CHOOSE_CITY);
                }
                break;
            case R.id.choose_district:
                // The district request needs the city's code, so the tap stops here with a hint
                // until a city exists.
                if (city == null) {
                    Toast.makeText(mActivity, R.string.msg_not_yet_choose_city, Toast.LENGTH_SHORT)
                            .show();
                    return;
                }
                if (districts.isEmpty()) {
                    getDistricts(true);
                } else {
                    AreaMultiChoiceDialog districtChoose = AreaMultiChoiceDialog.newInstance(
                            new Gson().toJson(districts));
                    showDialogCallBack(districtChoose, "AreaMultiChoiceDialog",
                            RC_CHOOSE_DISTRICT);
                }
                break;
            default:
                break;
        }
    }

    private void getCities(boolean showDialog) {
        tlmServices.getCityList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(jsonObject -> {
                    // Any code other than 200 is ignored silently, so the dialog simply does not
                    // open; an error shows a toast.
                    if (jsonObject.get("code").getAsInt() == 200) {
                        // The anonymous TypeToken subclass keeps the List<Area> element type that
                        // erasure would drop, so Gson builds Area objects instead of maps.
                        Type collectionType = new TypeToken<List<Area>>() {
                        }.getType();

                        List<Area> areas = new Gson().fromJson(
                                jsonObject.getAsJsonObject("data").getAsJsonArray("entries"),
                                collectionType);
                        // Fetched entries are appended to the cache; an empty answer leaves it
                        // empty, so the next tap fetches again.
                        if (!areas.isEmpty()) {
                            cities.addAll(areas);
                        }
                        // Marks the city already held in locationRequest so the dialog opens with
                        // it checked.
                        setCheckCity();
                        if (showDialog) {
                            AreaChooseDialog cityChoose = AreaChooseDialog.newInstance(
                                    new Gson().toJson(cities));
                            showDialogCallBack(cityChoose, "AreaChooseDialog",
                                    RC_CHOOSE_CITY);
                        }
                    }
                }, throwable -> {
                    Toast.makeText(mActivity, R.string.error_disconnect_server, Toast.LENGTH_SHORT)
                            .show();
                });
    }

    private void getDistricts(boolean showDialog) {
        // city is non-null here because onClick returns early without it.
        tlmServices.getDistrictList(city.getCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(jsonObject -> {
                    if (jsonObject.get("code").getAsInt() == 200) {
                        Type collectionType = new TypeToken<List<Area>>() {
                        }.getType();

                        List<Area> areas = new Gson().fromJson(
                                jsonObject.getAsJsonObject("data").getAsJsonArray("entries"),
                                collectionType);
                        // Appends to the district cache, which resetDistrict emptied when the city
                        // last changed.
                        if (!areas.isEmpty()) {
                            districts.addAll(areas);
                        }
                        // Marks the districts already chosen so the multi-choice dialog opens with
                        // them checked.
                        setCheckDistrict();
                        if (showDialog) {
                            AreaMultiChoiceDialog districtChoose = AreaMultiChoiceDialog.newInstance(
                                    new Gson().toJson(districts));
                            showDialogCallBack(districtChoose, "AreaMultiChoiceDialog",
                                    RC_CHOOSE_DISTRICT);
                        }
                    }
                }, throwable -> {
                    Toast.makeText(mActivity, R.string.error_disconnect_server, Toast.LENGTH_SHORT)
                            .show();
                });
    }

    /**
     * Setting this fragment as target makes the dialog's result arrive in onActivityResult with
     * requestCode; the tag names the dialog in the fragment manager.
     */
    private void showDialogCallBack(DialogFragment dialogFragment, String tag, int requestCode) {
        dialogFragment.setTargetFragment(this, requestCode);
        dialogFragment.show(getFragmentManager(), tag);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RC_CHOOSE_CITY:
                // The dialog returns the chosen Area as JSON under the "data" extra; an empty or
                // missing string leaves the earlier selection as it was.
                String json = data.getStringExtra("data");
                if (!TextUtils.isEmpty(json)) {
                    city = new Gson().fromJson(json, Area.class);
                    if (city != null) {
                        // A fresh LocationRequest holds only the new city's code and name, so
                        // districts chosen for the previous city are dropped.
                        locationRequest = new LocationRequest();
                        locationRequest.setCode(city.getCode());
                        locationRequest.setName(city.getName());
                        binding.cityTitle.setText(city.getName());
                        // Rechecks the cached city list so the dialog, when opened again, shows
                        // the new choice.
                        setCheckCity();
                        // Empties the district cache and hides the label, since both belong to the
                        // previous city.
                        resetDistrict();
                    }
                }

                break;
            case RC_CHOOSE_DISTRICT:
                json = data.getStringExtra("data");
                if (!TextUtils.isEmpty(json)) {
                    TypeToken<List<Area>> type = new TypeToken<List<Area>>() {
                    };
                    List<Area> districtsChosen = new Gson().fromJson(json, type.getType());
                    if (districtsChosen != null && !districtsChosen.isEmpty()) {
                        Log.d("TEST", districtsChosen.toString());
                        // The dialog's list replaces the whole district selection; an empty or
                        // unreadable answer keeps the previous one.
                        locationRequest.setDistricts(districtsChosen);
                        setCheckDistrict();
                        setDistrictSelected();
                    }
                }
                break;
            default:
                break;
        }
    }

    private void resetDistrict() {
        districts = new ArrayList<>();
        locationRequest.getDistricts().addAll(districts);
        // The new city has no districts chosen yet, so the old city's label goes.
        binding.districtSelect.setVisibility(View.INVISIBLE);
    }

    /**
     * Joins the chosen district names with ", " and skips the separator after the last, so A, B
     * and C give "A, B, C"; the result fills the text_district_selected format and the label is
     * shown.
     */
    private void setDistrictSelected() {
        StringBuilder value = new StringBuilder();
        for (int i = 0; i < locationRequest.getDistricts().size(); i++) {
            Area area = locationRequest.getDistricts().get(i);
            if (i != locationRequest.getDistricts().size() - 1) {
                value.append(area.getName()).append(", ");
            } else {
                value.append(area.getName());
            }
        }
        binding.districtSelect.setVisibility(View.VISIBLE);
        binding.districtSelect.setText(String.format(getString(R.string.text_district_selected),
                value.toString()));
    }

    private void setCheckCity() {
        // Nothing to mark before a selection or a fetched list exists; otherwise exactly the city
        // whose code equals the selected code is checked and every other one is cleared.
        if (locationRequest == null || cities.isEmpty()) return;
        for (Area city : cities) {
            if (city.getCode().equals(locationRequest.getCode())) {
                city.setChecked(true);
            } else {
                city.setChecked(false);
            }
        }
    }

    /**
     * Checks exactly the districts stored in locationRequest; districts checked earlier and no
     * longer chosen are unchecked.
     */
    private void setCheckDistrict() {
        if (locationRequest == null || locationRequest.getDistricts().isEmpty()
                || districts.isEmpty()) {
            return;
        }
        for (Area district : districts) {
            district.setChecked(false);
        }
        for (Area district : locationRequest.getDistricts()) {
            // Each chosen district is found in the cache by code with a linear search; one missing
            // from the cache is skipped.
            int index = findIndexDistrictById(district.getCode());
            if (index > -1) {
                districts.get(index).setChecked(true);
            }
        }
    }

    /**
     * Returns the position of the first cached district whose code equals id, or -1 when none
     * does.
     */
    private int findIndexDistrictById(String id) {
        for (int i = 0; i < districts.size(); i++) {
            if (districts.get(i).getCode().equals(id)) {
                return i;
            }
        }
        return -1;
    }
}
