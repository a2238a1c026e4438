/*
 * Shows a searchable list of areas, parsed from a JSON array in the arguments, and lets the user
 * check any number of them before confirming with an OK button. filterRunnable rebuilds filtered
 * in place from data after a 300 ms typing delay, using an accent-insensitive match, and notifies
 * the adapter. A row tap flips the checked flag of every area in data that shares the tapped code.
 * Because filtered holds the same Area objects, the change shows in the list and survives later
 * filtering. OK collects the checked areas from data and returns them as JSON to the target
 * fragment.
 */
package vn.evnoro.admin.view.profiletab.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import vn.evnoro.admin.R;
import vn.evnoro.admin.common.Utils;
import vn.evnoro.admin.models.Area;
import vn.evnoro.admin.view.profiletab.adapter.AreaMultiChoiceAdapter;

public class AreaMultiChoiceDialog extends DialogFragment {
    public static final String TAG = "AreaMultiChoiceDialog";

    private RecyclerView recyclerView;
    private EditText filterField;
    private Button btnOk;

    /**
     * Latest filter text; filterRunnable reads it when it fires, not when it is posted.
     */
    private String keyword = "";
    private Handler mHandler = new Handler();
    private List<Area> data = new ArrayList<>();
    private List<Area> filtered = new ArrayList<>();
    private AreaMultiChoiceAdapter adapter;

    private Runnable filterRunnable = new Runnable() {
        public void run() {
            // Each keystroke queues another copy of this runnable; the first to fire removes the
            // others still pending, so one filter pass covers a burst of typing.
            mHandler.removeCallbacks(this);

            filtered.clear();
            if (TextUtils.isEmpty(keyword)) {
                filtered.addAll(data);
            } else {
                for (Area area : data) {
                    // Lowercases, then strips accents on both sides before a substring test, so
                    // the keyword "quang" matches "Quảng Nam" as "quang nam".
                    if (StringUtils.stripAccents(area.getName().toLowerCase()).contains(StringUtils.stripAccents(keyword.toLowerCase()))) {
                        filtered.add(area);
                    }
                }
            }

            // No adapter exists when the dialog was opened without data.
            if (adapter != null) adapter.notifyDataSetChanged();
        }
    };

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return Utils.createDialogChooseArea(getActivity());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a missing or empty "data" string, the adapter stays null and OK returns the JSON
        // "[]".
        String json = getArguments().getString("data", "");

        if (!TextUtils.isEmpty(json)) {
            TypeToken<List<Area>> typeToken = new TypeToken<List<Area>>() {
            };
            data = new Gson().fromJson(json, typeToken.getType());
            if (data == null) {
                data = new ArrayList<>();
            }
            // The ArrayList copy holds the same Area references as data, so toggling an area in
            // data also changes the row the list shows.
            filtered = new ArrayList<>(data);

            adapter = new AreaMultiChoiceAdapter(filtered, getActivity(), new AreaMultiChoiceAdapter.OnItemClickListener() {
                @Override
                public void onItemClicked(String code, int position) {
                    filtered.get(position).setChecked(filtered.get(position).isChecked());
                    adapter.notifyItemChanged(position);

                    // position indexes filtered, so the code is what locates the same area in
                    // data.
                    toggleClicked(code);
                }
            });
        }
    }

    /**
     * Toggles the checked state of the items with the given code in the original data
     **/
    private void toggleClicked(String code) {
        // Matches by code rather than by position because filtered and data differ whenever a
        // filter is active; if several areas share a code, each one flips.
        for (Area area : data) {
            if (area.getCode().equals(code)) {
                area.setChecked(!area.isChecked());
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_choose_area, container, false);
        recyclerView = view.findViewById(R.id.recycler);
        filterField = view.findViewById(R.id.filter_value);
        btnOk = view.findViewById(R.id.btn_ok);

        btnOk.setVisibility(View.VISIBLE);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scans data rather than filtered, so areas checked earlier but hidden by the
                // current filter are still returned, in data order; with nothing checked the JSON
                // is "[]".
                List<Area> result = getAreaChecked();
                String json = new Gson().toJson(result);
                Intent intent = new Intent();
                intent.putExtra("data", json);

                // The caller must have set a target fragment; its onActivityResult receives the
                // checked areas as a JSON array under "data".
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                dismiss();
            }
        });
        return view;
    }

    private List<Area> getAreaChecked() {
        List<Area> temp = new ArrayList<>();
        for (Area area : data) {
            if (area.isChecked()) {
                temp.add(area);
            }
        }
        return temp;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        filterField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                keyword = editable.toString();
                mHandler.postDelayed(filterRunnable, 300); // Delay filtering by 300ms while typing
            }
        });
    }

    public static AreaMultiChoiceDialog newInstance(String data) {
        Bundle args = new Bundle();
        args.putString("data", data);

        AreaMultiChoiceDialog fragment = new AreaMultiChoiceDialog();
        fragment.setArguments(args);

        return fragment;
    }
}
