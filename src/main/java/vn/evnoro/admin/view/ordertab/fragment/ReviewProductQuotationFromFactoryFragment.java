/*
 * Shows one product's quotation from a single factory and lets the user pick a size, ask for a new
 * price estimate and send the quotation to the user. The arguments carry product, bidding and
 * factory ids. The first view creation schedules getBiddingDetail, whose success stores product
 * and metaPrice and calls setupView. setupView fills the header, wires both buttons and the size
 * listener, then builds the size radio buttons and the section, extra material and discount lists
 * from the loaded product. The chosen size is written into the product's properties, so a later
 * price estimate sends it.
 */
package vn.evnoro.admin.view.ordertab.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import vn.evnoro.admin.R;
import vn.evnoro.admin.common.BaseApplication;
import vn.evnoro.admin.common.BaseFragment;
import vn.evnoro.admin.common.Utils;
import vn.evnoro.admin.databinding.FragmentReviewProductQuotationFromFactoryBinding;
import vn.evnoro.admin.models.FactoryQuotation;
import vn.evnoro.admin.models.MetaPrice;
import vn.evnoro.admin.models.Product;
import vn.evnoro.admin.models.ProductSection;
import vn.evnoro.admin.view.cataloguetab.adapter.DiscountAdapter;
import vn.evnoro.admin.view.cataloguetab.adapter.ExtraMaterialAdapter;
import vn.evnoro.admin.view.ordertab.adapter.SectionProductFromFactoryAdapter;

public class ReviewProductQuotationFromFactoryFragment extends BaseFragment {
    public static final String FRAGMENT_TAG = "ReviewProductQuotationFromFactoryFragment";
    /**
     * Argument keys are prefixed with FRAGMENT_TAG, which newInstance and onCreate both use.
     */
    public static final String ARG_PRODUCT_ID = FRAGMENT_TAG + ":ProductId";
    public static final String ARG_BIDDING_ID = FRAGMENT_TAG + ":Bidding";
    public static final String ARG_FACTORY_ID = FRAGMENT_TAG + ":FactoryId";

    private FragmentReviewProductQuotationFromFactoryBinding binding;
    private Product product;
    private String productId;
    private String bidingId;
    private String factoryId;
    private MetaPrice metaPrice;
    private SectionProductFromFactoryAdapter sectionOfProductFromFactoryAdapter;
    /**
     * Base id for the size radio buttons: the size at index i gets id 1000 + i, which setupSize
     * uses to choose the checked button.
     */
    private static final int ID_GROUP_SIZE = 1000;


