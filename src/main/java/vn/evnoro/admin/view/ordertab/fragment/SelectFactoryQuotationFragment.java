/*
 * Lists factories page by page from the service for the OrderDetailActivity host, leaving out any
 * whose id is in the list of ids passed in through newInstance. setupView wires the search box,
 * the row click, load more and swipe refresh, then puts a trailing null entry in the rows and asks
 * for page 0. Every path ends in getData, which cancels the previous request. Its response handler
 * removes the trailing null, clears the rows when shouldClearData is set, filters out the passed
 * ids and appends the rest. It then sets canLoadMore and appends a new trailing null when more
 * pages remain. keyWord, shouldClearData, canLoadMore and removedSelected are shared between these
 * callbacks, and each caller sets shouldClearData before calling getData.
 */
package vn.evnoro.admin.view.ordertab.fragment;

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
import java.util.Iterator;
import java.util.List;

import retrofit2.HttpException;

import vn.evnoro.admin.R;
import vn.evnoro.admin.common.BaseFragment;
import vn.evnoro.admin.databinding.FragmentSelectFactoryQuotationBinding;
import vn.evnoro.admin.models.Factory;
import vn.evnoro.admin.view.auth.dialog.LoginDialogFragment;
import vn.evnoro.admin.view.factorytab.activity.FactoryActivity;
import vn.evnoro.admin.view.factorytab.adapter.FactoryAdapter;
import vn.evnoro.admin.view.factorytab.fragment.FactoryDetailFragment;
import vn.evnoro.admin.view.ordertab.activity.OrderDetailActivity;

public class SelectFactoryQuotationFragment extends BaseFragment {

    /**
     * Kept across view recreation: onCreateView inflates and calls setupView only while this is
     * null, so coming back from the factory detail screen reuses the same rows without a new
     * request.
     */
    private FragmentSelectFactoryQuotationBinding binding = null;

    public static final String FRAGMENT_TAG = "SelectFactoryQuotationFragment";

    /**
     * Bundle key that newInstance writes and onCreate reads back.
     */
    public static final String ARG_DATA = FRAGMENT_TAG + ":Data";

    private List<Factory> data = new ArrayList<>();

    private FactoryAdapter adapter;

    /**
     * Ids of factories already picked; checkExist matches each loaded factory's id against them
     * with equals.
     */
    private ArrayList<String> factorySelected = new ArrayList<>();

