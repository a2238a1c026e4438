/*
 * Hosts the payment screens inside one tab, with a child fragment stack in frame_tab whose first
 * entry is PaymentMainFragment.
 */
package vn.evnoro.admin.view.main.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import vn.evnoro.admin.R;
import vn.evnoro.admin.common.BaseFragment;
import vn.evnoro.admin.databinding.PaymentTabBinding;
import vn.evnoro.admin.view.paymenttab.fragment.PaymentMainFragment;

public class PaymentTab extends BaseFragment {

    private PaymentTabBinding binding;

    /**
     * Attaches an empty argument bundle, so getArguments() is non-null for any fragment built
     * here.
     */
    public static PaymentTab newInstance() {
        Bundle arg = new Bundle();
        PaymentTab fragment = new PaymentTab();
        fragment.setArguments(arg);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated once per instance; later onCreateView calls hand back the same root with its
        // child fragments still attached.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.payment_tab, container, false);

            // Runs once per instance because the binding is cached, so PaymentMainFragment is
            // pushed only on first view creation; a restored tab gets its child stack back.
            if (savedInstanceState == null) {
                pushFragmentChildManager(PaymentMainFragment.newInstance(), "PaymentMainFragment");
            }
        }
        return binding.getRoot();
    }

    /**
     * Replaces the content of frame_tab with the fragment under the tag and adds the step to the
     * child back stack, so popping returns to the previous screen; commit runs the transaction
     * asynchronously.
     */
    public void pushFragmentChildManager(BaseFragment baseFragment, String tag) {
        FragmentManager fragmentManager = getChildFragmentManager();
        fragmentManager.beginTransaction().addToBackStack(null).replace(R.id.frame_tab, baseFragment, tag).commit();
    }
}
