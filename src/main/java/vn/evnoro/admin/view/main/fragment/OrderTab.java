/*
 * Hosts the order screens inside one tab, keeping a child fragment stack in frame_tab that starts
 * with OrderMainFragment.
 */
package vn.evnoro.admin.view.main.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import vn.evnoro.admin.R;
import vn.evnoro.admin.common.BaseFragment;
import vn.evnoro.admin.databinding.QuotationTabBinding;
import vn.evnoro.admin.view.ordertab.fragment.OrderMainFragment;

public class OrderTab extends BaseFragment {
    /**
     * Binding of the quotation_tab layout, which supplies frame_tab; it is kept once inflated, so
     * later views reuse the same root and its child fragments.
     */
    QuotationTabBinding quotationTabBinding;

    public static OrderTab newInstance() {
        return new OrderTab();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (quotationTabBinding == null) {
            quotationTabBinding = DataBindingUtil.inflate(inflater, R.layout.quotation_tab, container, false);
            // Runs once per instance because the binding is cached, so the order list is not
            // stacked again when the view is recreated; a restored tab gets its child stack back.
            if (savedInstanceState == null) {
                pushFragmentChildManager(new OrderMainFragment(), "OrderMainFragment");
            }
        }
        return quotationTabBinding.getRoot();
    }

    /**
     * Puts the fragment into frame_tab in place of the current one and records the step on the
     * child back stack, so a pop brings back the screen it replaced; commit takes effect
     * asynchronously.
     */
    public void pushFragmentChildManager(BaseFragment baseFragment, String tag) {
        FragmentManager fragmentManager = getChildFragmentManager();
        fragmentManager.beginTransaction().addToBackStack(null).replace(R.id.frame_tab, baseFragment, tag).commit();
    }

}
