/*
 * Hosts the payment detail screen and lets its fragments change the order status. onCreate reads
 * the product id, order id, status (default 1) and order code from the intent and shows
 * PaymentDetailFragment in frame_container without a back-stack entry. Later fragments pushed with
 * changeFragmentAddBackStack are popped by back before the activity finishes. updateStatus sends
 * the change with the stored user's token. On code 200 it shows a toast, publishes
 * EventUpdateOrderStatus with the body's status on RxBus and closes the screen.
 */
package vn.evnoro.admin.view.paymenttab.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import vn.evnoro.admin.R;
import vn.evnoro.admin.common.BaseActivity;
import vn.evnoro.admin.common.BaseApplication;
import vn.evnoro.admin.common.BaseFragment;
import vn.evnoro.admin.databinding.ActivityPaymentDetailBinding;
import vn.evnoro.admin.event.EventUpdateOrderStatus;
import vn.evnoro.admin.event.RxBus;
import vn.evnoro.admin.localstorage.AppDatabase;
import vn.evnoro.admin.localstorage.UserRoom;
import vn.evnoro.admin.network.TLMServices;
import vn.evnoro.admin.view.paymenttab.fragment.PaymentDetailFragment;

public class PaymentDetailActivity extends BaseActivity {

    private ActivityPaymentDetailBinding binding;

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    private UserRoom userRoom;
    private TLMServices tlmServices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tlmServices = BaseApplication.getInstance(this).getApiServices();
        // The user is read once here; updateStatus takes its token from this object.
        userRoom = AppDatabase.getAppDatabase(this).userDao().getUser();
        if (binding == null) {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_payment_detail);
            binding.buttonBack.setOnClickListener(v -> onBackPressed());
            String productId = getIntent().getStringExtra("product_id");
            String orderId = getIntent().getStringExtra("order_id");
            // A missing status extra falls back to 1.
            int status = getIntent().getIntExtra("status", 1);
            String orderCode = getIntent().getStringExtra("order_code");
            PaymentDetailFragment paymentDetailFragment = PaymentDetailFragment.newInstance(productId, orderId, status, orderCode);
            changeFragmentNotAddBackStack(paymentDetailFragment, "PaymentDetailFragment");
        }
    }

    /**
     * The first fragment has no back-stack entry, so back on it reaches the finish branch of
     * onBackPressed.
     */
    public void changeFragmentNotAddBackStack(final BaseFragment baseFragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.frame_container, baseFragment, tag)
                .commit();
    }

    /**
     * The tag is used only as the back-stack entry name and is not set as the fragment tag.
     */
    public void changeFragmentAddBackStack(final BaseFragment baseFragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .addToBackStack(tag)
                .replace(R.id.frame_container, baseFragment)
                .commit();
    }

    public void updateTitle(String title) {
        binding.title.setText(title);
    }

    /**
     * The body must hold an integer "status", because the success path reads it for the event. On
     * any other code only the first entry of the message array is logged and the screen stays
     * open.
     */
    public void updateStatus(String orderId, JsonObject body) {
        compositeDisposable.add(tlmServices.updateOrderStatus(orderId, userRoom.getToken(), body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(jsonObject -> {
                    if (jsonObject.has("code") && (jsonObject.get("code").getAsInt() == 200)) {
                        Toast.makeText(this, R.string.msg_action_success, Toast.LENGTH_SHORT).show();
                        RxBus.publish(new EventUpdateOrderStatus(orderId, body.get("status").getAsInt()));
                        finish();
                    } else {
                        Log.e("ERROR", jsonObject.get("message").getAsJsonArray().get(0).getAsString());
                    }
                }, throwable -> {
                    // Network and parse errors are only logged; nothing is shown to the user.
                    Log.e("ERROR", String.valueOf(throwable.getMessage()));
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing pending requests stops their callbacks from showing a toast or calling finish
        // after the activity is destroyed.
        compositeDisposable.clear();
    }

    @Override
    public void onBackPressed() {
        // Pushed fragments are popped one at a time before the activity itself closes.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }
}
