/*
 * Shows a paged list of products waiting for a factory quotation and lets the user open one for
 * detail. initView builds the list and adapter, then getProductIdea fetches pages of ten rows with
 * status "1,20". The swipe refresh resets offset and shouldClearData, and the adapter's load-more
 * callback asks for the next page while canLoadMore is set. A null entry at the end of
 * mProductList is the loading footer: each successful response removes it, merges the page and
 * adds it back when more rows remain. Opening a row starts the detail screen for a result, and a
 * positive result removes that row.
 */
package vn.evnoro.admin.view.ordertab.fragment;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;

import vn.evnoro.admin.R;
import vn.evnoro.admin.callback.OnLoadMoreListener;
import vn.evnoro.admin.common.BaseFragment;
import vn.evnoro.admin.databinding.FragmentProductWaitQuotationBinding;
import vn.evnoro.admin.models.Filter;
import vn.evnoro.admin.models.Product;
import vn.evnoro.admin.view.auth.dialog.LoginDialogFragment;
import vn.evnoro.admin.view.ordertab.activity.OrderDetailActivity;
import vn.evnoro.admin.view.ordertab.adapter.ProductAdapter;

/**
 * Acts as its own row-click and load-more listener, so the adapter calls back into this fragment
 * for both.
 */
public class ProductWaitQuotationFragment extends BaseFragment implements ProductAdapter.QuotationWaitingClick, OnLoadMoreListener {

