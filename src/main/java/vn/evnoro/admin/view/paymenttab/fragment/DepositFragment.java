/*
 * Shows a searchable, paged list of orders filtered by a fixed status set, with pull-to-refresh,
 * debounced keyword search and load-more paging, all feeding one shared list. Every load goes
 * through getOrders. Its response handler either replaces or appends to mProductOrders, depending
 * on shouldClearData. While more rows remain on the server, it keeps a trailing null entry as the
 * loading row. A status event from RxBus patches the matching row in place, and tapping a row
 * opens the payment detail screen with that order's ids. The listeners set offset, keyWord,
 * shouldClearData and canLoadMore just before each request, and the handler reads them when it
 * returns.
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

public class DepositFragment extends BaseFragment {


    public static final String FRAGMENT_TAG = "DepositFragment";
    private FragmentPaymentListBinding binding;
    /**
     * Backing list shared with OrderAdapter by reference, so every change here must be followed by
     * the matching notify call; it may end with one null entry standing for the loading row.
     */
    private List<Order> mProductOrders = new ArrayList<>();
    private SearchView mSearchView;
    private OrderAdapter mOrderAdapter;
    /**
     * Page index sent to the server, not an item count; the load-more listener derives it from the
     * list size.
     */
    private int offset = 0;
    /**
     * Total number of matching orders reported by the server, compared with the list size to set
     * canLoadMore.
     */
    private int total = 0;
    private String keyWord = "";
    /**
     * Read when a response arrives: true replaces the list (first load, refresh, new search),
     * false appends (load more).
     */
    private boolean shouldClearData = true;
    private boolean canLoadMore = false;

    public static DepositFragment newInstance() {
        Bundle args = new Bundle();
        DepositFragment fragment = new DepositFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Static, so all instances share one handler; it only carries the delayed submitSearch
     * runnable.
     */
    private static Handler mHandler = new Handler();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs for each status-change event while the fragment exists. An order id not in the list
        // is ignored; otherwise only that row's status changes and only that row is redrawn.
        RxBus.subscribe(this, EventUpdateOrderStatus.class, eventUpdateOrderStatus -> {
            String id = eventUpdateOrderStatus.orderId;
            int status = eventUpdateOrderStatus.orderStatus;
            int indexUpdate = findOrderIndexById(id);
            if (indexUpdate > -1) {
                Order updateOrder = mProductOrders.get(indexUpdate);
                updateOrder.setProductStatus(status);
                mOrderAdapter.notifyItemChanged(indexUpdate);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the subscription in onCreate, so a recreated view still gets status events.
        RxBus.unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding outlives the view, so the layout, listeners and first request are built once
        // per fragment instance, and later calls return the same root.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_payment_list, container, false);
            setupView();
        }
        return binding.getRoot();
    }

    private void setupView() {
        binding.recycler.setLayoutManager(new LinearLayoutManager(mActivity));
        binding.recycler.setHasFixedSize(true);
        // Each extra is read from the tapped row, under the same keys that
        // PaymentDetailFragment.newInstance stores as arguments.
        mOrderAdapter = new OrderAdapter(mProductOrders, mActivity, binding.recycler, position -> {
            Intent intent = new Intent(mActivity, PaymentDetailActivity.class);
            intent.putExtra("product_id", mProductOrders.get(position).getProductId());
            intent.putExtra("order_id", mProductOrders.get(position).getOrderId());
            intent.putExtra("status", mProductOrders.get(position).getProductStatus());
            intent.putExtra("order_code", mProductOrders.get(position).getOrderCode());
            startActivity(intent);
        });
        // Does nothing while canLoadMore is false, so it never asks for rows past the server
        // total.
        mOrderAdapter.setOnLoadMoreListener(() -> {
            if (canLoadMore) {
                shouldClearData = false;
                // Worked example: 10 orders plus the trailing null row give size 11, and 11 / 10
                // gives offset 1, the second page; 20 orders plus the null row give 2.
                offset = mProductOrders.size() / 10;
                getOrders(offset, keyWord);
            }
        });
        binding.recycler.setAdapter(mOrderAdapter);
        // Restarts at the first page with the current keyword and marks the reply to replace the
        // list rather than append to it.
        binding.swipeRefresh.setOnRefreshListener(() -> {
            offset = 0;
            total = 0;
            shouldClearData = true;
            getOrders(offset, keyWord);
        });
        mSearchView = binding.inputSearch;
        mSearchView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        mSearchView.setSubmitButtonEnabled(true);
        ((EditText) mSearchView.findViewById(R.id.search_src_text)).setHintTextColor(ContextCompat.getColor(getActivity(), android.R.color.darker_gray));
        ((EditText) mSearchView.findViewById(R.id.search_src_text)).setTextColor(ContextCompat.getColor(getActivity(), android.R.color.black));
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to SearchView's default handling; searches start
                // only from the debounced text-change path.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // A change from empty to empty is ignored, so a blank keyword does not fire a
                // reload.
                if (TextUtils.isEmpty(keyWord) && TextUtils.isEmpty(newText)) {
                    return false;
                } else {
                    keyWord = newText;
                    // Debounce: each change cancels the pending search and reschedules it, so
                    // quick typing sends one request 500 ms after the last change.
                    mHandler.removeCallbacks(submitSearch);
                    mHandler.postDelayed(submitSearch, 500);
                    return true;
                }
            }
        });
        mSearchView.setOnClickListener(v -> {
            mSearchView.onActionViewExpanded();
        });
        // Puts the null loading row in place before the first request, which uses page 0 and an
        // empty keyword; the reply handler strips it from the end before adding results.
        mProductOrders.add(null);
        mOrderAdapter.notifyItemInserted(0);
        getOrders(offset, "");
    }

    /**
     * Restarts paging at page 0 and marks the reply to replace the list, using whatever keyWord
     * holds when it runs.
     */
    private Runnable submitSearch = new Runnable() {
        @Override
        public void run() {
            // Drops any other pending post of this runnable, so one debounce sends one search.
            mHandler.removeCallbacks(this);
            offset = 0;
            shouldClearData = true;
            getOrders(offset, keyWord);
        }
    };


    /**
     * The offset and orderCode parameters shadow the field and the keyword, and the 401 retry
     * reuses exactly these values.
     */
    private void getOrders(int offset, String orderCode) {
        // Disposes any request still in flight, so an older reply cannot land after a newer one.
        mCompositeDisposable.clear();
        // Fixed status filter and fixed page size "10", the same number the load-more listener
        // divides by.
        String productStatus = "1,5";
        mCompositeDisposable.add(tlmServices.getOrders(
                productStatus, "10", String.valueOf(offset), User.getInstance().getId(), orderCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(jsonObject -> {
                    // Any code other than 200 goes to the else branch, which keeps the current
                    // rows and only tidies the loading state.
                    if (jsonObject.get("code").getAsInt() == 200) {
                        Type collectionType = new TypeToken<List<Order>>() {
                        }.getType();
                        ArrayList<Order> orders = new Gson().fromJson(jsonObject.getAsJsonObject("data").getAsJsonArray("entries"), collectionType);
                        total = jsonObject.getAsJsonObject("data").getAsJsonObject("meta").get("total").getAsInt();
                        // Strips the trailing null loading row, if present, before clearing or
                        // appending, so results never land behind it.
                        if (mProductOrders.size() > 0 && mProductOrders.get(mProductOrders.size() - 1) == null) {
                            mProductOrders.remove(mProductOrders.size() - 1);
                            mOrderAdapter.notifyItemRemoved(mProductOrders.size());
                        }
                        if (binding.swipeRefresh.isRefreshing()) {
                            binding.swipeRefresh.setRefreshing(false);
                        }
                        // Clearing waits for the reply, so old rows stay visible while a refresh
                        // or new search is pending.
                        if (shouldClearData) {
                            mProductOrders.clear();
                            mOrderAdapter.notifyDataSetChanged();
                        }
                        int oldSize = mProductOrders.size();
                        mProductOrders.addAll(orders);
                        int newSize = mProductOrders.size();
                        // Example: a total of 23 gives true after 10 and 20 rows and false after
                        // 23.
                        canLoadMore = newSize < total;
                        // An empty list before adding gets a full refresh and a scroll to the top;
                        // otherwise only the new range is announced.
                        if (oldSize == 0) {
                            if (newSize == 0) {
                                binding.recycler.setVisibility(View.GONE);
                                binding.txtEmptyData.setVisibility(View.VISIBLE);
                            } else {
                                binding.recycler.setVisibility(View.VISIBLE);
                                binding.txtEmptyData.setVisibility(View.GONE);
                                mOrderAdapter.notifyDataSetChanged();
                                mOrderAdapter.setLoaded();
                                // scroll back to the top of the list
                                binding.recycler.post(() -> {
                                    // Posted, so this runs after the recycler has laid out the
                                    // rows just announced.
                                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) binding.recycler.getLayoutManager();
                                    linearLayoutManager.scrollToPositionWithOffset(0, 0);
                                });
                            }
                        } else {
                            binding.recycler.setVisibility(View.VISIBLE);
                            binding.txtEmptyData.setVisibility(View.GONE);
                            mOrderAdapter.notifyItemRangeInserted(oldSize, newSize - oldSize);
                            mOrderAdapter.setLoaded();
                        }
                        // Appends the null loading row again, so the next load-more reply has one
                        // to strip.
                        if (canLoadMore) {
                            mProductOrders.add(null);
                            mOrderAdapter.notifyItemInserted(mProductOrders.size() - 1);
                        }
                    } else {
                        // Same placeholder cleanup as on success; rows already shown are kept, and
                        // the empty text appears only if nothing is left.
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
                    // A 401 opens the login dialog, whose callback repeats the request with the
                    // page and keyword captured from this call. Other errors only switch to the
                    // empty view when the list is empty.
                    if (throwable instanceof HttpException) {
                        if (((HttpException) throwable).code() == 401) {
                            LoginDialogFragment loginDialogFragment = LoginDialogFragment.newInstance();
                            loginDialogFragment.setCallback(() -> {
                                getOrders(offset, orderCode);
                            });
                            loginDialogFragment.show(getFragmentManager(), "LoginDialogFragment");
                        } else {
                            if (mProductOrders == null || mProductOrders.isEmpty()) {
                                binding.recycler.setVisibility(View.GONE);
                                binding.txtEmptyData.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        if (mProductOrders == null || mProductOrders.isEmpty()) {
                            binding.recycler.setVisibility(View.GONE);
                            binding.txtEmptyData.setVisibility(View.VISIBLE);
                        }
                    }
                }));
    }

    /**
     * Linear scan that returns the first row whose order id equals id, or -1 when none matches.
     */
    private int findOrderIndexById(String id) {
        for (int i = 0; i < mProductOrders.size(); i++) {
            // the list may hold a null loading placeholder
            Order order = mProductOrders.get(i);
            if (order != null && order.getOrderId().equals(id)) {
                return i;
            }

        }
        return -1;
    }
}
