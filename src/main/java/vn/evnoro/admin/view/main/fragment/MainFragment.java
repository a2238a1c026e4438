/*
 * Builds the main screen's tab bar and page pager, choosing the tabs from the signed-in user's
 * role and adding a Profile tab for every role. Tab icons come from iconMapper, which must hold
 * one icon per tab in the same order that setupViewpager adds the tabs. A layout listener hides
 * the tab bar while the soft keyboard takes up screen space. Back presses go to whichever tab page
 * is showing. The host activity is cast to MainActivity to update its title when a tab is chosen.
 */
package vn.evnoro.admin.view.main.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Objects;

import vn.evnoro.admin.R;
import vn.evnoro.admin.callback.OnBackPressListener;
import vn.evnoro.admin.common.BaseActivity;
import vn.evnoro.admin.common.BaseFragment;
import vn.evnoro.admin.common.TabPagerAdapter;
import vn.evnoro.admin.databinding.FragmentMainBinding;
import vn.evnoro.admin.models.User;
import vn.evnoro.admin.view.main.activity.MainActivity;

public class MainFragment extends BaseFragment {
    FragmentMainBinding binding;
    BaseActivity mActivity;
    TabPagerAdapter tabPagerAdapter;
    private boolean keyboardListenersAttached = false;
    /**
     * One icon per tab for role 0, in the order setupViewpager adds Order, Payment, Factory,
     * Categories and Profile.
     */
    private int iconsSuperAdmin[] = {R.drawable.ic_shopping_cart, R.drawable.ic_payment, R.drawable.ic_factory, R.drawable.ic_category ,R.drawable.ic_user};
    private int[] iconsAdmin = {R.drawable.ic_shopping_cart, R.drawable.ic_user};
    private int[] iconsAccountant = {R.drawable.ic_payment, R.drawable.ic_user};
    /**
     * Icons for Factory, Categories and Profile, matching the three tabs added for role 10.
     */
    private int[] iconsFactoryManager = {R.drawable.ic_factory, R.drawable.ic_category, R.drawable.ic_user};
    /**
     * Maps each role number to its icon list; createIconTabs indexes the list by tab position, so
     * each list's length must equal that role's tab count.
     */
    private SparseArray<int[]> iconMapper = new SparseArray<>();
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();

            binding.getRoot().getWindowVisibleDisplayFrame(r);
            // The gap is root height minus visible frame height. A root of 1920 pixels with a
            // visible frame of 1100 gives 820, which is over 500, so the tab bar is hidden; a gap
            // of 60 keeps it shown.
            int hightDiff = binding.getRoot().getRootView().getHeight() - (r.bottom - r.top);
            if (hightDiff > 500) {
                onShowKeyboard();
            } else {
                onHideKeyboard();
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity, because its support fragment manager owns the pager's
        // tab fragments.
        mActivity = (BaseActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Build icon data mapper, keyed by user role
        iconMapper.put(0, iconsSuperAdmin);
        iconMapper.put(5, iconsAdmin);
        iconMapper.put(25, iconsAccountant);
        iconMapper.put(10, iconsFactoryManager);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            // The binding is cached, so initView and the whole tab and pager setup run once per
            // instance.
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main, container, false);

            initView();
        }

