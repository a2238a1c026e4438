/*
 * Shows a searchable list of areas, parsed from a JSON array passed in the arguments, and lets the
 * user pick exactly one. onCreate parses the JSON into data, copies it into filtered and builds
 * the adapter over filtered. onViewCreated attaches that adapter and a text watcher, and each edit
 * stores the keyword and posts filterRunnable, which rebuilds filtered in place from data. A row
 * tap marks that row checked, serialises the tapped Area to JSON and hands it to the target
 * fragment through onActivityResult before dismissing.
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
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import vn.evnoro.admin.R;
import vn.evnoro.admin.callback.OnCallbackRecyclerView;
import vn.evnoro.admin.common.Utils;
import vn.evnoro.admin.models.Area;
import vn.evnoro.admin.view.profiletab.adapter.AreaAdapter;

public class AreaChooseDialog extends DialogFragment {
    public static final String TAG = "AreaChooseDialog";
    private RecyclerView recyclerView;
    private EditText filterField;

    /**
     * Latest filter text; filterRunnable reads it when it fires, not when it is posted, so a
     * delayed run uses the newest input.
     */
    private String keyword = "";
    private Handler mHandler = new Handler();
    private List<Area> data = new ArrayList<>();
    /**
     * Rows shown by the list; its elements are the same Area objects as in data, so checked flags
     * set through one list are seen through the other.
     */
    private List<Area> filtered = new ArrayList<>();
    private AreaAdapter adapter;

    private Runnable filterRunnable = new Runnable() {
        public void run() {
            // Every keystroke posts another copy of this runnable, and the first copy to fire
            // drops the rest still queued, so a burst of typing filters once, 300 ms after its
            // first keystroke, using the text typed by then.
            mHandler.removeCallbacks(this);

            filtered.clear();
            if (TextUtils.isEmpty(keyword)) {
                filtered.addAll(data);
            } else {
                for (Area area : data) {
                    // Case- and accent-insensitive substring match: the keyword "ha noi" matches
                    // the name "Hà Nội", since both sides become "ha noi" after lowering and
                    // stripping accents.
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
        // Arguments come from newInstance; a missing or empty "data" string leaves both lists
        // empty and the adapter null.
        String json = getArguments().getString("data", "");

        if (!TextUtils.isEmpty(json)) {
            TypeToken<List<Area>> typeToken = new TypeToken<List<Area>>() {
            };
            data = new Gson().fromJson(json, typeToken.getType());
            // Gson yields null for input such as the JSON literal null, so fall back to an empty
            // list.
            if (data == null) {
                data = new ArrayList<>();
            }
            // This instance is the one passed to the adapter; filterRunnable clears and refills it
            // rather than assigning a new list.
            filtered = new ArrayList<>(data);
            adapter = new AreaAdapter(getActivity(), filtered, new OnCallbackRecyclerView() {
                @Override
                public void onCallbackRecycler(int position) {
                    // A row tapped while the list is being updated has no position.
                    if (position == RecyclerView.NO_POSITION) return;
                    notifyItemChecked(position);
                    // position indexes filtered, not data, so while a filter is active it picks
                    // the visible row.
                    String json = new Gson().toJson(filtered.get(position));
                    Intent intent = new Intent();
                    intent.putExtra("data", json);

                    // The caller must have set a target fragment; its onActivityResult receives
                    // the chosen Area as JSON under "data".
                    getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                    dismiss();
                }
            });
        }
    }


    /**
     * Leaves only the row at newPos checked among the visible rows, e.g. three rows with newPos 1
     * give false, true, false; areas hidden by the filter keep their flags.
     */
    private void notifyItemChecked(int newPos) {
        for (int i = 0; i < filtered.size(); i++) {
            if (i == newPos) {
                filtered.get(i).setChecked(true);
            } else {
                filtered.get(i).setChecked(false);
            }
        }
        adapter.notifyDataSetChanged();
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

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_choose_area, container, false);
        recyclerView = view.findViewById(R.id.recycler);
        filterField = view.findViewById(R.id.filter_value);

        return view;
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

    public static AreaChooseDialog newInstance(String data) {
        Bundle args = new Bundle();
        args.putString("data", data);

        AreaChooseDialog fragment = new AreaChooseDialog();
        fragment.setArguments(args);

        return fragment;
    }
}
