/*
 * Loads one product of an order and fills the payment detail screen with its code, time, category,
 * area, first image, price breakdown and factory list. It also wires an action button that asks
 * the host activity to move the order to a next status. Arguments read in onCreate feed getDetail,
 * which runs once from the first onCreateView. On a 200 reply it stores the product and first meta
 * price and puts the factory ids into bodyUpdate; setupInfoProduct then adds the target status to
 * the same body and binds the views. The button sends that combined body through
 * PaymentDetailActivity.updateStatus, so the host must be that activity.
 */
package vn.evnoro.admin.view.paymenttab.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import vn.evnoro.admin.common.BaseFragment;
import vn.evnoro.admin.common.Utils;
import vn.evnoro.admin.databinding.FragmentPaymentDetailBinding;
import vn.evnoro.admin.models.Area;
import vn.evnoro.admin.models.Image;
import vn.evnoro.admin.models.MetaPrice;
import vn.evnoro.admin.models.Product;
import vn.evnoro.admin.slider.ZoomImageDialog;
import vn.evnoro.admin.view.ordertab.adapter.FactoryProductAdapter;
import vn.evnoro.admin.view.paymenttab.activity.PaymentDetailActivity;

public class PaymentDetailFragment extends BaseFragment {
    public static final String FRAGMENT_TAG = "PaymentDetailFragment";
    private FragmentPaymentDetailBinding binding;
    /**
     * Factory entries as raw JSON; each must carry an "_id" string, which getDetail copies into
     * the update body.
     */
    private List<JsonObject> factoryQuotations = new ArrayList<>();
    private Product product;
    private FactoryProductAdapter adapter;
    private String productId = "";
    private String orderId;
    private int status;
    private String orderCode;
    private MetaPrice metaPrice;
    /**
     * Request body built in two steps, "factories" in getDetail and "status" in setupInfoProduct,
     * and sent as is by the action button.
     */
    private JsonObject bodyUpdate = new JsonObject();

