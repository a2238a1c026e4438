/*
 * Lists products waiting for a decision, in pages of ten, with pull-to-refresh, load more, and
 * removal of rows accepted or rejected elsewhere. The data list is shared with
 * ListCatalogueAdapter, and a null at its end stands for the loading row. The success path and the
 * non-401 failure paths remove that null before touching the list, and the success path adds it
 * back only while more items remain. shouldClearData chooses between replacing the list (first
 * load and refresh) and appending to it (load more); canLoadMore gates the load-more listener.
 * Tapping a row opens CatalogueDetailActivity with the product id, and the RxBus subscription
 * removes a row by id.
 */
package vn.evnoro.admin.view.cataloguetab.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.HttpException;

import vn.evnoro.admin.R;
import vn.evnoro.admin.common.BaseFragment;
import vn.evnoro.admin.databinding.FragmentCategoriesBinding;
import vn.evnoro.admin.event.EventCatalogueAcceptedOrRejected;
import vn.evnoro.admin.event.RxBus;
import vn.evnoro.admin.models.Product;
import vn.evnoro.admin.view.auth.dialog.LoginDialogFragment;
import vn.evnoro.admin.view.cataloguetab.activity.CatalogueDetailActivity;
import vn.evnoro.admin.view.cataloguetab.adapter.ListCatalogueAdapter;

public class CatalogueWaitingAcceptFragment extends BaseFragment {

    public static final String FRAGMENT_TAG = "CatalogueWaitingAcceptFragment";

    private FragmentCategoriesBinding binding = null;

    private ListCatalogueAdapter adapter;

    /**
     * The same list instance is handed to the adapter. Non-null entries are products; a trailing
     * null is the loading row.
     */
    private List<Product> data = new ArrayList<>();

    /**
     * True for the first load and for refreshes, so the next reply replaces the list; only load
     * more sets it to false.
     */
    private boolean shouldClearData = true;
    /**
     * Set after each successful reply from the held count and the server's total. The load-more
     * listener does nothing while it is false.
     */
    private boolean canLoadMore = false;

