/*
 * Shows a searchable, pull-to-refresh, endlessly scrolling list of the current user's orders whose
 * product status is 20 or 25, and opens PaymentDetailActivity for a tapped row. setupView wires
 * the adapter, refresh, search and load-more callbacks, and each of them ends in getOrders.
 * getOrders either replaces or extends mProductOrders, depending on shouldClearData. offset,
 * total, keyWord, shouldClearData and canLoadMore are written by those callbacks and read by the
 * response handler. An RxBus subscription made in onCreate patches the status of rows already
 * loaded.
 */
package vn.evnoro.admin.view.paymenttab.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;

import vn.evnoro.admin.R;
import vn.evnoro.admin.common.BaseFragment;
import vn.evnoro.admin.databinding.FragmentPaymentListBinding;
import vn.evnoro.admin.event.EventUpdateOrderStatus;
import vn.evnoro.admin.event.RxBus;
import vn.evnoro.admin.models.Order;
import vn.evnoro.admin.models.User;
import vn.evnoro.admin.view.auth.dialog.LoginDialogFragment;
import vn.evnoro.admin.view.ordertab.adapter.OrderAdapter;
import vn.evnoro.admin.view.paymenttab.activity.PaymentDetailActivity;

/**
 * Lists orders with product status "20,25" in pages of ten. A null entry at the end of
 * mProductOrders is the loading row, present only while more pages remain; a failed request
 * drops it.
 */
public class ProductPaymentFragment extends BaseFragment {
    private FragmentPaymentListBinding binding;
    private OrderAdapter mOrderAdapter;
    private SearchView mSearchView;
    /**
     * Static, so one Handler is shared by every instance of this fragment; submitSearch is posted
     * on it to debounce typing.
     */
    private static Handler mHandler = new Handler();
    private List<Order> mProductOrders = new ArrayList<>();
    private int offset = 0;
    private int total = 0;
    private String keyWord = "";
    /**
     * When true, the next successful response replaces the list instead of appending to it;
     * refresh and search set it, and load-more clears it.
     */
    private boolean shouldClearData = true;
    /**
     * Set by each successful response to whether the loaded count is still below the server total;
     * the load-more callback does nothing while it is false.
     */
    private boolean canLoadMore = false;

    /**
     * Fires 500 ms after the last keystroke and fetches page 0 for keyWord, replacing the list.
     * The offset field is not reset here, but load-more recomputes it from the list size anyway.
     */
    private Runnable submitSearch = new Runnable() {
        @Override
        public void run() {
            mHandler.removeCallbacks(this);
            shouldClearData = true;
            getOrders(0, keyWord);
        }
    };

