/*
 * Hosts the payment section as a view pager with three tabs: deposits, transactions and product
 * payments. The tabs are added once, when the view is first created. They are linked to the tab
 * strip, and the first one is selected, only after a posted delay.
 */
package vn.evnoro.admin.view.paymenttab.fragment;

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
import vn.evnoro.admin.databinding.FragmentPaymentMainBinding;

public class PaymentMainFragment extends BaseFragment {
    public static final String FRAGMENT_TAG = "PaymentMainFragment";
    private FragmentPaymentMainBinding binding;
    private TabPagerAdapter tabPagerAdapter;

    public static PaymentMainFragment newInstance() {
        return new PaymentMainFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated once per instance, so setupView and its three addFragmentTab calls run only on
        // the first view creation.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_payment_main, container, false);
            setupView();
        }
        return binding.getRoot();
    }

    private void setupView() {
        if (tabPagerAdapter == null) {
            // It is built on the child fragment manager, so the tab fragments belong to this
            // fragment and live and die with it.
            tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        }
        tabPagerAdapter.addFragmentTab(DepositFragment.newInstance(), getString(R.string.deposit_tab_title));
        tabPagerAdapter.addFragmentTab(TransactionFragment.newInstance(), getString(R.string.transaction_tab_title));
        tabPagerAdapter.addFragmentTab(ProductPaymentFragment.newInstance(), getString(R.string.pay_product_tab));
        binding.viewPagerPayment.setAdapter(tabPagerAdapter);
        // attach the tabs to the pager after a short delay
        binding.tabLayoutPayment.postDelayed(() -> {
            // Turns paging on before linking the tab strip and selecting the first page.
            binding.viewPagerPayment.setPagingEnabled(true);
            binding.tabLayoutPayment.setupWithViewPager(binding.viewPagerPayment);
            binding.viewPagerPayment.setCurrentItem(0);
        }, 300);
    }

}