    public static PaymentDetailFragment newInstance(String productId, String orderId, int status, String orderCode) {
        Bundle args = new Bundle();
        args.putString("product_id", productId);
        args.putString("order_id", orderId);
        args.putInt("status", status);
        args.putString("order_code", orderCode);
        PaymentDetailFragment fragment = new PaymentDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments fall back to empty strings and to status 1.
        productId = getArguments().getString("product_id", "");
        orderId = getArguments().getString("order_id", "");
        status = getArguments().getInt("status", 1);
        orderCode = getArguments().getString("order_code", "");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated once per instance, so the detail request is made only on the first view
        // creation.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_payment_detail, container, false);
            setupView();
        }
        return binding.getRoot();
    }

    private void setupView() {
        getDetail(productId);
    }

    private void getDetail(String productId) {
        mCompositeDisposable.add(tlmServices.getProductDetail(productId, orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(jsonObject -> {
                    // Only the first product entry and the first meta price, if any, are used. An
                    // empty entries array makes get(0) throw, and the error handler only logs it.
                    if (jsonObject.has("code") && jsonObject.get("code").getAsInt() == 200) {
                        Type collectionType = new TypeToken<List<Product>>() {
                        }.getType();
                        Type collectionTypeMetaPrice = new TypeToken<List<MetaPrice>>() {
                        }.getType();
                        ArrayList<Product> products = new Gson().fromJson(jsonObject.getAsJsonObject("data").getAsJsonArray("entries"), collectionType);
                        ArrayList<MetaPrice> metaPrices = new Gson().fromJson(jsonObject.getAsJsonObject("data").getAsJsonArray("meta"), collectionTypeMetaPrice);
                        // Null when the reply has no meta array or it is empty; the price rows are
                        // then left as the layout defines them.
                        metaPrice = metaPrices != null && !metaPrices.isEmpty() ? metaPrices.get(0) : null;
                        product = products.get(0);
                        // When the first entry is null, factoryQuotations keeps its earlier value,
                        // which is the empty list on first load.
                        if (product != null) {
                            factoryQuotations = product.getFactories();
                        }
                        JsonArray jsonArray = new JsonArray();
                        // Example: two factories give a JSON array of their two "_id" strings in
                        // list order; adding it replaces any earlier "factories" member.
                        for (int i = 0; i < factoryQuotations.size(); i++) {
                            jsonArray.add(factoryQuotations.get(i).get("_id").getAsString());
                        }
                        bodyUpdate.add("factories", jsonArray);
                        //show info product
                        setupInfoProduct();
                    }
                }, throwable ->
                        Log.d("Product", String.valueOf(throwable.getMessage()))));
    }

    /**
     * Needs product set, a host that is PaymentDetailActivity (the cast throws otherwise), and at
     * least one category, since it reads the first.
     */
    private void setupInfoProduct() {
        ((PaymentDetailActivity) getActivity()).updateTitle(product.getProductName());
        binding.code.setText(String.format(getString(R.string.order_code), orderCode));
        binding.time.setText(Utils.convertTime(product.getProductReceiveTime()));
        binding.cate.setText(String.format(getString(R.string.order_type), product.getCategoriesList().get(0).getName()));
        binding.area.setText(String.format(getString(R.string.order_are), getArea()));
        if (metaPrice != null) {
            // Each amount is turned into a string by concatenation before Utils.getPriceWithVND
            // formats it.
            binding.deposit.setText(String.format(getString(R.string.deposit_value), Utils.getPriceWithVND(metaPrice.getPrepay() + "")));
            binding.remain.setText(String.format(getString(R.string.remain_value), Utils.getPriceWithVND(metaPrice.getPaymentLeft() + "")));
            binding.total.setText(String.format(getString(R.string.total_price_value), Utils.getPriceWithVND(metaPrice.getTotalPrice() + "")));
        }

        if (product.getProductImages() != null && product.getProductImages().size() > 0) {
            // Only the first image is shown, with the placeholder drawable while loading and on
            // error.
            Glide.with(this)
                    .load(product.getProductImages().get(0).getUrl())
                    .placeholder(R.drawable.icon_placeholder)
                    .error(R.drawable.icon_placeholder)
                    .into(binding.imgProductImages);
            // Tapping opens the zoom dialog with the whole image list serialized to JSON.
            binding.imgProductImages.setOnClickListener(v -> {
                ArrayList<String> urlImages = new ArrayList<>();
                for (Image image : product.getProductImages()) {
                    urlImages.add(image.getUrl());
                }
                ZoomImageDialog.newInstance(new Gson().toJson(product.getProductImages())).show(mActivity.getSupportFragmentManager());
            });
        }
        // Sets the button label and the status to send: 1 sends 5, 10 sends 12 and 20 sends 25.
        // Any other status leaves the button as the layout defines it and bodyUpdate without
        // "status".
        switch (status) {
            case 1:
                binding.buttonAction.setVisibility(View.VISIBLE);
                binding.buttonAction.setText(getString(R.string.action_choose_factory));
                bodyUpdate.addProperty("status", 5);
                binding.buttonAction.setOnClickListener(v -> ((PaymentDetailActivity) getActivity()).updateStatus(orderId, bodyUpdate));
                break;
            case 10:
                binding.buttonAction.setVisibility(View.VISIBLE);
                binding.buttonAction.setText(getString(R.string.transaction_tab_title));
                bodyUpdate.addProperty("status", 12);
                binding.buttonAction.setOnClickListener(v -> ((PaymentDetailActivity) getActivity()).updateStatus(orderId, bodyUpdate));
                break;
            case 20:
                binding.buttonAction.setVisibility(View.VISIBLE);
                binding.buttonAction.setText(getString(R.string.action_choose_factory));
                bodyUpdate.addProperty("status", 25);
                binding.buttonAction.setOnClickListener(v -> ((PaymentDetailActivity) getActivity()).updateStatus(orderId, bodyUpdate));
                break;
        }

        RecyclerView recyclerView = binding.recyclerFactory;
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        // Given the same list whose "_id" values went into bodyUpdate.
        adapter = new FactoryProductAdapter(getActivity(), factoryQuotations, false);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Worked example: district "A" with city "B" gives "A, B", and district "A" with no city name
     * gives "A". No district name gives the no-info text even when a city is present.
     */
    private String getArea() {
        Area district = product.getProperties().getDistrict();
        Area city = product.getProperties().getCity();
        String strArea = getString(R.string.text_no_info);
        if (district != null && !TextUtils.isEmpty(district.getName())) {
            strArea = district.getName();
            if (city != null && !TextUtils.isEmpty(city.getName())) {
                strArea = strArea + ", " + city.getName();
            }
        }
        return strArea;
    }

}