    public static ProductPaymentFragment newInstance() {
        return new ProductPaymentFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finds the loaded row by order id, updates its product status in place and redraws only
        // that row. Events for orders that are not loaded are ignored.
        RxBus.subscribe(this, EventUpdateOrderStatus.class,
                eventUpdateOrderStatus -> {
                    String orderId = eventUpdateOrderStatus.orderId;
                    int orderStatus = eventUpdateOrderStatus.orderStatus;
                    int position = findOrderIndexById(orderId);
                    if (position > -1) {
                        Order order = mProductOrders.get(position);
                        order.setProductStatus(orderStatus);
                        mOrderAdapter.notifyItemChanged(position);
                    }
                });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding survives view recreation, so setupView, and with it the first fetch, runs
        // once per fragment instance; later calls return the same view tree.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_payment_list, container, false);
            setupView();
        }
        return binding.getRoot();
    }

    private void setupView() {
        binding.recycler.setLayoutManager(new LinearLayoutManager(mActivity));
        binding.recycler.setHasFixedSize(true);
        // Tapping a row passes its product id, order id, product status and order code to
        // PaymentDetailActivity.
        mOrderAdapter = new OrderAdapter(mProductOrders, mActivity, binding.recycler, position -> {
            Intent intentReview = new Intent(mActivity, PaymentDetailActivity.class);
            intentReview.putExtra("product_id", mProductOrders.get(position).getProductId());
            intentReview.putExtra("order_id", mProductOrders.get(position).getOrderId());
            intentReview.putExtra("status", mProductOrders.get(position).getProductStatus());
            intentReview.putExtra("order_code", mProductOrders.get(position).getOrderCode());
            startActivity(intentReview);
        });
        mOrderAdapter.setOnLoadMoreListener(() -> {
            if (canLoadMore) {
                shouldClearData = false;
                // The value sent is a page index, not a row count: 10 loaded orders plus the
                // trailing null loading row give 11 / 10 = 1, so integer division ignores the
                // placeholder.
                offset = mProductOrders.size() / 10;
                getOrders(offset, keyWord);
            }
        });
        binding.recycler.setAdapter(mOrderAdapter);

        binding.swipeRefresh.setOnRefreshListener(() -> {
            offset = 0;
            total = 0;
            shouldClearData = true;
            getOrders(offset, keyWord);
        });

        mSearchView = binding.inputSearch;
        mSearchView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        mSearchView.setSubmitButtonEnabled(true);
        ((EditText) mSearchView.findViewById(android.support.v7.appcompat.R.id.search_src_text)).setHintTextColor(ContextCompat.getColor(getActivity(), android.R.color.darker_gray));
        ((EditText) mSearchView.findViewById(android.support.v7.appcompat.R.id.search_src_text)).setTextColor(ContextCompat.getColor(getActivity(), android.R.color.black));
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to SearchView's default handling; searching is
                // driven only by text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Skips changes where both the old keyword and the new text are empty, so a blank
                // field does not refetch, while clearing a non-empty keyword still schedules a
                // reload with no filter. Each change cancels the pending search and reposts it, so
                // only the last one within 500 ms runs.
                if (!TextUtils.isEmpty(keyWord) || !TextUtils.isEmpty(newText)) {
                    keyWord = newText;
                    mHandler.removeCallbacks(submitSearch);
                    mHandler.postDelayed(submitSearch, 500);
                    return true;
                } else {
                    return false;
                }
            }
        });

        mSearchView.setOnClickListener(view -> mSearchView.onActionViewExpanded());

        // First load asks for page 0 with no order-code filter; shouldClearData starts true.
        getOrders(offset, "");
    }

    private void getOrders(int offset, String orderCode) {
        String orderStatus = "20,25";

        // Clearing earlier subscriptions drops any request still in flight, so only the latest
        // request's response can touch the list.
        mCompositeDisposable.clear();
        // Passes the status filter, the page size 10 (the same divisor load-more uses), the page
        // offset, the current user id and the search text.
        mCompositeDisposable.add(tlmServices.getOrders(orderStatus, String.valueOf(10), String.valueOf(offset), User.getInstance().getId(), orderCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(jsonObject -> {
                    // A body code other than 200 is handled as a failed request, even on HTTP
                    // success.
                    if (jsonObject.get("code").getAsInt() == 200) {
                        Type collectionType = new TypeToken<List<Order>>() {
                        }.getType();
                        ArrayList<Order> orders = new Gson().fromJson(jsonObject.getAsJsonObject("data").getAsJsonArray("entries"), collectionType);
                        total = jsonObject.getAsJsonObject("data").getAsJsonObject("meta").get("total").getAsInt();

                        // The loading row is taken off before the sizes are measured, so oldSize
                        // and newSize count real orders only.
                        if (mProductOrders.size() > 0 && mProductOrders.get(mProductOrders.size() - 1) == null) {
                            mProductOrders.remove(mProductOrders.size() - 1);
                            mOrderAdapter.notifyItemRemoved(mProductOrders.size());
                        }

                        if (binding.swipeRefresh.isRefreshing()) {
                            binding.swipeRefresh.setRefreshing(false);
                        }
                        if (shouldClearData) {
                            mProductOrders.clear();
                            mOrderAdapter.notifyDataSetChanged();
                        }
                        int oldSize = mProductOrders.size();
                        mProductOrders.addAll(orders);
                        int newSize = mProductOrders.size();
                        // Example: with a total of 25, two pages give newSize 20 and more can
                        // load; the third gives 25 and loading stops.
                        canLoadMore = newSize < total;

                        // An oldSize of 0 means a first or replaced page. If nothing arrived, the
                        // empty text shows. Otherwise the whole list is redrawn and the scroll to
                        // the top row is posted so that it runs after layout.
                        if (oldSize == 0) {
                            if (oldSize == newSize) {
                                binding.recycler.setVisibility(View.GONE);
                                binding.txtEmptyData.setVisibility(View.VISIBLE);
                            } else {
                                binding.recycler.setVisibility(View.VISIBLE);
                                binding.txtEmptyData.setVisibility(View.GONE);
                                mOrderAdapter.notifyDataSetChanged();
                                mOrderAdapter.setLoaded();
                                binding.recycler.post(() -> {
                                    LinearLayoutManager layoutManager = (LinearLayoutManager) binding.recycler.getLayoutManager();
                                    layoutManager.scrollToPositionWithOffset(0, 0);
                                });
                            }
                        } else {
                            binding.recycler.setVisibility(View.VISIBLE);
                            binding.txtEmptyData.setVisibility(View.GONE);
                            // For an appended page only the new range is announced, so existing
                            // rows keep their scroll position.
                            mOrderAdapter.notifyItemRangeInserted(oldSize, newSize - oldSize);
                            mOrderAdapter.setLoaded();
                        }

                        if (canLoadMore) {
                            mProductOrders.add(null);
                            mOrderAdapter.notifyItemInserted(mProductOrders.size() - 1);
                        }
                    } else {
                        // A body code other than 200 keeps the existing rows; the empty text shows
                        // only when nothing is loaded.
                        if (mProductOrders.size() > 0 && mProductOrders.get(mProductOrders.size() - 1) == null) {
                            mProductOrders.remove(mProductOrders.size() - 1);
                            mOrderAdapter.notifyItemRemoved(mProductOrders.size());
                        }
                        binding.swipeRefresh.setRefreshing(false);
                        mOrderAdapter.setLoaded();
                        if (mProductOrders.isEmpty()) {
                            binding.recycler.setVisibility(View.GONE);
                            binding.txtEmptyData.setVisibility(View.VISIBLE);
                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    if (mProductOrders.size() > 0 && mProductOrders.get(mProductOrders.size() - 1) == null) {
                        mProductOrders.remove(mProductOrders.size() - 1);
                        mOrderAdapter.notifyItemRemoved(mProductOrders.size());
                    }
                    binding.swipeRefresh.setRefreshing(false);
                    mOrderAdapter.setLoaded();

                    // HTTP 401 opens the login dialog, whose callback retries the same page and
                    // search text. Other errors show the empty state only when the list is empty.
                    if (throwable instanceof HttpException &&
                            ((HttpException) throwable).code() == 401) {
                        LoginDialogFragment loginDialogFragment = LoginDialogFragment.newInstance();
                        loginDialogFragment.setCallback(() -> getOrders(offset, orderCode));
                        loginDialogFragment.show(getFragmentManager(), "LoginDialogFragment");
                    } else if (mProductOrders == null || mProductOrders.isEmpty()) {
                        binding.recycler.setVisibility(View.GONE);
                        binding.txtEmptyData.setVisibility(View.VISIBLE);
                    }
                }));
    }

    /**
     * Linear scan that returns the index of the first row with a matching order id, or -1.
     */
    private int findOrderIndexById(String orderId) {
        for (int i = 0; i < mProductOrders.size(); i++) {
            // the list may hold a null loading placeholder
            if (mProductOrders.get(i) != null && mProductOrders.get(i).getOrderId().equals(orderId)) {
                return i;
            }
        }
        return -1;
    }
}
