/*
 * Shows every detail of one product and lets the admin accept or reject it. The product arrives as
 * a JSON string in the "data" argument, which CatalogueDetailFragment writes, and onCreate parses
 * it. setupView fills the first image, name, size and amount. It then builds three vertical lists
 * for sections, extra materials and quotations, and wires the two buttons. Each button sends its
 * request with a fixed status value. On a 200 reply it publishes EventCatalogueAcceptedOrRejected
 * with the product id through RxBus and finishes the host activity. The waiting list subscribes to
 * that event and drops the matching row.
 */
package vn.evnoro.admin.view.cataloguetab.fragment;

import android.app.ProgressDialog;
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

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import vn.evnoro.admin.R;
import vn.evnoro.admin.common.BaseApplication;
import vn.evnoro.admin.common.BaseFragment;
import vn.evnoro.admin.databinding.FragmentCatalogueFullDetailBinding;
import vn.evnoro.admin.event.EventCatalogueAcceptedOrRejected;
import vn.evnoro.admin.event.RxBus;
import vn.evnoro.admin.models.Product;
import vn.evnoro.admin.view.cataloguetab.adapter.DiscountAdapter;
import vn.evnoro.admin.view.cataloguetab.adapter.ExtraMaterialAdapter;
import vn.evnoro.admin.view.cataloguetab.adapter.SectionProductAdapter;

public class CatalogueFullDetailFragment extends BaseFragment {

    public static final String FRAGMENT_TAG = "CatalogueFullDetailFragment";

    private FragmentCatalogueFullDetailBinding binding;

    /**
     * Parsed from the "data" argument in onCreate; it stays null if that argument is missing or
     * empty.
     */
    private Product product;

    /**
     * The product JSON goes under the "data" key, which onCreate parses.
     */
    public static CatalogueFullDetailFragment newInstance(String product, String metadata) {
        Bundle args = new Bundle();
        args.putString("metadata", metadata);
        args.putString("data", product);
        CatalogueFullDetailFragment fragment = new CatalogueFullDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String data = getArguments().getString("data", "");
        // An empty or missing string skips the parse and leaves product null.
        if (!TextUtils.isEmpty(data)) {
            this.product = new Gson().fromJson(data, Product.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Builds the view once per instance. Returning from the back stack reuses it, and the
        // buttons are not wired a second time.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater,
                    R.layout.fragment_catalogue_full_detail, container, false);
            setupView();
        }

        return binding.getRoot();
    }

    private void setupView() {
        // Only the first image is loaded, through Glide, into productImage; with no images that
        // view keeps its inflated state.
        if (product.getProductImages() != null && !product.getProductImages().isEmpty()) {
            Glide.with(mActivity)
                    .load(product.getProductImages().get(0).getUrl())
                    .into(binding.productImage);
        }

        binding.productName.setText(product.getProductName());
        binding.sizeValue.setText(product.getProperties().getSize());
        // Concatenating with an empty string turns the amount into text before setText.
        binding.numOfProduct.setText("" + product.getProperties().getAmount());

        RecyclerView recyclerSection = binding.recycler;
        LinearLayoutManager sectionLayoutManager = new LinearLayoutManager(mActivity);
        recyclerSection.setLayoutManager(sectionLayoutManager);
        // setHasFixedSize tells the RecyclerView that content changes do not alter its own size.
        // The same setup is repeated for the two lists below.
        recyclerSection.setHasFixedSize(true);
        // Each section of the product becomes one row of this list.
        SectionProductAdapter sectionAdapter = new SectionProductAdapter(mActivity, product.getSections());
        recyclerSection.setAdapter(sectionAdapter);

        RecyclerView recyclerExtraMaterial = binding.recyclerExtraMaterial;
        LinearLayoutManager linearExtraMaterial = new LinearLayoutManager(mActivity);
        recyclerExtraMaterial.setLayoutManager(linearExtraMaterial);
        recyclerExtraMaterial.setHasFixedSize(true);
        // Extra materials get their own list with the same vertical layout.
        ExtraMaterialAdapter extraMaterialAdapter = new ExtraMaterialAdapter(mActivity, product.getExtraMaterials());
        recyclerExtraMaterial.setAdapter(extraMaterialAdapter);

        RecyclerView recyclerViewDiscount = binding.recyclerDiscount;
        LinearLayoutManager linearLayoutManagerDiscount = new LinearLayoutManager(mActivity);
        recyclerViewDiscount.setLayoutManager(linearLayoutManagerDiscount);
        recyclerViewDiscount.setHasFixedSize(true);
        // The quotations of the product feed the discount list.
        DiscountAdapter discountAdapter = new DiscountAdapter(mActivity, product.getQuotations());
        recyclerViewDiscount.setAdapter(discountAdapter);

        // Sends the reject status; on a 200 it announces the product id so the waiting list drops
        // the row, then closes the activity.
        binding.btnReject.setOnClickListener(view -> {
            // The dialog is shown before the request and dismissed in both callbacks.
            ProgressDialog loading = mActivity.showLoading(mActivity);
            // Added to mCompositeDisposable, so it is cancelled when the fragment is destroyed.
            mCompositeDisposable.add(tlmServices.rejectCatalogue(product.getProductId(), BaseApplication.getToken(), "15")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(jsonObject -> {
                        loading.dismiss();
                        int status = jsonObject.get("code").getAsInt();
                        // Any other code leaves the screen open, and nothing is published.
                        if (status == 200) {
                            // Published before finish, so the subscriber in
                            // CatalogueWaitingAcceptFragment removes the row while this activity
                            // closes.
                            RxBus.publish(new EventCatalogueAcceptedOrRejected(product.getProductId()));
                            mActivity.finish();
                        }
                    }, throwable -> loading.dismiss()));
        });

        // Same flow as reject, but it calls acceptCatalogue with the value "10". The success
        // handling is identical: publish the event, then finish.
        binding.btnAccept.setOnClickListener(view -> {
            ProgressDialog loading = mActivity.showLoading(mActivity);
            mCompositeDisposable.add(tlmServices.acceptCatalogue(product.getProductId(), "10")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(jsonObject -> {
                        // Dismissed before the code is checked, so the dialog closes on every
                        // reply. A failure only closes the dialog, and the button can be tapped
                        // again.
                        loading.dismiss();
                        int status = jsonObject.get("code").getAsInt();
                        if (status == 200) {
                            RxBus.publish(new EventCatalogueAcceptedOrRejected(product.getProductId()));
                            mActivity.finish();
                        }
                    }, throwable -> loading.dismiss()));
        });
    }
}