    private FragmentProductWaitQuotationBinding binding;
    private ProductAdapter productAdapter;
    /**
     * Holds this fragment as the click target handed to the adapter in initView.
     */
    private ProductAdapter.QuotationWaitingClick mQuotationWaitingClick = this;
    /**
     * Shared with the adapter, which receives this same list, so every change here must be
     * followed by the matching notify call; the last entry may be the null footer.
     */
    private List<Product> mProductList;
    private int offset = 0;
    private List<Filter> filters;
    /**
     * True for the first load and for a pull to refresh, so the response replaces the list;
     * onLoadMore sets it false so the next page is appended.
     */
    private boolean shouldClearData = true;
    /**
     * Recomputed after each successful page as listed rows < server total, and read by onLoadMore
     * before it fetches.
     */
    private boolean canLoadMore = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Two filters with the same title carry the values 1 and 20, the same codes sent as the
        // status string in getProductIdea.
        filters = new ArrayList<>();
        filters.add(new Filter(getString(R.string.title_product_does_not_has_factory_quotation), 1));
        filters.add(new Filter(getString(R.string.title_product_does_not_has_factory_quotation), 20));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept across view recreation, so initView and the first request run once
        // per fragment instance; coming back from the back stack reuses the same views and list.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_product_wait_quotation, container, false);
            initView();
        }
        return binding.getRoot();
    }


    private void initView() {
        mProductList = new ArrayList<>();
        // mActivity comes from BaseFragment.
        binding.recyclerQuotation.setLayoutManager(new LinearLayoutManager(mActivity));
        binding.recyclerQuotation.setHasFixedSize(true);
        productAdapter = new ProductAdapter(mProductList, mActivity, binding.recyclerQuotation, mQuotationWaitingClick);
        productAdapter.setOnLoadMoreListener(this);
        binding.recyclerQuotation.setAdapter(productAdapter);

        binding.swipeRefreshQuotation.setOnRefreshListener(() -> {
            offset = 0;
            shouldClearData = true;
            getProductIdea(2, "10", String.valueOf(offset));
        });

        // add null for showing footer
        mProductList.add(null);
        // The footer is the only entry at this point, hence index 0.
        productAdapter.notifyItemInserted(0);

        getProductIdea(2, "10", String.valueOf(offset));
    }

    private void getProductIdea(int type, String limit, String offset) {
        // Clearing the composite disposes any request still running, so a late response from an
        // older page or refresh cannot be merged after this one.
        mCompositeDisposable.clear();
        String status = "1,20";
        // Work runs on the io scheduler and results arrive on the main thread, where the list and
        // views are changed.
        mCompositeDisposable.add(tlmServices.getWaitingQuotation(type, limit, offset, status)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(jsonObject -> {
                    // Any code other than 200 stops loading as a failed call does; the empty view
                    // shows only when nothing is listed.
                    if (jsonObject.get("code").getAsInt() == 200) {
                        Type collectionType = new TypeToken<List<Product>>() {
                        }.getType();
                        ArrayList<Product> products = new Gson().fromJson(jsonObject.getAsJsonObject("data").getAsJsonArray("entries"), collectionType);
                        int totalProduct = jsonObject.getAsJsonObject("data").getAsJsonObject("meta").get("total").getAsInt();


                        if (mProductList.size() > 0) {
                            // notifyItemRemoved uses the size after removal, which is the index
                            // the footer held; with 10 rows plus footer, index 10 is reported.
                            if (mProductList.get(mProductList.size() - 1) == null) { // if footer exist -> remove it
                                mProductList.remove(mProductList.size() - 1);
                                productAdapter.notifyItemRemoved(mProductList.size());
                            }
                        }

                        if (binding.swipeRefreshQuotation.isRefreshing()) {
                            binding.swipeRefreshQuotation.setRefreshing(false);
                        }


                        // On refresh the old rows are dropped before the new page is added, so
                        // start below is 0 and the first-page branch runs.
                        if (shouldClearData) {
                            mProductList.clear();
                            productAdapter.notifyDataSetChanged();
                        }

                        int start = mProductList.size();
                        mProductList.addAll(products);
                        int end = mProductList.size();

                        // For example, with a total of 25, the second page leaves end at 20 and a
                        // footer is added; the third leaves end at 25 and no footer follows.
                        canLoadMore = end < totalProduct;

                        // start is 0 only for the first page or a refresh; with no rows the
                        // recycler is hidden and the empty text shown instead.
                        if (start == 0) {
                            if (end == 0) {
                                binding.recyclerQuotation.setVisibility(View.GONE);
                                binding.txtEmptyData.setVisibility(View.VISIBLE);
                            } else {
                                binding.recyclerQuotation.setVisibility(View.VISIBLE);
                                binding.txtEmptyData.setVisibility(View.GONE);
                                productAdapter.notifyDataSetChanged();
                                productAdapter.setLoaded();
                                // Posted so the scroll to the top happens after the recycler has
                                // laid out the new rows.
                                binding.recyclerQuotation.post(() -> {
                                    LinearLayoutManager layoutManager = (LinearLayoutManager) binding.recyclerQuotation.getLayoutManager();
                                    layoutManager.scrollToPositionWithOffset(0, 0);
                                });
                            }

                        } else {

                            binding.recyclerQuotation.setVisibility(View.VISIBLE);
                            binding.txtEmptyData.setVisibility(View.GONE);
                            // Later pages announce only the appended range; for 10 existing rows
                            // and 10 new ones this is 10 items from index 10.
                            productAdapter.notifyItemRangeInserted(start, end - start);
                            productAdapter.setLoaded();
                        }
                        // The footer is re-added only while rows remain on the server; onLoadMore
                        // checks the same flag.
                        if (canLoadMore) {
                            mProductList.add(null);
                            productAdapter.notifyItemInserted(mProductList.size() - 1);
                        }
                    } else {
                        if (mProductList.size() > 0 && mProductList.get(mProductList.size() - 1) == null) {
                            mProductList.remove(mProductList.size() - 1);
                            productAdapter.notifyItemRemoved(mProductList.size());
                        }
                        binding.swipeRefreshQuotation.setRefreshing(false);
                        productAdapter.setLoaded();
                        if (mProductList.isEmpty()) {
                            binding.recyclerQuotation.setVisibility(View.GONE);
                            binding.txtEmptyData.setVisibility(View.VISIBLE);
                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    // An HTTP 401 opens the login dialog, whose callback repeats this same request
                    // with the same type, limit and offset; the footer and spinner are left as
                    // they are until then.
                    if (throwable instanceof HttpException && ((HttpException) throwable).code() == 401) {
                        LoginDialogFragment dialogFragment = LoginDialogFragment.newInstance();
                        dialogFragment.setCallback(() -> getProductIdea(type, limit, offset));
                        dialogFragment.show(getFragmentManager(), "LoginDialogFragment");
                    } else {
                        // The footer and spinner stop; rows already listed stay.
                        if (mProductList.size() > 0 && mProductList.get(mProductList.size() - 1) == null) {
                            mProductList.remove(mProductList.size() - 1);
                            productAdapter.notifyItemRemoved(mProductList.size());
                        }
                        binding.swipeRefreshQuotation.setRefreshing(false);
                        productAdapter.setLoaded();
                        if (mProductList.isEmpty()) {
                            binding.recyclerQuotation.setVisibility(View.GONE);
                            binding.txtEmptyData.setVisibility(View.VISIBLE);
                        }
                    }
                })
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1006 is the request code used in onQuotationClick; the detail screen returns the row
        // position that was passed to it.
        if (requestCode == 1006) {
            if (resultCode == Activity.RESULT_OK) {
                int productPosition = data.getIntExtra("position", -1);
                // A missing position extra gives -1 and leaves the list untouched.
                if (productPosition != -1) {
                    mProductList.remove(productPosition);
                    productAdapter.notifyItemRemoved(productPosition);
                }
            }
        }
    }

    @Override
    public void onQuotationClick(int position) {
        Intent intent = new Intent(mActivity, OrderDetailActivity.class);
        // The row data and its position both come from mProductList at the clicked index.
        intent.putExtra("product_id", mProductList.get(position).getProductId());
        intent.putExtra("status", mProductList.get(position).getProductStatus());
        intent.putExtra("type", OrderDetailFragment.TYPE_PRODUCT);
        intent.putExtra("position", position);
        startActivityForResult(intent, 1006);
    }


    @Override
    public void onLoadMore() {
        if (canLoadMore) {
            // The offset sent is the list size divided by 10, with the footer entry counted; 10
            // rows plus the footer give 11 / 10 = 1, and 20 rows plus the footer give 2.
            offset = mProductList.size() / 10;
            shouldClearData = false;
            getProductIdea(2, "10", String.valueOf(offset));
        }
    }


}
