/*
 * Builds the factory tab screen: a swipeable view pager linked to a tab layout, holding a
 * waiting-for-acceptance tab followed by an accepted tab.
 */
package vn.evnoro.admin.view.factorytab.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import vn.evnoro.admin.R;
import vn.evnoro.admin.common.BaseFragment;
import vn.evnoro.admin.common.TabPagerAdapter;
import vn.evnoro.admin.databinding.FragmentFactoryBinding;

public class FactoryFragment extends BaseFragment {
    public static final String FRAGMENT_TAG = "FactoryFragment";

    private FragmentFactoryBinding binding;
    private TabPagerAdapter tabPagerAdapter;

    @NonNull
    public static FactoryFragment newInstance() {
        return new FactoryFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // The binding is kept across view recreation, so the pager and its tabs are built only
        // once per fragment instance.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_factory, container, false);
            initialize();
        }
        return binding.getRoot();
    }

    private void initialize() {
        binding.factoryViewPager.setPagingEnabled(true);
        // Linked before the pager has an adapter; the tab layout picks up the adapter set at the
        // end of this method and builds its tabs from it.
        binding.factoryTabLayout.setupWithViewPager(binding.factoryViewPager);
        binding.factoryViewPager.setCurrentItem(0);

        // The tab adapter uses this fragment's child manager, so the tab fragments belong to this
        // fragment and follow its lifecycle.
        tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        // Tabs appear in the order they are added, with the titles passed here.
        tabPagerAdapter.addFragmentTab(FactoryWaitingAcceptFragment.newInstance(),getString(R.string.factory_waiting_accept));
        tabPagerAdapter.addFragmentTab(FactoryAcceptedFragment.newInstance(), getString(R.string.factory_accepted));

        binding.factoryViewPager.setAdapter(tabPagerAdapter);
    }
}
