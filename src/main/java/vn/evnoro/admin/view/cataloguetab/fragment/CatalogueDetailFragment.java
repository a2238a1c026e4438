/*
 * Shows a summary of one product and opens the full-detail screen for it. The fragment is created
 * with a product id. When its view is first built it sizes the image slider, wires the view-detail
 * button and fetches that product once. On a 200 reply it fills the slider, name, location and
 * quantity. The first product entry and the first metadata object are kept in fields, so the
 * button can hand both, as JSON strings, to CatalogueFullDetailFragment. Calls run in this order:
 * onCreate reads the id, onCreateView inflates once and calls setupView, setupView starts the
 * request, and the reply handler calls setupInfo.
 */
package vn.evnoro.admin.view.cataloguetab.fragment;

import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import vn.evnoro.admin.R;
import vn.evnoro.admin.common.BaseFragment;
import vn.evnoro.admin.databinding.FragmentCatalogueDetailBinding;
import vn.evnoro.admin.models.Area;
import vn.evnoro.admin.models.Factory;
import vn.evnoro.admin.models.Image;
import vn.evnoro.admin.models.Product;
import vn.evnoro.admin.slider.ImageSliderAdapter;
import vn.evnoro.admin.view.cataloguetab.activity.CatalogueDetailActivity;

public class CatalogueDetailFragment extends BaseFragment {

    public static final String FRAGMENT_TAG = "CatalogueDetailFragment";

    private FragmentCatalogueDetailBinding binding;

    private String productId;

    /**
     * First object of the response's meta array; it stays null until a 200 reply has been parsed.
     */
    private JsonObject metadata;

    /**
     * First entry of the response's entries array; it stays null until a 200 reply has been
     * parsed, and setupInfo does nothing while it is null.
     */
    private Product product;

    private ImageSliderAdapter imageSliderAdapter;

    /**
     * The id is stored under the "product-id" key, which onCreate reads back. Keeping it in the
     * arguments lets it survive fragment recreation.
     */
    public static CatalogueDetailFragment newInstance(String productId) {
        Bundle args = new Bundle();
        args.putString("product-id", productId);
        CatalogueDetailFragment fragment = new CatalogueDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to an empty string when the key is absent, so productId is not null after
        // this.
        productId = getArguments().getString("product-id", "");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflates and loads only once per instance. A view recreated from the back stack returns
        // the same root and sends no new request.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_catalogue_detail, container, false);
            setupView();
        }

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        // Sets the activity title again each time this fragment is shown, for example after Back
        // from the full-detail screen. The cast requires the host to be CatalogueDetailActivity.
        super.onResume();
        ((CatalogueDetailActivity) getActivity()).updateTitle(getString(R.string.product_detail_title));
    }

    private void setupView() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.groupSlider.getLayoutParams();

        // slider takes the full screen width at a 16:9 ratio
        float width = displayMetrics.widthPixels;
        // For a screen 1080 pixels wide this gives 9720 / 16 = 607.5, which the int cast below
        // cuts to 607.
        float height = (9 * width) / 16;

        lp.width = (int) width;
        lp.height = (int) height;

        binding.groupSlider.setLayoutParams(lp);

        binding.btnViewDetail.setOnClickListener(view -> {
            // Product and metadata are passed as JSON strings in the arguments. Adding the
            // fragment to the back stack makes Back return to this summary.
            BaseFragment fragment = CatalogueFullDetailFragment.newInstance(new Gson().toJson(product),
                    new Gson().toJson(metadata));
            ((CatalogueDetailActivity) mActivity).changeFragmentAddBackStack(fragment, "CatalogueFullDetailFragment");
        });

        // Runs after the slider has been sized and the listener set, so the reply only has to fill
        // in content.
        getProductDetail();
    }

    private void getProductDetail() {
        // The dialog is dismissed in both callbacks, whether the reply code is 200 or not.
        ProgressDialog loading = mActivity.showLoading(mActivity);

        // The request runs on the IO scheduler and the reply is handled on the main thread, where
        // views may be touched.
        mCompositeDisposable.add(tlmServices.getProductDetail(productId, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(jsonObject -> {
                    loading.dismiss();
                    int status = jsonObject.get("code").getAsInt();
                    // Any other code leaves the fields and the views unchanged.
                    if (status == 200) {
                        Type collectionType = new TypeToken<List<Product>>() {
                        }.getType();

                        ArrayList<Product> array = new Gson().fromJson(jsonObject.getAsJsonObject("data").getAsJsonArray("entries"), collectionType);
                        ArrayList<JsonObject> arrayMetadata = new Gson().fromJson(jsonObject.getAsJsonObject("data").getAsJsonArray("meta"),
                                new TypeToken<List<JsonObject>>(){}.getType());

                        // Only index 0 of each array is kept.
                        product = array.get(0);
                        metadata = arrayMetadata.get(0);

                        setupInfo();
                    }
                }, throwable -> loading.dismiss()));
    }

    private void setupInfo() {
        if (product != null) {
            List<Image> images = product.getProductImages();
            // The adapter and indicator are set only when there is at least one image; otherwise
            // the slider is left empty.
            if (null != images && !images.isEmpty()) {
                imageSliderAdapter = new ImageSliderAdapter(mActivity, images);
                binding.indicator.setCount(images.size());
                binding.sliderPager.setAdapter(imageSliderAdapter);
                binding.indicator.setViewPager(binding.sliderPager);
            }
            binding.productName.setText(product.getProductName());

            // The location comes from the "info" member of the first factory, which is
            // re-serialized and parsed into Factory.
            JsonObject jsonObject = product.getFactories().get(0);
            if (jsonObject != null) {
                // Any exception while parsing or reading the district and city names is caught and
                // printed, and the location text is then left unset.
                try {
                    Gson gson = new Gson();
                    Factory factory = gson.fromJson(gson.toJson(jsonObject.get("info")), Factory.class);

                    Area district = factory.getDistrict();
                    Area city = factory.getCity();

                    binding.textLocation.setText(district.getName() + " - " + city.getName());
                    Log.e("ERROR", binding.textLocation.getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            product.getProperties();

            // Fills the title_quantity format string with the amount from the product properties.
            binding.textQuantity.setText(String.format(getString(R.string.title_quantity), product.getProperties().getAmount()));
        }
    }
}
