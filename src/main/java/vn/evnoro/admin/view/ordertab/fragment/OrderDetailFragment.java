/*
 * Shows one product, or one order of it, with the factories quoting for it, and lets the user add
 * factories and send them a quotation request. Arguments read in onCreate drive initialize, which
 * asks the server for the product; its reply feeds setupInfoProduct, which fills the views, wires
 * the buttons and builds the factory list. The list factoryQuotations is shared with the adapter,
 * and factoriesForUpdate maps each listed factory id to whether it was added on this screen;
 * updateFactory and the delete handler keep both in step and decide whether the action button
 * shows. updateFactory needs the product to have loaded first, since the adapter is created there.
 */
package vn.evnoro.admin.view.ordertab.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import vn.evnoro.admin.R;
import vn.evnoro.admin.common.BaseApplication;
import vn.evnoro.admin.common.BaseFragment;
import vn.evnoro.admin.common.Utils;
import vn.evnoro.admin.databinding.FragmentOrderDetailBinding;
import vn.evnoro.admin.models.Area;
import vn.evnoro.admin.models.Factory;
import vn.evnoro.admin.models.FactoryQuotation;
import vn.evnoro.admin.models.MetaPrice;
import vn.evnoro.admin.models.Product;
import vn.evnoro.admin.slider.ZoomImageDialog;
import vn.evnoro.admin.view.factorytab.fragment.FactoryDetailFragment;
import vn.evnoro.admin.view.ordertab.activity.OrderDetailActivity;
import vn.evnoro.admin.view.ordertab.adapter.FactoryProductAdapter;

public class OrderDetailFragment extends BaseFragment {

    public static final String FRAGMENT_TAG = OrderDetailFragment.class.getSimpleName();
    /**
     * Values for the type argument: TYPE_PRODUCT hides the order block and sends no order id,
     * while TYPE_ORDER also fills in deposit, remaining and total prices.
     */
    public static final byte TYPE_PRODUCT = 1;
    public static final byte TYPE_ORDER = 2;

    /**
     * Factory id mapped to true when added on this screen through updateFactory, false when it
     * came from the server; its keys are what the add screen and the quotation request receive.
     */
    private HashMap<String, Boolean> factoriesForUpdate = new HashMap<>();
    /**
     * Rows of the factory list, each a JSON object with an "info" object holding the factory; the
     * adapter holds this same list, so every change here must be followed by a notify call.
     */
    private List<JsonObject> factoryQuotations = new ArrayList<>();
    private FactoryProductAdapter adapter;
    //status = 15 They are processing orders. status = 99 is finished orders
    private String orderStatus = "11, 15, 30, 99";
    private FragmentOrderDetailBinding binding = null;
    //variable transfers from parent screen
    private String productId = "";
    private String orderId = null;
    private int status = 0;
    private byte type = TYPE_PRODUCT; //default
    private Product product;
    private MetaPrice metaPrice;