    public static CatalogueWaitingAcceptFragment newInstance() {
        return new CatalogueWaitingAcceptFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Removes the accepted or rejected product by id; subscribed in onCreate and unregistered
        // in onDestroy, so a recreated view still gets the events.
        RxBus.subscribe(this, EventCatalogueAcceptedOrRejected.class, eventCatalogueAcceptedOrRejected -> {
            String id = eventCatalogueAcceptedOrRejected.idOfItem;
            // Looked up by id, because positions shift as rows are added, removed and replaced.
            int index = findIndexById(id);
            // An id that is not in the list, for example one on a page not yet loaded, is ignored.
            if (index != -1) {
                data.remove(index);
                adapter.notifyItemRemoved(index);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters using the same object that was passed to subscribe in onCreate.
        RxBus.unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Initializes once per instance. A view recreated from the back stack keeps its list and
        // does not fetch again.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_categories, container, false);
            initialize();
        }

        return binding.getRoot();
    }

    private void initialize() {
        RecyclerView recyclerView = binding.recyclerCatalogue;
        LinearLayoutManager llm = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(llm);
        recyclerView.setHasFixedSize(true);

        // The clicked position indexes straight into data, which the adapter shares.
        adapter = new ListCatalogueAdapter(data, mActivity, recyclerView, position -> {
            // NO_POSITION while a row is being removed or the list is being replaced
            if (position == RecyclerView.NO_POSITION) return;
            Intent intent = new Intent(mActivity, CatalogueDetailActivity.class);
            // Only the product id is passed, under the "data" extra.
            intent.putExtra("data", data.get(position).getProductId());
            startActivity(intent);
        });
        adapter.setOnLoadMoreListener(() -> {
            if (canLoadMore) {
                // The offset is a page number counted without the trailing null loading row: for
                // example, 20 loaded items give offset 2. After rows were dropped it is an earlier
                // page, whose rows already shown are not added again.
                int offset = (data.size() - (data.get(data.size() - 1) == null ? 1 : 0)) / 10;
                // Set before the request, so the reply appends to the list instead of replacing
                // it.
                shouldClearData = false;
                getCatalogue(offset);
            }
        });
        recyclerView.setAdapter(adapter);

        binding.swipeRefreshCatalogue.setOnRefreshListener(() -> {
            // A refresh fetches page 0, and its reply replaces everything shown.
            shouldClearData = true;
            getCatalogue(0);
        });

        // a null item stands for the loading row
        data.add(null);
        // Shows the loading row at once, before the first page arrives.
        adapter.notifyItemInserted(0);
        getCatalogue(0);
    }

    private void getCatalogue(int offset) {
        // Disposes everything in mCompositeDisposable first. A pending page or refresh therefore
        // cannot land after a newer request, and any other subscription this fragment added there
        // is cancelled too.
        mCompositeDisposable.clear();

        Map<String, String> params = new HashMap<>();
        params.put("status", "5, 20");
        params.put("type", "1");
        // The page size of 10 must match the divisor used to compute the offset in the load-more
        // listener.
        params.put("limit", "10");
        params.put("offset", String.valueOf(offset));

        mCompositeDisposable.add(tlmServices.getCatalogue(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(jsonObject -> {
                    int status = jsonObject.get("code").getAsInt();
                    if (status == 200) {

                        Type collectionType = new TypeToken<List<Product>>() {
                        }.getType();

                        ArrayList<Product> array = new Gson().fromJson(jsonObject.getAsJsonObject("data").getAsJsonArray("entries"), collectionType);

                        // total is the server's count across all pages; the list size is compared
                        // with it below.
                        int total = jsonObject.getAsJsonObject("data").getAsJsonObject("meta").get("total").getAsInt();

                        // Removes the loading row first, so it is counted in neither old nor
                        // newSize. After the removal, data.size() equals the removed index, which
                        // is the position reported to the adapter.
                        if (data.size() > 0 && data.get(data.size() - 1) == null) {
                            data.remove(data.size() - 1);
                            adapter.notifyItemRemoved(data.size());
                        }

                        if (binding.swipeRefreshCatalogue.isRefreshing()) {
                            binding.swipeRefreshCatalogue.setRefreshing(false);
                        }

                        // First load and refresh empty the list here, after the loading row has
                        // already been taken out.
                        if (shouldClearData) {
                            data.clear();
                            adapter.notifyDataSetChanged();
                        }
                        int old = data.size();
                        // skips rows already shown
                        for (int i = array.size() - 1; i >= 0; i--) {
                            if (findIndexById(array.get(i).getProductId()) != -1) {
                                array.remove(i);
                            }
                        }
                        data.addAll(array);
                        int newSize = data.size();

                        // Example: 10 held against a total of 25 gives true; 25 of 25 gives false,
                        // and no loading row is added back.
                        canLoadMore = newSize < total;

                        // old is 0 after a clear, or when nothing was held. In that case the whole
                        // list is redrawn and scrolled to the top; otherwise only the appended
                        // range is announced.
                        if (old == 0) {
                            if (newSize == 0) {
                                binding.recyclerCatalogue.setVisibility(View.GONE);
                                binding.txtEmptyData.setVisibility(View.VISIBLE);
                            } else {
                                binding.recyclerCatalogue.setVisibility(View.VISIBLE);
                                binding.txtEmptyData.setVisibility(View.GONE);

                                adapter.notifyDataSetChanged();
                                adapter.setLoaded();

                                // Posted so the scroll runs after the layout pass that
                                // notifyDataSetChanged starts.
                                binding.recyclerCatalogue.post(() -> {
                                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) binding.recyclerCatalogue.getLayoutManager();
                                    linearLayoutManager.scrollToPositionWithOffset(0, 0);
                                });
                            }
                        } else {
                            binding.recyclerCatalogue.setVisibility(View.VISIBLE);
                            binding.txtEmptyData.setVisibility(View.GONE);
                            // Example: with old 10 and newSize 18, eight rows are announced
                            // starting at position 10.
                            adapter.notifyItemRangeInserted(old, newSize - old);
                            adapter.setLoaded();
                        }

                        if (canLoadMore) {
                            // The loading row goes back at the end only while more items remain.
                            // The offset computation in the load-more listener subtracts it.
                            data.add(null);
                            adapter.notifyItemInserted(data.size() - 1);
                        }

                    } else {
                        // A non-200 code keeps the items already shown and only ends the loading
                        // state.
                        if (data.size() > 0 && data.get(data.size() - 1) == null) {
                            data.remove(data.size() - 1);
                            adapter.notifyItemRemoved(data.size());
                        }
                        binding.swipeRefreshCatalogue.setRefreshing(false);
                        adapter.setLoaded();
                        if (data.isEmpty()) {
                            binding.recyclerCatalogue.setVisibility(View.GONE);
                            binding.txtEmptyData.setVisibility(View.VISIBLE);
                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    // A 401 opens the login dialog, whose callback retries the same offset. The
                    // loading row and the spinner are left in place until that retry replies.
                    if (throwable instanceof HttpException && ((HttpException) throwable).code() == 401) {
                        LoginDialogFragment loginDialogFragment = LoginDialogFragment.newInstance();
                        loginDialogFragment.setCallback(() -> getCatalogue(offset));
                        loginDialogFragment.show(getFragmentManager(), "LoginDialogFragment");
                    } else {
                        // Other errors drop the loading row and stop the spinner, and show the
                        // empty text only when nothing has been loaded.
                        if (data.size() > 0 && data.get(data.size() - 1) == null) {
                            data.remove(data.size() - 1);
                            adapter.notifyItemRemoved(data.size());
                        }
                        binding.swipeRefreshCatalogue.setRefreshing(false);
                        adapter.setLoaded();
                        if (data == null || data.isEmpty()) {
                            binding.recyclerCatalogue.setVisibility(View.GONE);
                            binding.txtEmptyData.setVisibility(View.VISIBLE);
                        }
                    }
                }));
    }

    /**
     * Linear scan over data. It returns the first index whose product id matches, or -1 when none
     * does.
     */
    private int findIndexById(String productId) {
        for (int i = 0; i < data.size(); i++) {
            // Skips the null loading row
            if (data.get(i) != null && productId.equals(data.get(i).getProductId())) {
                return i;
            }
        }
        return -1;
    }
}
