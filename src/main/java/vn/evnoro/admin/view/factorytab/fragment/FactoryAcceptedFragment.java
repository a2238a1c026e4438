/*
 * Shows the paged list of accepted factories inside the factory tabs. getData fetches ten entries
 * per page into the data list shared with FactoryAdapter. shouldClearData decides whether a
 * response replaces that list (first load, refresh, acceptance event, re-login) or is appended to
 * it (load more). canLoadMore records whether the server total exceeds what is held. A null entry
 * at the end is the loading footer: each response removes it and adds it back while more pages
 * remain.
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
import vn.evnoro.admin.common.BaseFragment;
import vn.evnoro.admin.databinding.FragmentFactoryAcceptedBinding;
import vn.evnoro.admin.event.EventFactoryAccepted;
import vn.evnoro.admin.event.RxBus;
import vn.evnoro.admin.models.Factory;
import vn.evnoro.admin.view.auth.dialog.LoginDialogFragment;
import vn.evnoro.admin.view.factorytab.activity.FactoryActivity;
import vn.evnoro.admin.view.factorytab.adapter.FactoryAdapter;

public class FactoryAcceptedFragment extends BaseFragment {

    public static final String FRAGMENT_TAG = "FactoryAcceptedFragment";

    private FragmentFactoryAcceptedBinding binding;
    private FactoryAdapter adapter;
    /**
     * Read when the response arrives, so it has to be set before each getData call: true replaces
     * the list, false appends to it.
     */
    private boolean shouldClearData = true;
    /**
     * Stays false until a response reports a total larger than the items held, so before that the
     * load-more listener requests nothing.
     */
    private boolean canLoadMore = false;
    private List<Factory> data = new ArrayList<>();

    @NonNull
    public static FactoryAcceptedFragment newInstance() {
        return new FactoryAcceptedFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An acceptance published from the detail screen reloads this list from page zero, so the
        // newly accepted factory appears.
        RxBus.subscribe(this, EventFactoryAccepted.class, eventFactoryAccepted -> {
            shouldClearData = true;
            getData(0);
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_factory_accepted, container, false);
            initialize();
        }
        return binding.getRoot();
    }

    private void initialize() {
        binding.recyclerFactory.setLayoutManager(new LinearLayoutManager(mActivity));
        binding.recyclerFactory.setHasFixedSize(true);

        adapter = new FactoryAdapter(mActivity, data, binding.recyclerFactory);
        adapter.setOnLoadMoreListener(() -> {
            if(canLoadMore) {
                // Page index from the list size with pages of ten. The trailing footer is counted
                // too: 20 factories plus the footer is 21, and 21 / 10 is page 2.
                int page = data.size() / 10;
                shouldClearData = false;
                getData(page);
            }
        });
        // Opens the detail screen in remove mode, passing the tapped factory as JSON.
        adapter.onItemClicked = item -> {
            String json = new Gson().toJson(item);
            Intent intent = new Intent(getActivity(), FactoryActivity.class);
            intent.putExtra(FactoryDetailFragment.ARG_FACTORY, json);
            intent.putExtra(FactoryDetailFragment.ARG_TYPE, FactoryDetailFragment.TYPE_REMOVE_FACTORY);
            startActivity(intent);
        };
        binding.recyclerFactory.setAdapter(adapter);

        binding.swipeRefreshFactory.setOnRefreshListener(() -> {
            shouldClearData = true;
            getData(0);
        });

        // a null entry is shown as the loading footer
        data.add(null);
        adapter.notifyItemInserted(0);
        // The footer is added first so a spinner shows while the first page loads; the response
        // removes it.
        getData(0);
    }

    private void getData(int page) {
        // Clearing disposes any request still running, so only the newest request delivers, and a
        // refresh cancels a pending load-more.
        mCompositeDisposable.clear();
        mCompositeDisposable.add(tlmServices.getFactoryList(1, 10, page, false, "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(jsonObject -> {
                    if(jsonObject.get("code").getAsInt() == 200){
                        Type collectionType = new TypeToken<List<Factory>>(){}.getType();
                        ArrayList<Factory> factories = new Gson().fromJson(jsonObject.getAsJsonObject("data").getAsJsonArray("entries"), collectionType);
                        int total = jsonObject.getAsJsonObject("data").getAsJsonObject("meta").get("total").getAsInt();

                        // Removes the footer first so the start and end indices below count only
                        // factories.
                        if(data.size() > 0 && data.get(data.size() - 1) == null){
                            data.remove(data.size() - 1);
                            adapter.notifyItemRemoved(data.size());
                        }

                        if(binding.swipeRefreshFactory.isRefreshing()) {
                            binding.swipeRefreshFactory.setRefreshing(false);
                        }

                        // A replacing response empties the list before adding the new page, so
                        // rows from earlier pages do not remain.
                        if(shouldClearData) {
                            data.clear();
                            adapter.notifyDataSetChanged();
                        }
                        int start = data.size();
                        data.addAll(factories);
                        int end = data.size();
                        // Example: 10 held with a total of 25 allows more; 25 held with a total of
                        // 25 stops paging, and no footer is added back.
                        canLoadMore = end < total;

                        // start is zero after a clear or when nothing was held, so the whole list
                        // is redrawn and scrolled to the top; otherwise only the new range is
                        // announced.
                        if(start == 0) {
                            if(end == 0) {
                                binding.recyclerFactory.setVisibility(View.GONE);
                                binding.txtEmptyData.setVisibility(View.VISIBLE);
                            } else {
                                binding.recyclerFactory.setVisibility(View.VISIBLE);
                                binding.txtEmptyData.setVisibility(View.GONE);
                                adapter.notifyDataSetChanged();
                                adapter.setLoaded();

                                // Posted so the scroll runs after the recycler has laid out the
                                // new data.
                                binding.recyclerFactory.post(() -> {
                                    LinearLayoutManager layoutManager =  (LinearLayoutManager) binding.recyclerFactory.getLayoutManager();
                                    layoutManager.scrollToPositionWithOffset(0,0);
                                });
                            }
                        } else {
                            binding.recyclerFactory.setVisibility(View.VISIBLE);
                            binding.txtEmptyData.setVisibility(View.GONE);
                            adapter.notifyItemRangeInserted(start, end - start);
                            adapter.setLoaded();
                        }
                        // The footer goes back only when another page exists, and its presence is
                        // what lets the next scroll trigger a load.
                        if (canLoadMore) {
                            data.add(null);
                            adapter.notifyItemInserted(data.size() - 1);
                        }
                    }else{
                        // A code other than 200 is handled like a failed load: footer and spinner
                        // are removed and loading is re-armed, keeping the rows already shown.
                        if(data.size() > 0 && data.get(data.size() - 1) == null){
                            data.remove(data.size() - 1);
                            adapter.notifyItemRemoved(data.size());
                        }
                        binding.swipeRefreshFactory.setRefreshing(false);
                        adapter.setLoaded();
                        if(data.isEmpty()) {
                            binding.recyclerFactory.setVisibility(View.GONE);
                            binding.txtEmptyData.setVisibility(View.VISIBLE);
                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    // A 401 opens the login dialog and, after it succeeds, reloads from page zero
                    // in place of the list; other errors drop the loading row and stop the spinner,
                    // and show the empty text only when nothing is loaded.
                    if(throwable instanceof HttpException && ((HttpException) throwable).code() == 401) {
                        LoginDialogFragment loginDialogFragment = LoginDialogFragment.newInstance();
                        loginDialogFragment.setCallback(() -> {
                            shouldClearData = true;
                            getData(0);
                        });
                        loginDialogFragment.show(getFragmentManager(), "LoginDialogFragment");
                    } else {
                        if(data.size() > 0 && data.get(data.size() - 1) == null){
                            data.remove(data.size() - 1);
                            adapter.notifyItemRemoved(data.size());
                        }
                        binding.swipeRefreshFactory.setRefreshing(false);
                        adapter.setLoaded();
                        if(data == null || data.isEmpty()) {
                            binding.recyclerFactory.setVisibility(View.GONE);
                            binding.txtEmptyData.setVisibility(View.VISIBLE);
                        }
                    }
                }));
    }
}
