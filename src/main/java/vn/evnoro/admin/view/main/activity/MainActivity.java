/*
 * Hosts the main fragment and lets it set the title and handle back presses. The fragment is kept
 * under a tag, so recreation reuses it instead of adding another.
 */
package vn.evnoro.admin.view.main.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import vn.evnoro.admin.R;
import vn.evnoro.admin.common.BaseActivity;
import vn.evnoro.admin.databinding.ActivityMainBinding;
import vn.evnoro.admin.view.main.fragment.MainFragment;

/**
 * Hosts MainFragment, whose tabs depend on the user's role, under a title bar.
 */
public class MainActivity extends BaseActivity {
    private static final String TAG_MAIN = "MainFragment";
    private ActivityMainBinding binding;
    private MainFragment mainFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        // Looked up by tag first because after recreation the fragment manager has already
        // restored it, and onBackPressed needs this field to point to that instance.
        mainFragment = (MainFragment) getSupportFragmentManager().findFragmentByTag(TAG_MAIN);
        if (mainFragment == null) {
            mainFragment = new MainFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, mainFragment, TAG_MAIN)
                    .commit();
        }
    }

    /**
     * Works only after onCreate has set binding.
     */
    public void updateTitle(String title) {
        binding.title.setText(title);
    }

    /**
     * The current tab pops its own stack first; otherwise the activity closes.
     */
    @Override
    public void onBackPressed() {
        if (!mainFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
