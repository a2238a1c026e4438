/*
 * Shows one factory's details and a single action button whose behaviour depends on the mode
 * passed in. newInstance stores the mode and the factory as JSON in the arguments, and onCreate
 * parses them. onCreateView inflates the layout once, starts a detail request when a factory was
 * passed, and sets the button up for accepting, choosing, removing or viewing only. The detail
 * response replaces the parsed factory with the server's copy and only then fills the text and
 * image views. Accepting publishes EventFactoryAccepted on the bus and closes the host activity.
 */
package vn.evnoro.admin.view.factorytab.fragment;

import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.List;

import vn.evnoro.admin.R;
import vn.evnoro.admin.common.BaseFragment;
import vn.evnoro.admin.common.Utils;
import vn.evnoro.admin.databinding.FragmentFactoryDetailBinding;
import vn.evnoro.admin.event.EventFactoryAccepted;
import vn.evnoro.admin.event.RxBus;
import vn.evnoro.admin.models.Category;
import vn.evnoro.admin.models.Factory;
import vn.evnoro.admin.view.ordertab.activity.OrderDetailActivity;

public class FactoryDetailFragment extends BaseFragment {

    public static final String FRAGMENT_TAG = "FactoryDetailFragment";

    public static final String ARG_FACTORY = "FactoryDetailFragment:Factory";
    public static final String ARG_TYPE = "FactoryDetailFragment:Type";

    /**
     * Mode values read from ARG_TYPE; a value outside these four leaves the button with its layout
     * text and no listener.
     */
    public static final int TYPE_ACCEPT_FACTORY = 1;
    public static final int TYPE_CHOOSE_FACTORY = 2;
    public static final int TYPE_REMOVE_FACTORY = 3;
    public static final int TYPE_VIEW_DETAIL = 4;

    FragmentFactoryDetailBinding binding;
    /**
     * Starts as the factory parsed from the arguments and is replaced by the server's copy once
     * the detail request succeeds.
     */
    private Factory factory;
    private int type = TYPE_ACCEPT_FACTORY;

