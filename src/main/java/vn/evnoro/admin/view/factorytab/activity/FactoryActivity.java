/*
 * Hosts one factory detail screen. On first creation it inflates the layout and makes the back
 * button behave like the system back key. It then places a FactoryDetailFragment in the frame
 * container without a back-stack entry, built from the intent's mode and factory JSON extras.
 * Later screens pushed with changeFragmentAddBackStack get a tag and slide animations, so back
 * pops them in reverse. When the stack is empty, back closes the activity.
 */
package vn.evnoro.admin.view.factorytab.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import vn.evnoro.admin.R;
import vn.evnoro.admin.common.BaseActivity;
import vn.evnoro.admin.common.BaseFragment;
import vn.evnoro.admin.databinding.ActivityFactoryBinding;
import vn.evnoro.admin.event.RxBus;
import vn.evnoro.admin.view.factorytab.fragment.FactoryDetailFragment;

public class FactoryActivity extends BaseActivity {
    /**
     * Created once in onCreate; the null check keeps the layout and first fragment from being set
     * up twice on the same instance.
     */
    ActivityFactoryBinding factoryBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(factoryBinding == null) {
            factoryBinding = DataBindingUtil.setContentView(this, R.layout.activity_factory);
            factoryBinding.buttonBack.setOnClickListener(v -> onBackPressed());
            // Missing extras fall back to TYPE_ACCEPT_FACTORY and a null factory string, which the
            // detail fragment treats as no factory to load.
            changeFragmentNotAddBackStack(FactoryDetailFragment.newInstance(getIntent().getIntExtra(FactoryDetailFragment.ARG_TYPE, FactoryDetailFragment.TYPE_ACCEPT_FACTORY), getIntent().getStringExtra(FactoryDetailFragment.ARG_FACTORY)));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        RxBus.unregister(this);
    }

    /**
     * Replaces whatever is in frame_container without recording an entry, so back never returns to
     * the replaced fragment.
     */
    public void changeFragmentNotAddBackStack(BaseFragment baseFragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.frame_container,
                baseFragment).commit();
    }

    public void changeFragmentAddBackStack(BaseFragment baseFragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The four animations cover enter and exit on push, then enter and exit when this entry is
        // popped.
        fragmentManager.beginTransaction().addToBackStack(tag).setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_right).replace(R.id.frame_container,
                baseFragment).commit();
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Pops while any entry is stacked, back to the root fragment; with none the activity
        // finishes.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            super.onBackPressed();
        }else{
            finish();
        }
    }
}
