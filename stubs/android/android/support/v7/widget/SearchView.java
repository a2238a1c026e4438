// Replaces android.support.v7.widget.SearchView (appcompat-v7): a search icon, the query EditText (id search_src_text) and a submit button, reporting to OnQueryTextListener.
package android.support.v7.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.appcompat.R;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class SearchView extends LinearLayout {
    private final EditText mQuery;
    private final ImageView mSubmit;
    private OnQueryTextListener mListener;
    private CharSequence mOldQuery = "";
    private boolean mExpanded;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        ImageView icon = new ImageView(context);
        icon.setImageResource(android.R.drawable.ic_menu_search);
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mQuery = new EditText(context);
        mQuery.setId(R.id.search_src_text);
        mQuery.setInputType(InputType.TYPE_CLASS_TEXT);
        mQuery.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mQuery.setBackground(null);
        // The query field is always shown here, while the appcompat widget starts iconified by
        // default and shows only the search icon until it is opened.
        addView(mQuery, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mSubmit = new ImageView(context);
        mSubmit.setImageResource(android.R.drawable.ic_menu_send);
        mSubmit.setVisibility(GONE);
        mSubmit.setOnClickListener(v -> submit());
        addView(mSubmit, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Only android:queryHint is read here, whereas the appcompat widget takes its hint from
        // its own app:queryHint attribute.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.queryHint});
        setQueryHint(a.getText(0));
        a.recycle();
        mQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mListener != null && !TextUtils.equals(s, mOldQuery)) mListener.onQueryTextChange(s.toString());
                mOldQuery = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mQuery.setOnEditorActionListener((v, actionId, event) -> {
            submit();
            return true;
        });
    }

    private void submit() {
        CharSequence query = mQuery.getText();
        if (query == null || TextUtils.getTrimmedLength(query) == 0) return;
        if (mListener == null || !mListener.onQueryTextSubmit(query.toString())) {
            hideKeyboard();
            mQuery.clearFocus();
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        mListener = listener;
    }

    public void setInputType(int inputType) {
        mQuery.setInputType(inputType);
    }

    public void setSubmitButtonEnabled(boolean enabled) {
        // Here the button shows whenever it is enabled, while appcompat also needs the widget to
        // have focus before it shows the button.
        mSubmit.setVisibility(enabled ? VISIBLE : GONE);
    }

    public void setQueryHint(CharSequence hint) {
        mQuery.setHint(hint);
    }

    public CharSequence getQuery() {
        return mQuery.getText();
    }

    public void setQuery(CharSequence query, boolean submit) {
        mQuery.setText(query);
        if (query != null) mQuery.setSelection(mQuery.length());
        if (submit) submit();
    }

    /** Like the real one: the first call empties the query and puts the cursor in it. */
    public void onActionViewExpanded() {
        if (mExpanded) return;
        mExpanded = true;
        mQuery.setText("");
        mQuery.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(mQuery, 0);
    }

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }
}