    public static FactoryDetailFragment newInstance(int type, String factory){
        FactoryDetailFragment factoryDetailFragment = new FactoryDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_FACTORY, factory);
        bundle.putInt(ARG_TYPE, type);
        factoryDetailFragment.setArguments(bundle);
        return factoryDetailFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String json = getArguments().getString(ARG_FACTORY);
        // An empty or absent JSON string leaves factory null, so no detail request is made and the
        // views keep their layout defaults.
        if(!TextUtils.isEmpty(json)) {
            factory = new Gson().fromJson(json, Factory.class);
        }
        type = getArguments().getInt(ARG_TYPE, TYPE_ACCEPT_FACTORY);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept across view recreation, so the request and the button setup run once
        // per fragment instance.
        if(binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_factory_detail, container, false);
            if(factory != null) {
                getDetail(factory.getId());
            }
            switch (type) {
                case TYPE_ACCEPT_FACTORY:
                    acceptFactory();
                    break;

                case TYPE_CHOOSE_FACTORY:
                    chooseFactory();
                    break;

                case TYPE_REMOVE_FACTORY:
                    deleteFactory();
                    break;

                case TYPE_VIEW_DETAIL:
                    binding.buttonAction.setVisibility(View.GONE);
                    break;
            }
        }
        return binding.getRoot();
    }

    /**
     * Called only after a successful detail response, so every field shown comes from the server's
     * copy.
     */
    private void initialize() {
        if(factory != null) {
            binding.factoryName.setText(getString(R.string.factory_name) + ": " + factory.getName());
            if(factory.getImages() != null && !factory.getImages().isEmpty()){
                Glide.with(getActivity()).load(factory.getImages().get(0).getUrl())
                        .override(Utils.convertDpToPixels(100, getActivity()), Utils.convertDpToPixels(100, getActivity()))
                        .fitCenter()
                        .placeholder(R.drawable.icon_placeholder)
                        .error(R.drawable.icon_placeholder)
                        .into(binding.factoryAvatar);
            }
            binding.factoryPhone.setText(getString(R.string.factory_phone) + ": " + factory.getPhone());
            // District and city are read without null checks, so the detail response has to
            // include both.
            binding.factoryAddress.setText(getString(R.string.factory_address) + ": " + factory.getAddress() + ", " + factory.getDistrict().getName() + ", " + factory.getCity().getName());

            StringBuilder cates = new StringBuilder();
            List<Category> categories = factory.getCategories();
            // Joins category names with ", " and leaves the separator off after the last: A, B and
            // C give "A, B, C"; an empty list gives an empty string.
            for(int i = 0; i < categories.size(); i++) {
                Category category = categories.get(i);
                cates.append(category.getName()).append(i == categories.size() - 1 ? "" : ", ");
            }

            binding.factoryCatalogue.setText(getString(R.string.factory_cate_product) + ": " + cates);

            // Bank lines are set only when banking info exists; otherwise the layout's own text
            // stays.
            Factory.BankingInfo bankingInfo = factory.getBankingInfo();
            if(bankingInfo != null) {
                binding.factoryBankUsername.setText(getString(R.string.bank_info_user_name) + ": " + bankingInfo.getFullName());
                binding.factoryBankNumber.setText(getString(R.string.bank_info_number) + ": " + bankingInfo.getAccountNum());
                binding.factoryBankCity.setText(getString(R.string.title_city) + ": " + bankingInfo.getCity());
                binding.factoryBankName.setText(getString(R.string.bank_name) + ": " + bankingInfo.getBankName());
                binding.factoryBankBranch.setText(getString(R.string.bank_branch) + ": " + bankingInfo.getBranch());
            }
        }
    }

    private void acceptFactory() {
        binding.buttonAction.setText(getString(R.string.action_accept_factory));
        binding.buttonAction.setOnClickListener(v -> {
            // Added to the composite disposable, so it is cancelled when the fragment is destroyed.
            mCompositeDisposable.add(tlmServices.acceptFactory(factory.getId(), 1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(jsonObject -> {
                        // Only a response with code 200 publishes the event and closes the screen;
                        // other codes leave the screen unchanged with no message.
                        if(jsonObject.has("code") && jsonObject.get("code").getAsInt() == 200) {
                            // FactoryAcceptedFragment listens for this event and reloads its list
                            // from page zero.
                            RxBus.publish(new EventFactoryAccepted(factory.getId()));
                            Toast.makeText(mActivity, R.string.msg_action_success, Toast.LENGTH_SHORT).show();
                            // Closing the host activity returns to the screen that opened it.
                            getActivity().finish();
                        }
                    }, throwable -> {
                        Log.d("TLM", String.valueOf(throwable.getMessage()));
                        Toast.makeText(mActivity, R.string.error_disconnect_server, Toast.LENGTH_SHORT).show();
                    }));
        });
    }

    private void deleteFactory() {
        binding.buttonAction.setText(getString(R.string.action_remove_factory));
        binding.buttonAction.setOnClickListener(v -> {

        });
    }

    private void chooseFactory() {
        binding.buttonAction.setText(getString(R.string.action_choose_factory));
        // Hands the factory back as JSON through popFragmentWitResult, so this mode needs an
        // OrderDetailActivity as the host.
        binding.buttonAction.setOnClickListener(v -> {
            ((OrderDetailActivity)getActivity()).popFragmentWitResult(new Gson().toJson(factory));
        });
    }

    private void getDetail(String factoryId) {
        // The dialog is dismissed on success and on error; an error is also shown as a toast.
        ProgressDialog loading = mActivity.showLoading(mActivity);
        mCompositeDisposable.add(tlmServices.getFactoryDetail(factoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(jsonObject -> {
                    loading.dismiss();
                    if (jsonObject.has("code") && jsonObject.get("code").getAsInt() == 200) {
                        Type collectionType = new TypeToken<List<Factory>>(){}.getType();
                        // The result arrives as an entries array, and the first entry is taken as
                        // this factory.
                        List<Factory> factories = new Gson().fromJson(jsonObject.getAsJsonObject("data").getAsJsonArray("entries"), collectionType);
                        factory = factories.get(0);

                        if(factory != null) {
                            initialize();
                        }
                    }
                },throwable -> {
                    loading.dismiss();
                    Toast.makeText(mActivity, R.string.error_disconnect_server, Toast.LENGTH_SHORT).show();
                }));
    }
}
