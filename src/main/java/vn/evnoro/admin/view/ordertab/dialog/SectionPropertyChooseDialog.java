/*
 * Full-screen chooser that shows a list of Attribute options and closes after one pick. Callers
 * create it through newInstance with a JSON array, which onCreate parses before onCreateView
 * builds the list. A tap passes the chosen attribute to the OnAttributeChooseListener and then
 * dismisses the dialog. The listener is kept only in a field, not in the arguments.
 */
package vn.evnoro.admin.view.ordertab.dialog;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import vn.evnoro.admin.R;
import vn.evnoro.admin.common.Utils;
import vn.evnoro.admin.databinding.DialogSectionPropertyChooseBinding;
import vn.evnoro.admin.models.Attribute;

public class SectionPropertyChooseDialog extends DialogFragment {

    public static final String TAG = "SectionPropertyChooseDialog";
    /**
     * Argument key for the JSON array of options.
     */
    public static final String ARG_DATA = "SectionPropertyChooseDialog:Data";
    private OnAttributeChooseListener listener;

    private DialogSectionPropertyChooseBinding binding;

    /**
     * Starts as an empty list, so no rows are shown when the argument is missing or empty.
     */
    private List<Attribute> attributes = new ArrayList<>();

    public static SectionPropertyChooseDialog newInstance(String data) {
        Bundle args = new Bundle();
        args.putString(ARG_DATA, data);
        SectionPropertyChooseDialog fragment = new SectionPropertyChooseDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(OnAttributeChooseListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return Utils.setFullScreenDiloag(getActivity());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must not be null, so the dialog has to be created through newInstance; a
        // missing key falls back to the default and is caught by the isEmpty check.
        String data = getArguments().getString(ARG_DATA, "");
        if (!TextUtils.isEmpty(data)) {
            TypeToken<ArrayList<Attribute>> type = new TypeToken<ArrayList<Attribute>>() {
            };
            // Any JSON objects with matching fields parse as Attribute, which is how the Material
            // and Paint lists from the section adapter become options here.
            this.attributes = new Gson().fromJson(data, type.getType());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Keeping the binding means setupView runs only once per instance.
        if (this.binding == null) {
            this.binding = DataBindingUtil.inflate(inflater, R.layout.dialog_section_property_choose, container, false);
            setupView();
        }

        return binding.getRoot();
    }

    private void setupView() {

        RecyclerView recyclerView = binding.recyclerOptionChoose;
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);

        SectionPropertyChooseAdapter chooseAdapter = new SectionPropertyChooseAdapter(getActivity(), attributes);
        // The listener is called before dismiss so the caller receives the choice; a null listener
        // still closes the dialog.
        chooseAdapter.setListener(attribute -> {
            if (listener != null) {
                listener.onChoose(attribute);
            }
            dismiss();
        });
        recyclerView.setAdapter(chooseAdapter);
    }

    public interface OnAttributeChooseListener {
        void onChoose(Attribute attribute);
    }
}
