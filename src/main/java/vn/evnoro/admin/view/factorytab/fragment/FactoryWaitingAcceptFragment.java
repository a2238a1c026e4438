/*
 * Shows a paged list of factories waiting for acceptance and opens a detail screen for the factory
 * the user taps. The list data is shared by the adapter, the load-more listener and each response
 * handler. It holds real rows and, while a page is loading or more pages remain, one null at the
 * end as the loading row. getData fetches a page, and shouldClearData decides whether the response
 * replaces the list (first load, pull-to-refresh, re-login) or appends to it. An accepted-factory
 * event from the bus removes that factory's row in place.
 */
package vn.evnoro.admin.view.factorytab.fragment;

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
import vn.evnoro.admin.common.BaseApplication;
import vn.evnoro.admin.common.BaseFragment;
import vn.evnoro.admin.databinding.FragmentFactoryWaitingAcceptBinding;
import vn.evnoro.admin.event.EventFactoryAccepted;
import vn.evnoro.admin.event.RxBus;
import vn.evnoro.admin.models.Factory;
import vn.evnoro.admin.view.auth.dialog.LoginDialogFragment;
import vn.evnoro.admin.view.factorytab.activity.FactoryActivity;
import vn.evnoro.admin.view.factorytab.adapter.FactoryAdapter;

public class FactoryWaitingAcceptFragment extends BaseFragment {
    public static final String FRAGMENT_TAG = "FactoryWaitingAcceptFragment";

    private FragmentFactoryWaitingAcceptBinding binding;
    private FactoryAdapter adapter;
    /**
     * Rows shown by the adapter; each change here is followed by the matching adapter notify call,
     * with the position counted as that call expects. A null may sit only at the end, as the
     * loading row.
     */
    private List<Factory> data;
    /**
     * True when the next response should replace the list rather than extend it. It starts true so
     * the first load replaces, and it is set before each getData call.
     */
    private boolean shouldClearData = true;
    /**
     * Set from each successful response; it gates the load-more listener so no request goes out
     * once the server total is held.
     */
    private boolean canLoadMore = false;


    @NonNull
    public static FactoryWaitingAcceptFragment newInstance() {
        return new FactoryWaitingAcceptFragment();
    }