    /**
     * Bundles the four values under the keys onCreate reads back; an empty productId means nothing
     * is loaded.
     */
    public static OrderDetailFragment newInstance(String productId, String orderId, int status, byte type) {
        OrderDetailFragment fragment = new OrderDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("product_id", productId);
        bundle.putString("order_id", orderId);
        bundle.putInt("status", status);
        bundle.putByte("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The binding survives view destruction, so a returning fragment reuses its views and
        // initialize, with its network call, runs once per fragment instance.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_order_detail,
                    container, false);
            initialize();
        }
        return binding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so these fields are set when initialize reads them; a
        // missing type gives 0, which matches neither TYPE constant.
        productId = getArguments().getString("product_id", "");
        orderId = getArguments().getString("order_id", null);
        status = getArguments().getInt("status");
        type = getArguments().getByte("type");
    }

    private void initialize() {
        if (!TextUtils.isEmpty(productId)) {
            //Check if the original product detail is displayed, then hidden area of order information
            if (type == TYPE_PRODUCT) {
                binding.orderInfo.setVisibility(View.GONE);
                // Cleared so the detail request below is sent without an order id.
                orderId = null;
            }

            // Status 15 removes both the add and the request buttons, so no factory can be added
            // or asked.
            switch (status) {
                case 15:
                    binding.buttonAdd.setVisibility(View.GONE);
                    binding.buttonAction.setVisibility(View.GONE);
                    break;
            }

            getProductDetail(productId);
        }
    }


    /*
     *  Get Product Detail
     * @ return Info detail Product
     */
    private void getProductDetail(final String productId) {
        // The request runs on the io scheduler and its result is handled on the main thread, where
        // views may be touched; only the first element of the reply's data.entries and data.meta
        // arrays is kept.
        mCompositeDisposable.add(tlmServices.getProductDetail(productId, orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        response -> {
                            // Only code 200 fills the screen; any other code, or a failed call,
                            // leaves it blank with a message.
                            if (response.get("code").getAsInt() == 200) {
                                Type productType = new TypeToken<List<Product>>() {
                                }.getType();
                                Type metaPriceType = new TypeToken<List<MetaPrice>>() {
                                }.getType();
                                ArrayList<Product> arrayList = new Gson().fromJson(response
                                        .getAsJsonObject("data").getAsJsonArray("entries"), productType);

                                ArrayList<MetaPrice> arrayPrice = new Gson().fromJson(response
                                        .getAsJsonObject("data").getAsJsonArray("meta"), metaPriceType);

                                metaPrice = arrayPrice.get(0);
                                product = arrayList.get(0);
                                if (product != null && product.getFactories() != null) {
                                    // factoryQuotations now refers to the product's own list, so
                                    // later adds and removes change product.getFactories() as
                                    // well. With no list it stays the empty one.
                                    factoryQuotations = product.getFactories();
                                }
                                setupInfoProduct();
                            } else {
                                Toast.makeText(getActivity(), response.getAsJsonArray("message").get(0).getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        }, throwable -> {
                            throwable.printStackTrace();
                            Toast.makeText(getActivity(), getString(R.string.error_disconnect_server), Toast.LENGTH_SHORT).show();
                        }));
    }

    /*
     *  Setup Info This Product
     */
    private void setupInfoProduct() {
        ((OrderDetailActivity) getActivity()).updateTitle(product.getProductName());
        binding.orderCode.setText(product.getProductName());
        binding.time.setText(Utils.convertTime(product.getProductReceiveTime()));

        // Prices show only for orders; Utils.getPriceWithVND receives each amount as a string.
        if (type == TYPE_ORDER && metaPrice != null) {
            binding.deposit.setText(String.format(getString(R.string.deposit_value),
                    Utils.getPriceWithVND("" + metaPrice.getPrepay())));
            binding.remain.setText(String.format(getString(R.string.remain_value),
                    Utils.getPriceWithVND("" + metaPrice.getPaymentLeft())));
            binding.total.setText(String.format(getString(R.string.total_price_value),
                    Utils.getPriceWithVND("" + metaPrice.getTotalPrice())));
        }

        // Only the first category is shown.
        binding.cate.setText(String.format(getString(R.string.order_type), product.getCategoriesList().get(0).getName()));
        binding.area.setText(String.format(getString(R.string.order_are), getArea()));

        // The first image is loaded, and a tap opens the zoom dialog with the whole image list as
        // JSON.
        if (product.getProductImages() != null && product.getProductImages().size() > 0) {

            Glide.with(this)
                    .load(product.getProductImages().get(0).getUrl())
                    .placeholder(R.drawable.icon_placeholder)
                    .error(R.drawable.icon_placeholder)
                    .into(binding.imgProductImages);

            binding.imgProductImages.setOnClickListener(v -> ZoomImageDialog
                    .newInstance(new Gson().toJson(product.getProductImages()))
                    .show(mActivity.getSupportFragmentManager()));
        }

        /*
         * Add New factory
         */
        binding.buttonAdd.setOnClickListener(view ->
                ((OrderDetailActivity) getActivity())
                        .changeFragmentAddBackStack(
                                SelectFactoryQuotationFragment
                                        .newInstance(getFactoryIdSelected()),
                                "SelectFactoryQuotationFragment"));

        /*
         * Request Factory Quotation
         */
        binding.buttonAction.setOnClickListener(view -> {
            // Sends every id in factoriesForUpdate, both server and newly added ones, with status
            // "20" and the app token; the map is not changed afterwards, so the action button
            // keeps its state.
            FactoryQuotation factoryQuotation = new FactoryQuotation();
            factoryQuotation.token = BaseApplication.getToken();
            factoryQuotation.status = "20";
            factoryQuotation.factories = getFactoryIdSelected();
            mCompositeDisposable.add(tlmServices.requestFactoryQuotation(productId, factoryQuotation)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            response -> {
                                if (response.get("code").getAsInt() == 200) {
                                    Toast.makeText(getActivity(), getString(R.string.msg_action_success), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getActivity(), response.getAsJsonArray("message").get(0).getAsString(), Toast.LENGTH_SHORT).show();
                                }
                            }, throwable -> Toast.makeText(getActivity(), getString(R.string.error_disconnect_server), Toast.LENGTH_SHORT).show()));
        });

        //check Factory
        checkFactorySelected();

        // checkFactorySelected has already put the server factories into factoriesForUpdate before
        // this list is shown.
        RecyclerView recyclerView = binding.recyclerFactory;
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        // The third argument is true only when status is not one of orderStatus: status 20 gives
        // "20", which is not in [11, 15, 30, 99], so true, while status 15 gives false. The split
        // relies on the exact ", " separator.
        adapter = new FactoryProductAdapter(getActivity(), factoryQuotations,
                !Arrays.asList(orderStatus.split(", ")).contains(String.valueOf(status)));
        adapter.setViewDetailClickListener(item ->
                ((OrderDetailActivity) getActivity())
                        .changeFragmentAddBackStack(FactoryDetailFragment.newInstance(FactoryDetailFragment.TYPE_VIEW_DETAIL,
                                new Gson().toJson(item)), "FactoryDetailFragment"));

        //Click details of Factory Quotation
        adapter.setReviewProductQuotationFromFactoryClickListener((biddingId, factoryId) ->
                ((OrderDetailActivity) getActivity()).changeFragmentAddBackStack(
                        ReviewProductQuotationFromFactoryFragment.newInstance(productId, biddingId, factoryId),
                        "ReviewProductQuotationFromFactoryFragment"));

        //Delete chosen Factory
        adapter.setOnDeleteFactoryClickListener((item, index) -> {
            // Removes by position from the shared list, using the index the adapter passes with
            // the item.
            factoryQuotations.remove(index);
            adapter.notifyItemRemoved(index);
            // Below five factories the add button shows again, unless status 15 hides it.
            if (status != 15)
                binding.buttonAdd.setVisibility(View.VISIBLE);

            // Only listed ids are dropped; the action button then shows only while some added
            // factory remains, and the add button's bottom margin follows it, dp_52 with the
            // action button and dp_12 without.
            if (factoriesForUpdate.containsKey(item.getId())) {
                factoriesForUpdate.remove(item.getId());
                binding.buttonAction.setVisibility(checkHasNewFactories() ? View.VISIBLE : View.GONE);

                if (checkHasNewFactories()) {
                    FrameLayout.LayoutParams lp =
                            (FrameLayout.LayoutParams) binding.buttonAdd.getLayoutParams();
                    lp.bottomMargin = (int) getResources().getDimension(R.dimen.dp_52);
                    binding.buttonAdd.setLayoutParams(lp);
                } else {
                    FrameLayout.LayoutParams lp =
                            (FrameLayout.LayoutParams) binding.buttonAdd.getLayoutParams();
                    lp.bottomMargin = (int) getResources().getDimension(R.dimen.dp_12);
                    binding.buttonAdd.setLayoutParams(lp);
                }
            }
        });

        recyclerView.setAdapter(adapter);
    }

    /*
     * check Factory Already or not
     */
    private void checkFactorySelected() {
        // Marks each server factory, keyed by its info._id, as not new; every entry must hold an
        // "info" object with an "_id", or this throws.
        if (product.getFactories() != null && !product.getFactories().isEmpty()) {
            for (JsonObject factory : product.getFactories()) {
                JsonObject jsFactory = factory.get("info").getAsJsonObject();
                factoriesForUpdate.put(jsFactory.get("_id").getAsString(), false);
            }
        }
        // Five rows is the limit, so at five the add button is hidden.
        if (factoryQuotations.size() == 5) {
            binding.buttonAdd.setVisibility(View.GONE);
        }
    }

    /*
     * Update new Factories in list
     * Add factory into the list data and update the screen UI so the user can see it
     */
    public void updateFactory(String jsFactory) {
        // Wraps the chosen factory JSON the same way as server rows, under "info" with an empty
        // "biding", so it has the shape checkFactorySelected reads.
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("info", new JsonParser().parse(jsFactory));
        jsonObject.addProperty("biding", "");
        factoryQuotations.add(jsonObject);
        adapter.notifyItemInserted(factoryQuotations.size() - 1);

        // The same JSON is parsed as a Factory only to get its id, marked true as newly added; the
        // action button then shows and the add button moves up to a dp_52 bottom margin.
        Factory factory = new Gson().fromJson(jsFactory, Factory.class);
        factoriesForUpdate.put(factory.getId(), true);
        binding.buttonAction.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams lp =
                (FrameLayout.LayoutParams) binding.buttonAdd.getLayoutParams();
        lp.bottomMargin = (int) getResources().getDimension(R.dimen.dp_52);
        binding.buttonAdd.setLayoutParams(lp);

        // Reaching five rows hides the add button; below five it shows.
        if (factoryQuotations.size() == 5) {
            binding.buttonAdd.setVisibility(View.GONE);
        } else {
            binding.buttonAdd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * return list id factory selected
     */
    private ArrayList<String> getFactoryIdSelected() {
        // Keys come in HashMap order, not list order, and include both server and newly added
        // factories.
        ArrayList<String> results = new ArrayList<>();
        for (HashMap.Entry<String, Boolean> entry : factoriesForUpdate.entrySet()) {
            results.add(entry.getKey());
        }
        return results;
    }

    /**
     * check whether any newly added factory is in the list
     */
    private boolean checkHasNewFactories() {
        // True as soon as any value is true, that is, while any factory added on this screen is
        // still listed.
        for (HashMap.Entry<String, Boolean> entry : factoriesForUpdate.entrySet()) {
            if (entry.getValue()) {
                return true;
            }
        }
        return false;
    }

    /**
     * get District and City info
     */
    private String getArea() {
        // Example: district "A" and city "B" give "A, B"; district "A" alone gives "A"; a city
        // with no district name gives the text_no_info string.
        Area district = product.getProperties().getDistrict();
        Area city = product.getProperties().getCity();

        String result = getString(R.string.text_no_info);

        if (district != null && !TextUtils.isEmpty(district.getName())) {
            result = district.getName();
            if (city != null && !TextUtils.isEmpty(city.getName())) {
                result = result + ", " + city.getName();
            }
        }
        return result;
    }
}
