/*
 * Shows a searchable, pull-to-refresh, endlessly scrolling list of the current user's orders whose
 * product status is 10 or 12, and opens PaymentDetailActivity for a tapped row. setupView attaches
 * the adapter, refresh, search and load-more callbacks and starts the first fetch with a loading
 * row already showing. Every path then runs getOrders, which replaces or extends mProductOrders as
 * shouldClearData says. The callbacks and the response handler share the offset, total, keyWord,
 * shouldClearData and canLoadMore fields. An RxBus subscription from onCreate keeps the status of
 * loaded rows current.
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
 * Lists orders with product status "10,12" in pages of ten. A null entry at the end of
 * mProductOrders is the loading row, present only while more pages remain; a failed request
 * drops it.
 */
public class TransactionFragment extends BaseFragment {
    private FragmentPaymentListBinding binding;
    private OrderAdapter mOrderAdapter;
    private SearchView mSearchView;
    /**
     * Static and so shared by all instances of this fragment; it carries the delayed submitSearch
     * that debounces typing.
     */
    private static Handler mHandler = new Handler();
    private List<Order> mProductOrders = new ArrayList<>();
    private int offset = 0;
    private int total = 0;
    /**
     * True makes the next successful response replace the list rather than append; search and
     * refresh set it, and the load-more callback clears it.
     */
    private boolean shouldClearData = true;
    /**
     * Recomputed on each successful response from the loaded count versus the server total;
     * load-more requests are ignored while it is false.
     */
    private boolean canLoadMore = false;
    private String keyWord = "";

    /**
     * Runs 500 ms after the last text change, resets offset and fetches page 0 for keyWord,
     * replacing the current rows.
     */
    private Runnable submitSearch = new Runnable() {
        @Override
        public void run() {
            mHandler.removeCallbacks(this);
            offset = 0;
            shouldClearData = true;
            getOrders(0, keyWord);
        }
    };

    public static TransactionFragment newInstance() {
        return new TransactionFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looks up the loaded row by order id, sets its product status and redraws that row alone.
        // An event for an order not in the list changes nothing.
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
        // Because the binding is kept when the view is recreated, setupView and the initial fetch
        // run only once per fragment instance.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_payment_list, container, false);
            setupView();
        }
        return binding.getRoot();
    }

    private void setupView() {
        binding.recycler.setLayoutManager(new LinearLayoutManager(mActivity));
        binding.recycler.setHasFixedSize(true);
        // A row tap sends that order's product id, order id, product status and order code to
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
                // Integer division turns the list size into a page index and discards the null
                // loading row: 20 orders plus the placeholder give 21 / 10 = 2.
                offset = mProductOrders.size() / 10;
                getOrders(offset, keyWord);
            }
        });
        binding.recycler.setAdapter(mOrderAdapter);

        // Pull-to-refresh goes back to page 0 with the current keyword and replaces the list on
        // success.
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
                // Returning false hands submit to SearchView's default behaviour; results follow
                // text changes only.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Nothing happens when both the stored keyword and the new text are empty, so an
                // untouched blank field never refetches; emptying a non-empty keyword still
                // reloads without a filter. Each change reposts the search, so only the last
                // change within 500 ms triggers a request.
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

        // A null row is shown as the loading indicator before the first request; the response
        // handler removes it before measuring the list.
        mProductOrders.add(null);
        mOrderAdapter.notifyItemInserted(0);
        getOrders(offset, "");
    }

    private void getOrders(int offset, String orderCode) {
        String orderStatus = "10,12";

        // Clearing the disposables cancels any older request still running, so only the newest
        // response updates the list.
        mCompositeDisposable.clear();
        // Sends the status filter, the page size 10 (the divisor load-more relies on), the page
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
                        // data.meta.total is the number of matching orders on the server, and it
                        // is compared with the list size to decide whether to keep paging.
                        total = jsonObject.getAsJsonObject("data").getAsJsonObject("meta").get("total").getAsInt();

                        // The trailing loading row must go before oldSize and newSize are taken,
                        // or the counts and the inserted range would include it.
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
                        // Example: with a total of 12, the first page leaves newSize at 10 and
                        // paging continues; the second brings it to 12 and paging stops.
                        canLoadMore = newSize < total;

                        // An oldSize of 0 means a first page or a replaced list. If no orders came
                        // back, the empty text shows. Otherwise the list is redrawn and a posted
                        // scroll, run after layout, returns to the top row.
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
                            // Appending announces only the new range, so rows already on screen
                            // stay put.
                            mOrderAdapter.notifyItemRangeInserted(oldSize, newSize - oldSize);
                            mOrderAdapter.setLoaded();
                        }

                        // The loading row is appended again only while more pages remain.
                        if (canLoadMore) {
                            mProductOrders.add(null);
                            mOrderAdapter.notifyItemInserted(mProductOrders.size() - 1);
                        }
                    } else {
                        // A non-200 body code leaves the current rows in place and shows the empty
                        // text only when the list is empty.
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

                    // On HTTP 401 the login dialog opens, and its callback repeats the same page
                    // and search text. Any other error shows the empty state only if nothing is
                    // loaded.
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
     * Returns the index of the first loaded order whose id equals orderId, or -1 when there is
     * none.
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
