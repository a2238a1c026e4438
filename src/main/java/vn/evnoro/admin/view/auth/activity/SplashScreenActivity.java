/*
 * Chooses the screen the app opens on. With a saved token it asks the server for the matching
 * user, stores the first user returned and opens MainActivity; an empty answer or any error sends
 * the user to LoginActivity instead. Without a token it waits two seconds and then opens
 * LoginActivity. Every path finishes this activity, so Back does not return to it, and onDestroy
 * cancels both the pending timer and the pending request.
 */
package vn.evnoro.admin.view.auth.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;

import vn.evnoro.admin.R;
import vn.evnoro.admin.common.BaseActivity;
import vn.evnoro.admin.common.BaseApplication;
import vn.evnoro.admin.databinding.ActivitySplashScreenBinding;
import vn.evnoro.admin.models.User;
import vn.evnoro.admin.network.TLMServices;
import vn.evnoro.admin.view.main.activity.MainActivity;

public class SplashScreenActivity extends BaseActivity {

    private ProgressDialog mProgress;
    /**
     * Milliseconds the splash stays up before LoginActivity when no token is stored.
     */
    private long SPLASH_DISPLAY_LENGTH = 2000;
    private Runnable runnable;
    private Handler handler;
    private ActivitySplashScreenBinding splashScreenBinding;
    private TLMServices tlmServices;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (splashScreenBinding == null) {
            splashScreenBinding = DataBindingUtil.setContentView(this, R.layout.activity_splash_screen);
        }
        tlmServices = BaseApplication.getInstance(this).getApiServices();
        // TextUtils.isEmpty is true for both null and an empty string, so either case skips the
        // server check.
        if (!TextUtils.isEmpty(BaseApplication.getToken())) {
            checkUser();
        } else {
            handler = new Handler();
            runnable = () -> {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                finish();
            };
            handler.postDelayed(runnable, SPLASH_DISPLAY_LENGTH);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The handler is created only in the no-token branch, so it is null when checkUser ran
        // instead.
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler = null;
        }
        // Drops a checkUser answer that arrives after the activity is destroyed, so it cannot
        // start another activity.
        mCompositeDisposable.dispose();
    }

    private void checkUser() {
        mProgress = showLoading(this);
        mCompositeDisposable.add(tlmServices.checkUser(BaseApplication.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    hideLoading(mProgress);
                    // Only the first entry is used. If data or entries is missing, the chained
                    // getters return null and the exception thrown here reaches the error handler
                    // below, which opens the login screen.
                    Type collectionType = new TypeToken<ArrayList<User>>() {
                    }.getType();
                    ArrayList<User> userArrayList = new Gson().fromJson(response.getAsJsonObject("data")
                            .getAsJsonArray("entries"), collectionType);
                    if (userArrayList != null && userArrayList.size() > 0) {
                        User user = userArrayList.get(0);
                        User.saveInfo(user);
                        Intent intent = new Intent(this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }, throwable -> {
                    // A network failure and a rejected token are handled alike: the user is sent
                    // to log in again.
                    throwable.printStackTrace();
                    hideLoading(mProgress);
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }));
    }

}