    /**
     * The three ids are stored as fragment arguments, so onCreate reads them back, including when
     * the system recreates the fragment.
     */
    public static ReviewProductQuotationFromFactoryFragment newInstance(String productId, String bidingId, String factoryId) {
        ReviewProductQuotationFromFactoryFragment reviewProductQuotationFromFactoryFragment = new ReviewProductQuotationFromFactoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_PRODUCT_ID, productId);
        bundle.putString(ARG_BIDDING_ID, bidingId);
        bundle.putString(ARG_FACTORY_ID, factoryId);
        reviewProductQuotationFromFactoryFragment.setArguments(bundle);
        return reviewProductQuotationFromFactoryFragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        assert bundle != null;
        // An id absent from the arguments is read as an empty string.
        productId = bundle.getString(ARG_PRODUCT_ID, "");
        bidingId = bundle.getString(ARG_BIDDING_ID, "");
        factoryId = bundle.getString(ARG_FACTORY_ID, "");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_review_product_quotation_from_factory, container, false);
            // Guarded by the same binding check, so the detail request is scheduled once per
            // fragment instance, 200 ms after the first view creation; the Handler posts to the
            // thread that creates it.
            new Handler().postDelayed(this::getBiddingDetail, 200);
        }
        return binding.getRoot();
    }

    private void getBiddingDetail() {
        mCompositeDisposable.add(tlmServices.getBiddingDetail(bidingId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(jsonObject -> {
                    // Only the first entry and the first meta price are used, and setupView
                    // depends on both being set. Empty arrays throw inside the success handler,
                    // which then ends in the error handler's message.
                    if (jsonObject.get("code").getAsInt() == 200) {
                        Type type = new TypeToken<List<Product>>() {
                        }.getType();
                        Type metaPriceType = new TypeToken<List<MetaPrice>>() {
                        }.getType();
                        ArrayList<Product> products = new Gson().fromJson(jsonObject.getAsJsonObject("data").getAsJsonArray("entries"), type);
                        ArrayList<MetaPrice> metaPriceArrayList = new Gson().fromJson(jsonObject.getAsJsonObject("data").getAsJsonArray("meta"), metaPriceType);
                        // products and metaPriceArrayList come from separate arrays, entries and
                        // meta, in the same response.
                        product = products.get(0);
                        metaPrice = metaPriceArrayList.get(0);
                        setupView();
                    } else {
                        Toast.makeText(mActivity, jsonObject.getAsJsonArray("message").get(0).getAsString(), Toast.LENGTH_SHORT).show();
                    }
                }, throwable -> {
                    // mActivity, not getActivity(): a load started after a quick back lands here
                    // detached.
                    Log.e("Product", "getBiddingDetail", throwable);
                    Toast.makeText(mActivity, R.string.error_disconnect_server, Toast.LENGTH_SHORT).show();
                }));
    }

    private void setupView() {

        // Only the first product image is loaded, and only when the list is present and not empty;
        // otherwise the layout's own image stays.
        binding.productName.setText(product.getProductName());
        if (product.getProductImages() != null && !product.getProductImages().isEmpty()) {
            Glide.with(this)
                    .load(product.getProductImages().get(0).getUrl())
                    .placeholder(R.drawable.icon_placeholder)
                    .error(R.drawable.icon_placeholder)
                    .into(binding.productImage);
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", BaseApplication.getToken());
        jsonObject.addProperty("status", "25");

        // The list holds only this fragment's factory id, and the send button's lambda reuses it
        // for each request.
        List<String> factories = new ArrayList<>();
        factories.add(factoryId);
        jsonObject.addProperty("factories", new Gson().toJson(factories));

        binding.productTimeReceive.setText(product.getProductReceiveTime());
        // Each tap sends the quotation for productId with status "25" and the current token, read
        // at tap time.
        binding.buttonSendQuotation.setOnClickListener(v -> {
            FactoryQuotation factoryQuotation = new FactoryQuotation();
            factoryQuotation.token = BaseApplication.getToken();
            factoryQuotation.status = "25";
            factoryQuotation.factories = factories;
            mCompositeDisposable.add(tlmServices.sendQuotationToUser(productId, factoryQuotation)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(response -> {
                        if (response.get("code").getAsInt() == 200) {
                            Toast.makeText(getActivity(), getString(R.string.msg_action_success), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), response.getAsJsonArray("message").get(0).getAsString(), Toast.LENGTH_SHORT).show();
                        }
                    }, throwable -> Toast.makeText(getActivity(), getString(R.string.error_disconnect_server), Toast.LENGTH_SHORT).show()));

        });

        // The listener is set before setupSize calls check, so the initial selection also runs it;
        // at that moment setupSections has not built the adapter yet, which the null check covers.
        binding.groupSize.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton radioButton = group.findViewById(checkedId);
            // If check received an id with no matching button, as with an empty size list,
            // findViewById gives null and nothing changes.
            if (radioButton != null) {
                String sizeChecked = radioButton.getText().toString();
                // The checked label is written back into the product, so the next price estimate
                // sends the newly picked size.
                product.getProperties().setSize(sizeChecked);
                if (sectionOfProductFromFactoryAdapter != null) {
                    sectionOfProductFromFactoryAdapter.updateSize(sizeChecked);
                }
            }
        });

        // The estimate request lists each section's id with its current material and paint ids,
        // plus size and amount from the product properties.
        binding.buttonViewPrice.setOnClickListener(v -> {
            JsonArray sections = new JsonArray();
            for (ProductSection productSection : product.getSections()) {
                JsonObject section = new JsonObject();
                section.addProperty("sectionId", productSection.getId());
                section.addProperty("materialId", productSection.getProductSectionProperties().getMaterial().getId());
                section.addProperty("paintId", productSection.getProductSectionProperties().getPaint().getId());
                sections.add(section);
            }
            JsonObject requestBody = new JsonObject();
            requestBody.add("sections", sections);
            // The estimate request sends the bidding id under the productId key, while sending the
            // quotation uses productId.
            requestBody.addProperty("productId", bidingId);
            requestBody.addProperty("size", product.getProperties().getSize());
            requestBody.addProperty("count", product.getProperties().getAmount());


            mCompositeDisposable.add(tlmServices.estimatePriceOfProduct(requestBody)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(response -> {
                        if (response.get("code").getAsInt() == 200) {
                            // Only the first meta entry in the response is read, and its total
                            // replaces the price shown.
                            MetaPrice estimate = new Gson().fromJson(response.getAsJsonObject("data").getAsJsonArray("meta").get(0), MetaPrice.class);
                            binding.totalPrice.setText(Utils.getPriceWithVND(estimate.getTotalPrice() + ""));
                        } else {
                            Toast.makeText(getActivity(), response.getAsJsonArray("message").get(0).getAsString(), Toast.LENGTH_SHORT).show();
                        }
                    }, throwable -> Toast.makeText(getActivity(), getString(R.string.error_disconnect_server), Toast.LENGTH_SHORT).show()));
        });
        binding.productQuantity.setText(String.format(getString(R.string.title_quantity),product.getProperties().getAmount()));
        // The starting total comes from the first meta price of the bidding detail.
        binding.totalPrice.setText(Utils.getPriceWithVND(metaPrice.getTotalPrice() + ""));
        setupSize();
        setupSections();
        setupExtraMaterial();
        setupDiscount();
    }

    private void setupSize() {
        // For example, with sizes S, M and L and a saved size of M, the ids are 1000, 1001 and
        // 1002 and 1001 is checked; if no size matches, 1000 stays, so the first size is checked
        // and the listener writes S into the properties.
        int sizeListLength = product.getSizes().size();
        int checkedSizeId = ID_GROUP_SIZE;
        for (int i = 0; i < sizeListLength; i++) {
            RadioButton radioButton = new RadioButton(getActivity());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            radioButton.setId(i + ID_GROUP_SIZE);
            radioButton.setText(product.getSizes().get(i));
            binding.groupSize.addView(radioButton, layoutParams);
            if (product.getSizes().get(i).equals(product.getProperties().getSize())) {
                checkedSizeId = i + ID_GROUP_SIZE;
            }
        }
        binding.groupSize.check(checkedSizeId);
    }

    private void setupSections() {
        RecyclerView recyclerView = binding.recyclerSections;
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        // Kept in a field so the size listener can pass a new size to it.
        sectionOfProductFromFactoryAdapter = new SectionProductFromFactoryAdapter(getActivity(), product.getSections());
        recyclerView.setAdapter(sectionOfProductFromFactoryAdapter);
    }

    private void setupExtraMaterial() {
        RecyclerView recyclerView = binding.recyclerExtraMaterial;
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        ExtraMaterialAdapter adapter = new ExtraMaterialAdapter(getActivity(), product.getExtraMaterials());
        recyclerView.setAdapter(adapter);
    }

    private void setupDiscount() {
        RecyclerView recyclerView = binding.recyclerDiscount;
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        DiscountAdapter discountAdapter = new DiscountAdapter(getActivity(), product.getQuotations());
        recyclerView.setAdapter(discountAdapter);
    }

}
