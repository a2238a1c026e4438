/*
 * Hosts the factory screens inside one tab, using the child fragment manager to keep a stack in
 * frame_tab whose first entry is FactoryFragment.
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
import vn.evnoro.admin.databinding.FactoryTabBinding;
import vn.evnoro.admin.view.factorytab.fragment.FactoryFragment;

public class FactoryTab extends BaseFragment {
    /**
     * Inflated once per instance; each later onCreateView hands back this cached root.
     */
    private FactoryTabBinding binding;


    @NonNull
    public static FactoryTab newInstance() {
        return new FactoryTab();
    }

    /**
     * Public no-argument constructor, which the framework needs to recreate the fragment from
     * saved state.
     */
    public FactoryTab() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.factory_tab, container, false);
            // Runs once per instance because the binding is cached; recreating the view does not
            // push FactoryFragment again, and a restored tab gets its child stack back.
            if (savedInstanceState == null) {
                pushFragmentChildManager(FactoryFragment.newInstance(), "FactoryFragment");
            }
        }

        return binding.getRoot();
    }

    /**
     * The shown fragment is swapped for the new one, but each push is kept on the child back
     * stack, so popping that stack restores the screen it replaced.
     */
    public void pushFragmentChildManager(BaseFragment baseFragment, String tag) {
        FragmentManager fragmentManager = getChildFragmentManager();
        fragmentManager.beginTransaction().addToBackStack(null).replace(R.id.frame_tab, baseFragment, tag).commit();
    }
}