        return binding.getRoot();
    }

    // region Initialize
    private void initView() {
        setupViewpager(binding.viewPager);// Set up the tabs for the current role
        binding.viewPager.setPagingEnabled(false);
        // Selected and reselected tabs are tinted colorPrimary and unselected ones cl_line; only a
        // new selection updates the activity title, and tabs without a custom view are left alone.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                if (tabView != null) {
                    ImageView tabIcon = tabView.findViewById(R.id.icon_tab);
                    TextView txtTitle = tabView.findViewById(R.id.text_tab);
                    tabIcon.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
                    txtTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
                    ((MainActivity) getActivity()).updateTitle(tabPagerAdapter.getPageTitle(tab.getPosition()).toString());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                if (tabView != null) {
                    ImageView tabIcon = tabView.findViewById(R.id.icon_tab);
                    TextView txtTitle = tabView.findViewById(R.id.text_tab);
                    tabIcon.setColorFilter(ContextCompat.getColor(getActivity(), R.color.cl_line));
                    txtTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.cl_line));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                if (tabView != null) {
                    ImageView tabIcon = tabView.findViewById(R.id.icon_tab);
                    TextView txtTitle = tabView.findViewById(R.id.text_tab);
                    tabIcon.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
                    txtTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
                }
            }
        });

        // setupWithViewPager rebuilds the tabs from the pager adapter and drops the custom views
        // set earlier, so the icons are made again here, 150 ms later on the UI thread.
        binding.tabLayout.postDelayed(() -> {
            binding.tabLayout.setupWithViewPager(binding.viewPager);

            // Recreate tab icons once the tabs are attached to the view pager
            createIconTabs();
            // Tab 0 is selected here and the title is also set directly, because selecting a tab
            // that is already selected reaches onTabReselected, which leaves the title unchanged.
            Objects.requireNonNull(binding.tabLayout.getTabAt(0)).select();
            ((MainActivity) getActivity()).updateTitle(tabPagerAdapter.getPageTitle(0).toString());
        }, 150);

        attachKeyboardListeners();// Hide the tab bar while the keyboard is shown
    }


    private void setupViewpager(ViewPager viewPager) {
        // The pages are held by the activity's fragment manager, not by this fragment's child
        // manager.
        tabPagerAdapter = new TabPagerAdapter(mActivity.getSupportFragmentManager());
        // The order of the adds sets the tab positions and must match the role's icon list; a role
        // other than 0, 5, 10 or 25 gets only the Profile tab.
        switch (User.getInstance().getRole()) {
            case 0: // Super admin
                tabPagerAdapter.addFragmentTab(OrderTab.newInstance(), getResources().getString(R.string.order_title));
                tabPagerAdapter.addFragmentTab(PaymentTab.newInstance(), getResources().getString(R.string.payment_title));
                tabPagerAdapter.addFragmentTab(FactoryTab.newInstance(),getString(R.string.factory_tab_title));
                tabPagerAdapter.addFragmentTab(CategoriesTab.newInstance(), getString(R.string.cate_tab));
                break;
            case 5: // Admin
                tabPagerAdapter.addFragmentTab(OrderTab.newInstance(), getResources().getString(R.string.order_title));
                break;
            case 10: // Factory manager
                tabPagerAdapter.addFragmentTab(FactoryTab.newInstance(),getString(R.string.factory_tab_title));
                tabPagerAdapter.addFragmentTab(CategoriesTab.newInstance(), getString(R.string.cate_tab));
                break;
            case 25: // Accountant
                tabPagerAdapter.addFragmentTab(PaymentTab.newInstance(), getResources().getString(R.string.payment_title));
                break;
        }
        //Add tab here means by default,every role has their tab Profile
        tabPagerAdapter.addFragmentTab(ProfileTab.newInstance(), getResources().getString(R.string.profile_title));
        createIconTabs();
        viewPager.setAdapter(tabPagerAdapter);
    }

    /**
     * For each tab present, inflates item_tab as its custom view and fills it with icons[i], the
     * cl_line tint of an unselected tab and the page title at the same position.
     */
    private void createIconTabs() {
        int[] icons = iconMapper.get(User.getInstance().getRole());
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            if (tab != null) {
                View tabView = LayoutInflater.from(getActivity()).inflate(R.layout.item_tab, null);
                tab.setCustomView(tabView);
                ((ImageView) tabView.findViewById(R.id.icon_tab)).setImageDrawable(ContextCompat.getDrawable(getActivity(), icons[i]));
                ((ImageView) tabView.findViewById(R.id.icon_tab)).setColorFilter(ContextCompat.getColor(getActivity(), R.color.cl_line));
                ((TextView) tabView.findViewById(R.id.text_tab)).setText(tabPagerAdapter.getPageTitle(i));
            }
        }
    }

    // endregion

    /**
     * Selects the first tab.
     */
    public void setDefaultViewpager() {
        // Only the pager moves; the tab bar follows it through the link that setupWithViewPager
        // made.
        binding.viewPager.setCurrentItem(0);
    }

    // region Show/hide keyboard
    public void attachKeyboardListeners() {
        // The guard keeps the listener registered at most once, matching the single removal in
        // onDestroy.
        if (keyboardListenersAttached) {
            return;
        }

        binding.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
        keyboardListenersAttached = true;
    }

    public void onShowKeyboard() {
        binding.tabLayout.setVisibility(View.GONE);
    }

    public void onHideKeyboard() {
        binding.tabLayout.setVisibility(View.VISIBLE);
    }
    // endregion

    @Override
    public boolean onBackPressed() {
        // Each tab page must implement OnBackPressListener; its return value is passed straight
        // back to the caller.
        OnBackPressListener currentFragment = (OnBackPressListener) tabPagerAdapter.getItem(binding.viewPager.getCurrentItem());

        if (currentFragment != null) {
            return currentFragment.onBackPressed();
        }

        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (keyboardListenersAttached) {
            // The listener is removed only if it was added, so a fragment destroyed before
            // initView ran does not touch a listener it never registered.
            binding.rootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(keyboardLayoutListener);
        }
    }
}
