/*
 * Hosts the product detail screen. It binds the layout, makes the back button act like the system
 * Back, and places a CatalogueDetailFragment for the product id from the "data" extra into
 * frame_container. Fragments shown here can change the toolbar title and swap in other fragments,
 * with or without a back-stack entry.
 */
package vn.evnoro.admin.view.cataloguetab.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import vn.evnoro.admin.R;
import vn.evnoro.admin.common.BaseActivity;
import vn.evnoro.admin.common.BaseFragment;
import vn.evnoro.admin.databinding.ActivityCatalogueDetailBinding;
import vn.evnoro.admin.view.cataloguetab.fragment.CatalogueDetailFragment;

public class CatalogueDetailActivity extends BaseActivity {

    private ActivityCatalogueDetailBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (binding == null) {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_catalogue_detail);
            initView();
        }
    }

    private void initView() {
        binding.buttonBack.setOnClickListener(v -> onBackPressed());
        Intent intent = getIntent();
        if (intent != null) {
            // If the extra is absent, a null id is passed on to the fragment unchanged.
            String productId = intent.getStringExtra("data");
            changeFragmentNotAddBackStack(CatalogueDetailFragment.newInstance(productId), "CatalogueDetailFragment");
        }
    }

    /**
     * Fragments call this through their host to show their own heading.
     */
    public void updateTitle(String title) {
        binding.title.setText(title);
    }

    /**
     * No back-stack entry is added, so Back leaves the activity instead of returning to the
     * fragment that was replaced; the tag allows lookup by findFragmentByTag.
     */
    public void changeFragmentNotAddBackStack(BaseFragment baseFragment, String TAG) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.frame_container, baseFragment, TAG).commit();
    }

    /**
     * TAG here only names the back-stack entry and is not set as the fragment's tag; Back pops
     * this transaction and restores the previous fragment.
     */
    public void changeFragmentAddBackStack(BaseFragment baseFragment, String TAG) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().addToBackStack(TAG).replace(R.id.frame_container, baseFragment).commit();
    }
}