    public static SelectFactoryQuotationFragment newInstance(ArrayList<String> factorySelects) {
        SelectFactoryQuotationFragment fragment = new SelectFactoryQuotationFragment();
        // pass the data to fragment
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(ARG_DATA, factorySelects);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // get the data from arguments
        factorySelected = getArguments().getStringArrayList(ARG_DATA);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_factory_quotation, container, false);
            setupView();
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        // The cast means this fragment only works inside OrderDetailActivity; the title is set
        // again on every resume, so it is restored after returning from the detail screen.
        super.onResume();
        ((OrderDetailActivity) getActivity()).updateTitle(getString(R.string.action_choose_factory));
    }

    private void setupView() {
        binding.recyclerFactory.setLayoutManager(new LinearLayoutManager(mActivity));
        binding.recyclerFactory.setHasFixedSize(true);
        mSearchView = binding.inputSearch;
        mSearchView.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        mSearchView.setSubmitButtonEnabled(true);
        ((EditText) mSearchView.findViewById(R.id.search_src_text)).setHintTextColor(ContextCompat.getColor(getActivity(), android.R.color.darker_gray));
        ((EditText) mSearchView.findViewById(R.id.search_src_text)).setTextColor(ContextCompat.getColor(getActivity(), android.R.color.black));
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to SearchView's own handling; the search itself
                // runs from onQueryTextChange.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Going from empty text to empty text does nothing. Clearing a non-empty keyword
                // still schedules a reload with an empty keyword, which getData sends with
                // forAdmin true.
                if (TextUtils.isEmpty(keyWord) && TextUtils.isEmpty(newText)) {
                    return false;
                } else {
                    keyWord = newText;
                    // Debounce: each change cancels the pending search and posts it again. Typing
                    // three letters within 500 ms gives one request, 500 ms after the last letter.
                    mHandler.removeCallbacks(submitSearch);
                    mHandler.postDelayed(submitSearch, 500);
                    return true;
                }
            }
        });
        mSearchView.setOnClickListener(v -> {
            mSearchView.onActionViewExpanded();
        });
        //set up recycler
        adapter = new FactoryAdapter(mActivity, data, binding.recyclerFactory);
        // The tapped factory is serialized to JSON and passed to FactoryDetailFragment in choose
        // mode. It is pushed on the host's back stack, so back returns to this fragment with its
        // rows intact.
        adapter.onItemClicked = item -> {
            Gson gson = new Gson();
            String json = gson.toJson(item);
            Intent intent = new Intent(getActivity(), FactoryActivity.class);
            intent.putExtra(FactoryDetailFragment.ARG_FACTORY, json);
            intent.putExtra(FactoryDetailFragment.ARG_TYPE, FactoryDetailFragment.TYPE_CHOOSE_FACTORY);
            FactoryDetailFragment factoryDetailFragment = FactoryDetailFragment.newInstance(FactoryDetailFragment.TYPE_CHOOSE_FACTORY, json);
            ((OrderDetailActivity) getActivity()).changeFragmentAddBackStack(factoryDetailFragment, "FactoryDetailFragment");
        };
        adapter.setOnLoadMoreListener(() -> {
            if (canLoadMore) {
                // Offset is a page index, not a row index: 20 loaded rows gives page 2. Picked
                // factories filtered out of the loaded pages are counted back, as canLoadMore does.
                int offset = (data.size() + removedSelected) / 10;
                // Load more appends to the current rows instead of replacing them.
                shouldClearData = false;
                getData(offset, keyWord);
            }
        });
        binding.recyclerFactory.setAdapter(adapter);
        binding.swipeRefreshFactory.setOnRefreshListener(() -> {
            // Refresh replaces the rows with page 0 of the current keyword rather than of the
            // empty default.
            shouldClearData = true;
            getData(0, keyWord);
        });
        // The trailing null is in place before the first response arrives; every outcome of
        // getData except a 401 removes it again.
        data.add(null);
        adapter.notifyItemInserted(0);
        getData(0, "");
    }

    private void getData(int offset, String keyWords) {
        // forAdmin is true only for an empty keyword, so search requests always send false.
        boolean forAdmin = false;
        if (TextUtils.isEmpty(keyWords)) {
            forAdmin = true;
        }

        // Clearing disposes any request still running, so only the newest call's result is
        // applied. A pending load more is dropped when a search starts.
        mCompositeDisposable.clear();
        // The page size of 10 matches the divisor used for the offset in the load-more listener.
        mCompositeDisposable.add(tlmServices.getFactoryList(1, 10, offset, forAdmin, keyWords)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(jsonObject -> {
                    // Only a body code of 200 is parsed; any other code goes to the branch below.
                    if (jsonObject.get("code").getAsInt() == 200) {
                        Gson gson = new Gson();
                        Type collectionType = new TypeToken<List<Factory>>() {
                        }.getType();
                        // The rows come from data.entries and the server's full count from
                        // data.meta.total.
                        ArrayList<Factory> factories = gson.fromJson(jsonObject.getAsJsonObject("data").getAsJsonArray("entries"), collectionType);
                        int totalItems = jsonObject.getAsJsonObject("data").getAsJsonObject("meta").get("total").getAsInt();

                        // The trailing null is removed before appending, so it never ends up
                        // between two pages.
                        if (data.size() > 0 && data.get(data.size() - 1) == null) {
                            data.remove(data.size() - 1);
                            adapter.notifyItemRemoved(data.size());
                        }
                        if (binding.swipeRefreshFactory.isRefreshing()) {
                            binding.swipeRefreshFactory.setRefreshing(false);
                        }

                        // Clearing waits for the response, so the old rows stay visible while a
                        // search or refresh is loading.
                        if (shouldClearData) {
                            data.clear();
                            removedSelected = 0;
                            adapter.notifyDataSetChanged();
                        }

                        // remove picked factory from list
                        removeExist(factories);

                        int sizeBefore = data.size();
                        data.addAll(factories);
                        int sizeAfter = data.size();
                        // Picked factories filtered out of the loaded pages are added back to the
                        // count when comparing against the server total. With 3 filtered out, 20
                        // listed and a total of 25, another page is still requested.
                        canLoadMore = (sizeAfter + removedSelected) < totalItems;
                        // sizeBefore is 0 on the first page or after a clear, and the whole list
                        // is redrawn and scrolled to the top. A search whose results are all
                        // picked factories leaves sizeAfter at 0 and shows the empty message.
                        if (sizeBefore == 0) {
                            if (sizeAfter == 0) {
                                binding.recyclerFactory.setVisibility(View.GONE);
                                binding.txtEmptyData.setVisibility(View.VISIBLE);
                            } else {
                                binding.recyclerFactory.setVisibility(View.VISIBLE);
                                binding.txtEmptyData.setVisibility(View.GONE);
                                adapter.notifyDataSetChanged();
                                adapter.setLoaded();
                                // scroll recyclerview to top
                                binding.recyclerFactory.post(() -> {
                                    LinearLayoutManager layoutManager = (LinearLayoutManager) binding.recyclerFactory.getLayoutManager();
                                    layoutManager.scrollToPositionWithOffset(0, 0);
                                });
                            }
                        } else {
                            binding.recyclerFactory.setVisibility(View.VISIBLE);
                            binding.txtEmptyData.setVisibility(View.GONE);
                            adapter.notifyItemRangeInserted(sizeBefore, sizeAfter - sizeBefore);
                            adapter.setLoaded();
                        }
                        // The trailing null is appended only while more pages remain, so the last
                        // page ends without it.
                        if (canLoadMore) {
                            data.add(null);
                            adapter.notifyItemInserted(data.size() - 1);
                        }
                    } else {
                        // As on a failed call: the footer and spinner stop, and the empty message
                        // appears only when nothing has been loaded.
                        if (data.size() > 0 && data.get(data.size() - 1) == null) {
                            data.remove(data.size() - 1);
                            adapter.notifyItemRemoved(data.size());
                        }
                        binding.swipeRefreshFactory.setRefreshing(false);
                        adapter.setLoaded();
                        if (data.isEmpty()) {
                            binding.recyclerFactory.setVisibility(View.GONE);
                            binding.txtEmptyData.setVisibility(View.VISIBLE);
                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    // A 401 opens the login dialog, whose callback retries page 0 with the current
                    // keyword. shouldClearData keeps its last value, and the rows and trailing
                    // null stay until the retry answers.
                    if (throwable instanceof HttpException && ((HttpException) throwable).code() == 401) {
                        LoginDialogFragment loginDialogFragment = LoginDialogFragment.newInstance();
                        loginDialogFragment.setCallback(() -> getData(0, keyWord));
                        loginDialogFragment.show(getFragmentManager(), "LoginDialogFragment");
                    } else {
                        // On other errors the footer and spinner stop and rows already shown are
                        // kept; the empty message appears only when nothing has been loaded.
                        if (data.size() > 0 && data.get(data.size() - 1) == null) {
                            data.remove(data.size() - 1);
                            adapter.notifyItemRemoved(data.size());
                        }
                        binding.swipeRefreshFactory.setRefreshing(false);
                        adapter.setLoaded();
                        if (data == null || data.isEmpty()) {
                            binding.recyclerFactory.setVisibility(View.GONE);
                            binding.txtEmptyData.setVisibility(View.VISIBLE);
                        }
                    }
                }));
    }

    /**
     * Drops every entry whose id is in the picked list, editing the page in place through the
     * iterator so no concurrent-modification error occurs, and counts what it drops.
     */
    private void removeExist(List<Factory> factories) {
        if (!factories.isEmpty()) {
            Iterator<Factory> factoryIterator = factories.iterator();
            while (factoryIterator.hasNext()) {
                Factory factory = factoryIterator.next();
                // A factory counts as picked when its id equals any passed id.
                if (checkExist(factory.getId())) {
                    factoryIterator.remove();
                    removedSelected++;
                }
            }
        }
    }

    private boolean checkExist(String factoryId) {
        for (String id : factorySelected) {
            if (id.equals(factoryId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs on the handler after the debounce delay. Removing itself drops any duplicate post, and
     * it reloads page 0 of keyWord with clearing on.
     */
    private Runnable submitSearch = new Runnable() {
        @Override
        public void run() {
            mHandler.removeCallbacks(this);
            shouldClearData = true;
            getData(0, keyWord);
        }
    };

    private SearchView mSearchView;

    /**
     * Static, so one handler is shared by every instance of this fragment. The no-argument Handler
     * binds to the looper of the thread that first loads the class.
     */
    private static Handler mHandler = new Handler();

    /**
     * Last search text. Refresh, load more and the login retry reuse it, so they stay within the
     * current search.
     */
    private String keyWord = "";

    private boolean shouldClearData = true;

    /**
     * Checked by the load-more listener before requesting another page; set from each successful
     * response.
     */
    private boolean canLoadMore = false;

    /** Picked factories that removeExist dropped from the pages loaded since the rows were cleared. */
    private int removedSelected = 0;

}
