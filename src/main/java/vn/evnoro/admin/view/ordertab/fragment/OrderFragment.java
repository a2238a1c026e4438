/*
 * Lists the current user's orders in pages of eight, with pull to refresh, loading more at the
 * end, and a status filter dialog; tapping an order opens its detail screen. Every load goes
 * through getOrders, which replaces the list when shouldClearData is set and appends otherwise. A
 * null entry at the end of mProductOrders stands for the loading row; it is appended while more
 * pages remain and stripped when a reply or a non-401 error arrives. canLoadMore, set from the
 * server's total, gates further pages. The filter dialog answers through onActivityResult, which
 * rebuilds productStatus and reloads from the first page.
 */
package vn.evnoro.admin.view.ordertab.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import vn.evnoro.admin.common.BaseActivity;
import vn.evnoro.admin.common.BaseFragment;
import vn.evnoro.admin.common.Constant;
import vn.evnoro.admin.databinding.FragmentOrderBinding;
import vn.evnoro.admin.models.Filter;
import vn.evnoro.admin.models.Order;
import vn.evnoro.admin.models.User;
import vn.evnoro.admin.view.auth.dialog.LoginDialogFragment;
import vn.evnoro.admin.view.ordertab.activity.OrderDetailActivity;
import vn.evnoro.admin.view.ordertab.adapter.OrderAdapter;
import vn.evnoro.admin.view.ordertab.dialog.FilterDialog;

public class OrderFragment extends BaseFragment implements OrderAdapter.ProductOrderClick {

    FragmentOrderBinding binding;

    private BaseActivity mActivity;
    private OrderAdapter mOrderAdapter;
    private List<Order> mProductOrders;
    /**
     * The adapter reports taps back through onProductOrderClick.
     */
    private OrderAdapter.ProductOrderClick mProductOrderClick = this;

    /**
     * Comma-space list of statuses sent to the server; it starts with all four filter codes and is
     * rebuilt from the filter dialog.
     */
    private String productStatus = "11, 15, 30, 99";

    /**
     * canLoadMore is true while fewer rows are listed than the server's total; shouldClearData
     * chooses between replacing the list on refresh, filter or first load, and appending on a next
     * page.
     */
    private boolean canLoadMore = false;
    private boolean shouldClearData = true;

