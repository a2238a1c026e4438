/*
 * Hosts two tabs, quotations waiting and orders, in a paging view linked to a tab layout, opening
 * on the first. The binding is kept after the first inflate, so the pager and its adapter are
 * built once per fragment instance.
 */
package vn.evnoro.admin.view.ordertab.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import vn.evnoro.admin.R;
import vn.evnoro.admin.common.BaseFragment;
import vn.evnoro.admin.common.TabPagerAdapter;
import vn.evnoro.admin.customview.CustomViewPager;
import vn.evnoro.admin.databinding.FragmentOrderMainBinding;

public class OrderMainFragment extends BaseFragment {
    FragmentOrderMainBinding binding;

    private TabPagerAdapter tabPagerAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_order_main, container,
                    false);
            initView();
        }
        return binding.getRoot();
    }

    private void initView() {
        setupViewpager(binding.requestViewPager);
        binding.requestViewPager.setPagingEnabled(true);
        // Links the tabs to the pager, so the adapter from setupViewpager must already be set.
        binding.requestTabLayout.setupWithViewPager(binding.requestViewPager);
        binding.requestViewPager.setCurrentItem(0);
    }

    private void setupViewpager(CustomViewPager viewPager) {
        // Tabs are added in display order: quotations waiting come first, and orders are at index
        // 1.
        // The child manager holds the tab fragments, so they live and die with this fragment.
        tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        tabPagerAdapter.addFragmentTab(new ProductWaitQuotationFragment(), getResources().getString(R.string.quotation_waiting_title));
        tabPagerAdapter.addFragmentTab(new OrderFragment(), getResources().getString(R.string.order_title));
        viewPager.setAdapter(tabPagerAdapter);
    }

}
