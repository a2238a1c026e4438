/*
 * Hosts an order detail screen: onCreate reads a product id, order id, status and type from the
 * launching intent and puts an OrderDetailFragment, tagged "OrderDetailFragment", into
 * frame_container without a back stack entry. Fragments pushed later with
 * changeFragmentAddBackStack stack above it, and back presses pop them one at a time before the
 * activity finishes. popFragmentWitResult unwinds the whole stack back to that first fragment and
 * hands it a result string.
 */
package vn.evnoro.admin.view.ordertab.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import vn.evnoro.admin.R;
import vn.evnoro.admin.common.BaseActivity;
import vn.evnoro.admin.common.BaseFragment;
import vn.evnoro.admin.databinding.ActivityOrderDetailBinding;
import vn.evnoro.admin.view.ordertab.fragment.OrderDetailFragment;

public class OrderDetailActivity extends BaseActivity {

    private ActivityOrderDetailBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (binding == null) {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_order_detail);
            binding.buttonBack.setOnClickListener(v -> onBackPressed());
            String productId = getIntent().getStringExtra("product_id");
            String orderId = getIntent().getStringExtra("order_id");
            // Missing extras fall back to status 0 and type TYPE_PRODUCT, while missing ids stay
            // null.
            int status = getIntent().getIntExtra("status", 0);
            byte type = getIntent().getByteExtra("type", OrderDetailFragment.TYPE_PRODUCT);
            changeFragmentNotAddBackStack(OrderDetailFragment.newInstance(productId, orderId, status, type), "OrderDetailFragment");
        }
    }

    public void updateTitle(String title) {
        binding.title.setText(title);
    }

    public void changeFragmentNotAddBackStack(BaseFragment baseFragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.frame_container, baseFragment, tag)
                .commit();
    }

    public void changeFragmentAddBackStack(BaseFragment baseFragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();

        // The tag names the back stack entry, not the fragment, so fragments added here can't be
        // found with findFragmentByTag.
        fragmentManager.beginTransaction().addToBackStack(tag)
                .replace(R.id.frame_container, baseFragment)
                .commit();
    }

    public void popFragmentWitResult(String result) {
        FragmentManager fm = getSupportFragmentManager();
        // Each call pops one entry and then recurses until the stack is empty.
        // popBackStackImmediate makes the count already lower on the next call. With two entries
        // it pops twice, and then the root fragment gets the result.
        if (fm.getBackStackEntryCount() == 0) {
            OrderDetailFragment fragment = (OrderDetailFragment) fm.findFragmentByTag("OrderDetailFragment");
            if (fragment != null) {
                fragment.updateFactory(result);
            }
        } else {
            fm.popBackStackImmediate();
            popFragmentWitResult(result);
        }
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            this.finish();
        }
    }

}
