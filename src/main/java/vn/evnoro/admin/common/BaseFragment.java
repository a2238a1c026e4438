/*
 * Common base for fragments: on attach it takes the host activity and the shared API client, and
 * it collects Rx subscriptions in one CompositeDisposable that is cleared on destroy. Back presses
 * pop nested child fragments first.
 */
package vn.evnoro.admin.common;

import android.content.Context;
import android.support.v4.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;
import vn.evnoro.admin.callback.OnBackPressListener;
import vn.evnoro.admin.network.TLMServices;

/**
 * Base of the app's fragments; the host must be a BaseActivity.
 */
public abstract class BaseFragment extends Fragment implements OnBackPressListener {
    protected BaseActivity mActivity;
    protected TLMServices tlmServices;
    protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public BaseFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity is not a BaseActivity.
        mActivity = (BaseActivity) context;
        tlmServices = BaseApplication.getInstance(context).getApiServices();
    }

    /**
     * Pops this fragment's own child stack above its root entry.
     */
    @Override
    public boolean onBackPressed() {
        // With one entry left, the root stays and false lets the host handle the press.
        if (getChildFragmentManager().getBackStackEntryCount() > 1) {
            getChildFragmentManager().popBackStack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCompositeDisposable.clear();
    }
}
