/*
 * Hosts the catalogue screens inside one tab, keeping a child fragment stack in frame_tab that
 * starts with CatalogueWaitingAcceptFragment.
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
import vn.evnoro.admin.databinding.CategoriesTabBinding;
import vn.evnoro.admin.view.cataloguetab.fragment.CatalogueWaitingAcceptFragment;

public class CategoriesTab extends BaseFragment{

    private CategoriesTabBinding binding;
    public static CategoriesTab newInstance() {
        return new CategoriesTab();
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept for the life of the instance, so later view creations return the
        // same root with its child fragments still in place.
        if (binding == null) {

            binding = DataBindingUtil.inflate(inflater, R.layout.categories_tab, container, false);
            // Pushed only on the first view creation, because the binding is reused afterwards and
            // a second push would stack a duplicate; a restored tab gets its child stack back.
            if (savedInstanceState == null) {
                pushFragmentChildManager(CatalogueWaitingAcceptFragment.newInstance(), "CatalogueWaitingAcceptFragment");
            }


        }
        return binding.getRoot();
    }
    /**
     * Replaces whatever frame_tab holds with the given fragment under the tag and records the step
     * on the child back stack, so a pop restores the previous screen; commit applies the change
     * asynchronously.
     */
    public void pushFragmentChildManager(BaseFragment baseFragment, String tag) {
        FragmentManager fragmentManager = getChildFragmentManager();
        fragmentManager.beginTransaction().addToBackStack(null).replace(R.id.frame_tab, baseFragment, tag).commit();
    }
}