    /**
     * The four filter choices, sent to the dialog as JSON and replaced by the list it returns.
     */
    List<Filter> mFilters;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity, or this cast throws.
        mActivity = (BaseActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept, so the views and the first load are built once per fragment
        // instance.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_order, container,
                    false);
            initView();
        }
        return binding.getRoot();
    }

    /**
     * init View and event on view
     */
    private void initView() {
        binding.imbFilterOtherProduct.setOnClickListener(v -> showFilter()
        );

        mProductOrders = new ArrayList<>();
        mFilters = new ArrayList<>();
        // Codes 11, 15, 30 and 99 match the default productStatus.
        mFilters.add(new Filter(getString(R.string.order_factory_reject), 11));
        mFilters.add(new Filter(getString(R.string.order_factory_processing), 15));
        mFilters.add(new Filter(getString(R.string.order_shipping), 30));
        mFilters.add(new Filter(getString(R.string.order_finish), 99));

        binding.recyclerOtherProduct.setLayoutManager(new LinearLayoutManager(mActivity));
        binding.recyclerOtherProduct.setHasFixedSize(true);

        mOrderAdapter = new OrderAdapter(mProductOrders, mActivity, binding.recyclerOtherProduct, mProductOrderClick);
        mOrderAdapter.setOnLoadMoreListener(() -> {
            // Ignored once the last page is in, so scrolling past the end sends nothing.
            if (canLoadMore) {
                // Offset is a page index for pages of "8" items. With 16 items and the footer
                // loaded, 17 / 8 gives offset 2.
                int offset = mProductOrders.size() / 8;
                // Appending, so the reply keeps the rows already shown.
                shouldClearData = false;
                getOrders(productStatus, String.valueOf(offset), User.getInstance().getId());
            }
        });

        binding.recyclerOtherProduct.setAdapter(mOrderAdapter);
        binding.swipeRefreshOtherProduct.setOnRefreshListener(
                () -> {
                    // Refresh restarts from offset 0 and replaces the list.
                    shouldClearData = true;
                    getOrders(productStatus, "0", User.getInstance().getId());
                }
        );

        // The loading row shows until the first reply arrives.
        mProductOrders.add(null);
        mOrderAdapter.notifyItemInserted(0);
        getOrders(productStatus, "0", User.getInstance().getId());
    }

    /**
     * show Filter Bottom Sheet
     */
    private void showFilter() {
        FilterDialog filterDialog = new FilterDialog();
        Bundle bundle = new Bundle();
        bundle.putString("filters",
                new Gson().toJson(mFilters));

        // The dialog sends its choice back through onActivityResult with REQUEST_CODE_FILTER.
        filterDialog.setTargetFragment(this, Constant.REQUEST_CODE_FILTER);
        filterDialog.setArguments(bundle);
        filterDialog.show(mActivity.getSupportFragmentManager(), "OrderFragment");
    }

    /**
     * Get Product Other
     *
     * @param status  list status
     * @param offset  Position in array response
     * @param userId  ID User
     */
    private void getOrders(String status, String offset, String userId) {
        // Disposes any request still running first, so only the latest call updates the list; a
        // refresh during a page load drops that page.
        mCompositeDisposable.clear();
        // The limit is always "8", the same page size the load-more offset divides by.
        mCompositeDisposable.add(tlmServices.getOrders(status, "8", offset, userId, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        response -> {
                            if (response.get("code").getAsInt() == 200) {
                                Type productType = new TypeToken<List<Order>>() {
                                }.getType();
                                ArrayList<Order> arrayList = new Gson().fromJson(response
                                        .getAsJsonObject("data").getAsJsonArray("entries"), productType);

                                int total = response
                                        .getAsJsonObject("data")
                                        .getAsJsonObject("meta").get("total").getAsInt();

                                // Removes the loading row first; after removal the old last index
                                // equals the new size, so 9 rows with the footer become 8 and
                                // position 8 is reported removed.
                                if (mProductOrders.size() > 0 && mProductOrders.get(mProductOrders.size() - 1) == null) {
                                    mProductOrders.remove(mProductOrders.size() - 1);
                                    mOrderAdapter.notifyItemRemoved(mProductOrders.size());
                                }

                                if (binding.swipeRefreshOtherProduct.isRefreshing()) {
                                    binding.swipeRefreshOtherProduct.setRefreshing(false);
                                }

                                if (shouldClearData) {
                                    mProductOrders.clear();
                                    mOrderAdapter.notifyDataSetChanged();
                                }

                                int oldSize = mProductOrders.size();
                                mProductOrders.addAll(arrayList);
                                int newSize = mProductOrders.size();

                                // Example: with total 20, after two pages 16 < 20 so a footer is
                                // added; after the third, 20 is not below 20 and loading stops.
                                canLoadMore = newSize < total;
                                // First page: show empty state or scroll back to the top
                                if (oldSize == 0) {
                                    if (newSize == 0) {
                                        binding.recyclerOtherProduct.setVisibility(View.GONE);
                                        binding.txtEmptyData.setVisibility(View.VISIBLE);
                                    } else {
                                        binding.recyclerOtherProduct.setVisibility(View.VISIBLE);
                                        binding.txtEmptyData.setVisibility(View.GONE);
                                        mOrderAdapter.notifyDataSetChanged();
                                        mOrderAdapter.setLoaded();
                                        // Posted so the scroll runs after the new rows are laid
                                        // out.
                                        binding.recyclerOtherProduct.post(() -> {
                                            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) binding.recyclerOtherProduct.getLayoutManager();
                                            linearLayoutManager.scrollToPositionWithOffset(0, 0);
                                        });
                                    }
                                } else {
                                    binding.recyclerOtherProduct.setVisibility(View.VISIBLE);
                                    binding.txtEmptyData.setVisibility(View.GONE);
                                    // Later pages notify only the inserted range, starting at
                                    // oldSize.
                                    mOrderAdapter.notifyItemRangeInserted(oldSize, newSize - oldSize);
                                    mOrderAdapter.setLoaded();
                                }

                                // The footer goes back at the end, ready for the next page.
                                if (canLoadMore) {
                                    mProductOrders.add(null);
                                    mOrderAdapter.notifyItemInserted(mProductOrders.size() - 1);
                                }

                            } else {
                                // As on a failed call: the loading row and spinner stop, and the
                                // empty view shows only when nothing is listed.
                                if (mProductOrders.size() > 0 && mProductOrders.get(mProductOrders.size() - 1) == null) {
                                    mProductOrders.remove(mProductOrders.size() - 1);
                                    mOrderAdapter.notifyItemRemoved(mProductOrders.size());
                                }
                                binding.swipeRefreshOtherProduct.setRefreshing(false);
                                mOrderAdapter.setLoaded();
                                if (mProductOrders.isEmpty()) {
                                    binding.recyclerOtherProduct.setVisibility(View.GONE);
                                    binding.txtEmptyData.setVisibility(View.VISIBLE);
                                }
                            }
                        }, throwable -> {
                            throwable.printStackTrace();
                            // HTTP 401 opens the login dialog, whose callback repeats this same
                            // call with the same arguments; the loading row stays in place
                            // meanwhile.
                            if (throwable instanceof HttpException && ((HttpException) throwable).code() == 401) {
                                // Unauthorized: ask the user to log in again, then retry
                                LoginDialogFragment loginDialogFragment = LoginDialogFragment.newInstance();
                                loginDialogFragment.setCallback(() -> getOrders(status, offset, userId));
                                loginDialogFragment.show(getFragmentManager(), "LoginDialogFragment");
                            } else {
                                // The loading row and spinner stop; rows already listed stay.
                                if (mProductOrders.size() > 0 && mProductOrders.get(mProductOrders.size() - 1) == null) {
                                    mProductOrders.remove(mProductOrders.size() - 1);
                                    mOrderAdapter.notifyItemRemoved(mProductOrders.size());
                                }
                                binding.swipeRefreshOtherProduct.setRefreshing(false);
                                mOrderAdapter.setLoaded();
                                if (mProductOrders.isEmpty()) {
                                    binding.recyclerOtherProduct.setVisibility(View.GONE);
                                    binding.txtEmptyData.setVisibility(View.VISIBLE);
                                }
                            }
                        }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == Constant.REQUEST_CODE_FILTER && resultCode == Activity.RESULT_OK) {
            Type type = new TypeToken<List<Filter>>() {
            }.getType();
            mFilters = new Gson().fromJson(data.getStringExtra("filters"), type);
            // Selected types are joined with ", ": with 15 and 99 chosen, i = 1 gives "15, " and
            // the last index gives "15, 99". With none chosen the string stays empty.
            productStatus = "";
            //Prepare status for order fragment
            for (int i = 0; i < mFilters.size(); i++) {
                if (mFilters.get(i).isStatus()) {
                    if (i == mFilters.size() - 1) {
                        productStatus = productStatus + mFilters.get(i).getType();
                    } else {
                        productStatus = productStatus + mFilters.get(i).getType() + ", ";
                    }
                }
            }
            // A filter change always starts again at offset 0 and replaces the list.
            shouldClearData = true;
            getOrders(productStatus, "0", User.getInstance().getId());
        }
    }

    @Override
    public void onProductOrderClick(int position) {
        // position must be an order row, not the null loading row; TYPE_ORDER makes the detail
        // screen show the order block and prices.
        Intent intent = new Intent(mActivity, OrderDetailActivity.class);
        intent.putExtra("product_id", mProductOrders.get(position).getProductId());
        intent.putExtra("order_id", mProductOrders.get(position).getOrderId());
        intent.putExtra("status", mProductOrders.get(position).getProductStatus());
        intent.putExtra("type", OrderDetailFragment.TYPE_ORDER);
        startActivity(intent);
    }

}