    /**
     * The list starts empty once per instance, so initialize can insert the loading row at
     * position 0.
     */
    public FactoryWaitingAcceptFragment() {
        data = new ArrayList<>();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // API client used by getData, set here before the view and its first request exist.
        tlmServices = BaseApplication.getInstance(getActivity()).getApiServices();

        // When a factory is accepted elsewhere, its row is dropped from this waiting list; an id
        // not held here leaves the list untouched, and the loading row is never matched.
        RxBus.subscribe(this, EventFactoryAccepted.class, eventFactoryAccepted -> {
            String factoryId = eventFactoryAccepted.getFactoryId();
            int index = findIndexById(factoryId);
            if (index >= 0) {
                data.remove(index);
                adapter.notifyItemRemoved(index);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the subscription in onCreate, so a recreated view still gets the events.
        RxBus.unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is cached across view recreation, so initialize and its first request run
        // once per fragment instance and the loaded rows stay when the view is rebuilt.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_factory_waiting_accept, container, false);
            initialize();
        }
        return binding.getRoot();
    }

    // region Initialize
    private void initialize() {
        binding.recyclerFactoryWaiting.setLayoutManager(new LinearLayoutManager(mActivity));
        binding.recyclerFactoryWaiting.setHasFixedSize(true);
        adapter = new FactoryAdapter(mActivity, data, binding.recyclerFactoryWaiting);
        adapter.onItemClicked = item -> {
            // Go to Factory detail screen with selected factory
            String json = new Gson().toJson(item);
            Intent intent = new Intent(getActivity(), FactoryActivity.class);
            intent.putExtra(FactoryDetailFragment.ARG_FACTORY, json);
            // FactoryActivity receives the factory as Gson JSON together with TYPE_ACCEPT_FACTORY
            // as its type.
            intent.putExtra(FactoryDetailFragment.ARG_TYPE, FactoryDetailFragment.TYPE_ACCEPT_FACTORY);
            startActivity(intent);
        };
        adapter.setOnLoadMoreListener(() -> {
            if (canLoadMore) {
                // Page index is derived from items held without the trailing null loader,
                // assuming pages of 10: 20 factories give 20 / 10 = 2, the third page. A list
                // with a partial page, such as 15 items after rows were dropped, requests page 1
                // again, whose rows already shown are not added twice.
                int page = (data.size() - (data.get(data.size() - 1) == null ? 1 : 0)) / 10;
                // Append mode: the next response is added after the rows already held instead of
                // replacing them.
                shouldClearData = false;
                getData(page);
            }
        });
        binding.recyclerFactoryWaiting.setAdapter(adapter);
        binding.swipeRefreshFactoryWaiting.setOnRefreshListener(() -> {
            // Pull-to-refresh reloads page 0 and replaces the whole list when the response
            // arrives.
            shouldClearData = true;
            getData(0);
        });

        // Show loading item and load first page
        data.add(null);
        adapter.notifyItemInserted(0);
        getData(0);
    }

    private void getData(final int page) {
        // Disposes any request still pending, so the newest call (refresh, load more or re-login)
        // wins and an older response can no longer edit the list.
        mCompositeDisposable.clear();
        // The request runs on the io scheduler and its result is handled on the main thread, where
        // the list, adapter and views may be touched; the page number goes in the third argument.
        mCompositeDisposable.add(
                tlmServices.getFactoryList(0, 10, page, false, "")
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(jsonObject -> {
                            // A non-200 code in the body ends the loading as an error does below.
                            if (jsonObject.get("code").getAsInt() == 200) {
                                // TypeToken keeps the generic List<Factory> type, so Gson builds
                                // Factory objects rather than plain maps.
                                Type collectionType = new TypeToken<List<Factory>>(){}.getType();
                                ArrayList<Factory> listFactories = new Gson().fromJson(jsonObject.getAsJsonObject("data").getAsJsonArray("entries"), collectionType);
                                // Server count of all waiting factories, compared below with the
                                // rows held to decide whether another page exists.
                                int total = jsonObject.getAsJsonObject("data").getAsJsonObject("meta").get("total").getAsInt();

                                // Remove loading item
                                if (data.size() > 0 && data.get(data.size() - 1) == null) {
                                    data.remove(data.size() - 1);
                                    // The reported position is the old last index: with 10 rows
                                    // plus the loader, the null at index 10 is removed, the size
                                    // drops to 10, and item 10 is reported removed.
                                    adapter.notifyItemRemoved(data.size());
                                }

                                // Stop refreshing
                                if (binding.swipeRefreshFactoryWaiting.isRefreshing()) {
                                    binding.swipeRefreshFactoryWaiting.setRefreshing(false);
                                }

                                // Clear data before add if needed
                                if (shouldClearData) {
                                    // Clearing first makes oldSize 0, so a replacing load takes
                                    // the first-load branch below and scrolls back to the top.
                                    data.clear();
                                    adapter.notifyDataSetChanged();
                                }

                                int oldSize = data.size();
                                // skips rows already shown
                                for (int i = listFactories.size() - 1; i >= 0; i--) {
                                    if (findIndexById(listFactories.get(i).getId()) >= 0) {
                                        listFactories.remove(i);
                                    }
                                }
                                data.addAll(listFactories);
                                int newSize = data.size();
                                // More items remain on the server
                                canLoadMore = newSize < total;

                                // Show/hide empty label
                                if (oldSize == 0) { // Load data first time
                                    // An empty replacing response hides the list and shows the
                                    // empty label instead.
                                    if (newSize == 0) {
                                        binding.recyclerFactoryWaiting.setVisibility(View.GONE);
                                        binding.txtEmptyData.setVisibility(View.VISIBLE);
                                    } else {
                                        binding.recyclerFactoryWaiting.setVisibility(View.VISIBLE);
                                        binding.txtEmptyData.setVisibility(View.GONE);
                                        adapter.notifyDataSetChanged();
                                        adapter.setLoaded();

                                        // Scroll to top
                                        binding.recyclerFactoryWaiting.post(() -> {
                                            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) binding.recyclerFactoryWaiting.getLayoutManager();
                                            linearLayoutManager.scrollToPositionWithOffset(0, 0);
                                        });
                                    }
                                } else { // Add more data
                                    binding.recyclerFactoryWaiting.setVisibility(View.VISIBLE);
                                    binding.txtEmptyData.setVisibility(View.GONE);
                                    // For example, with oldSize 10 and 10 new rows, positions 10
                                    // to 19 are inserted; if every fetched row was already held,
                                    // the count is 0.
                                    adapter.notifyItemRangeInserted(oldSize, newSize - oldSize);
                                    adapter.setLoaded();
                                }

                                // Add loading item if needed
                                if (canLoadMore) {
                                    // The loader is added back only while more rows remain, so
                                    // after the last page the list ends on a real row and
                                    // load-more stops.
                                    data.add(null);
                                    adapter.notifyItemInserted(data.size() - 1);
                                }
                            } else {
                                if (data.size() > 0 && data.get(data.size() - 1) == null) {
                                    data.remove(data.size() - 1);
                                    adapter.notifyItemRemoved(data.size());
                                }
                                binding.swipeRefreshFactoryWaiting.setRefreshing(false);
                                adapter.setLoaded();
                                if (data.isEmpty()) {
                                    binding.recyclerFactoryWaiting.setVisibility(View.GONE);
                                    binding.txtEmptyData.setVisibility(View.VISIBLE);
                                }
                            }
                        }, throwable -> {
                            throwable.printStackTrace();
                            // A 401 shows the login dialog, which reloads from page 0 on success,
                            // replacing the list. Other errors drop the loading row and stop the
                            // spinner, and show the empty label only when nothing is loaded.
                            if (throwable instanceof HttpException && ((HttpException) throwable).code() == 401) {
                                LoginDialogFragment dialog = LoginDialogFragment.newInstance();
                                dialog.setCallback(() -> {
                                    shouldClearData = true;
                                    getData(0);
                                });
                                dialog.show(getFragmentManager(), "LoginDialogFragment");
                            } else {
                                if (data.size() > 0 && data.get(data.size() - 1) == null) {
                                    data.remove(data.size() - 1);
                                    adapter.notifyItemRemoved(data.size());
                                }
                                binding.swipeRefreshFactoryWaiting.setRefreshing(false);
                                adapter.setLoaded();
                                if (data == null || data.isEmpty()) {
                                    binding.recyclerFactoryWaiting.setVisibility(View.GONE);
                                    binding.txtEmptyData.setVisibility(View.VISIBLE);
                                }
                            }
                        }));
    }

    // endregion

    private int findIndexById(String factoryId) {
        // Returns the position of the first row whose id equals factoryId, or -1 when none does;
        // each non-null row is expected to carry a non-null id.
        int index = -1;
        for (int i = 0; i < data.size(); i++) {
            // Skip the loading placeholder
            Factory factory = data.get(i);
            if (factory != null && factory.getId().equals(factoryId)) {
                index = i;
                break;
            }
        }

        return index;
    }
}
