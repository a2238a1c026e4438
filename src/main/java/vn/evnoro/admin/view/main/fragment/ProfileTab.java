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
import vn.evnoro.admin.databinding.ProfileTabBinding;
import vn.evnoro.admin.view.profiletab.fragment.ProfileFragment;

public class ProfileTab extends BaseFragment {

    ProfileTabBinding profileTabBinding;

    public static ProfileTab newInstance() {
        return new ProfileTab();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept across view recreation, so the layout is inflated and the child
        // fragment pushed only on the first call; later calls return the same root. A restored
        // tab gets its child stack back.
        if (profileTabBinding == null) {
            profileTabBinding = DataBindingUtil.inflate(inflater, R.layout.profile_tab,
                    container, false);
            if (savedInstanceState == null) {
                pushFragmentChildManager(new ProfileFragment(), "ProfileFragment");
            }
        }
        return profileTabBinding.getRoot();
    }

    /**
     * Each push is added to the child back stack, so the first fragment shown here can itself be
     * popped, leaving the tab's frame empty.
     */
    public void pushFragmentChildManager(BaseFragment baseFragment, String tag) {
        FragmentManager fragmentManager = getChildFragmentManager();
        fragmentManager.beginTransaction().addToBackStack(null)
                .replace(R.id.frame_tab, baseFragment, tag).commit();
    }
}
