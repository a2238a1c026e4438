/*
 * Full-screen dialog that lets the user toggle a list of filters and hands the result back to the
 * fragment that opened it. The filters arrive as JSON under the "filters" argument and are shown
 * by DialogFilterAdapter; tapping a row flips that filter's status in place. Done turns the whole
 * list back into JSON and delivers it through the target fragment's onActivityResult with
 * RESULT_OK. The collapse button closes the dialog without sending anything.
 */
package vn.evnoro.admin.view.ordertab.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import vn.evnoro.admin.R;
import vn.evnoro.admin.common.Utils;
import vn.evnoro.admin.databinding.DialogFilterBinding;
import vn.evnoro.admin.models.Filter;
import vn.evnoro.admin.view.ordertab.adapter.DialogFilterAdapter;

public class FilterDialog extends DialogFragment implements View.OnClickListener, DialogFilterAdapter.ClickDialogFilter {
    DialogFilterBinding filterBinding;
    List<Filter> mFilters;
    DialogFilterAdapter mFilterAdapter;
    /**
     * The dialog itself receives row taps from the adapter.
     */
    private DialogFilterAdapter.ClickDialogFilter mCliclDialogFilter = this;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null) {
            // Set here because the dialog's window exists by this point in the lifecycle.
            getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Type type = new TypeToken<List<Filter>>() {
            }.getType();
            // Without arguments, mFilters stays null and the adapter receives null.
            mFilters = new Gson().fromJson(getArguments().getString("filters"), type);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The binding is kept on the fragment, so a second view request reuses the same layout and
        // adapter and initView runs only once.
        if (filterBinding == null) {
            filterBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_filter, container, false);
            initView();
        }
        return filterBinding.getRoot();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return Utils.setFullScreenFilter(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void initView() {
        filterBinding.imgCollapseFilter.setOnClickListener(this);
        filterBinding.btnDialogFilterDone.setOnClickListener(this);
        filterBinding.recyclerFilterDialog.setLayoutManager(new LinearLayoutManager(getContext()));
        filterBinding.recyclerFilterDialog.setHasFixedSize(true);
        mFilterAdapter = new DialogFilterAdapter(mFilters, getContext(), mCliclDialogFilter);
        filterBinding.recyclerFilterDialog.setAdapter(mFilterAdapter);
    }

    private void filter() {

        String data = new Gson().toJson(mFilters);
        Intent intent = new Intent();
        intent.putExtra("filters", data);
        // The opener must have called setTargetFragment; the result goes straight to that fragment
        // with the request code it set.
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        dismiss();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_dialog_filter_done:
                filter();
                break;
            case R.id.img_collapse_filter:
                dismiss();
                break;
            default:
        }
    }

    @Override
    public void onItemClickDialogFilter(int position) {
        // Flips only the tapped filter and refreshes that single row; the change reaches the
        // opener only when done is pressed.
        mFilters.get(position).setStatus(!mFilters.get(position).isStatus());
        mFilterAdapter.notifyItemChanged(position);
    }
}
