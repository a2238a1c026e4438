/*
 * Process-wide holder of the Retrofit API client and the login token. onCreate stores the instance
 * in a static field that every static token method reads, so those methods work only after the
 * application has been created. The client's interceptor reads the token from preferences on each
 * request, so saveToken and clearToken take effect on the next call without rebuilding the client.
 * clearToken also deletes the stored user from the local database.
 */
package vn.evnoro.admin.common;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import vn.evnoro.admin.R;
import vn.evnoro.admin.localstorage.AppDatabase;
import vn.evnoro.admin.localstorage.UserDao;
import vn.evnoro.admin.localstorage.UserRoom;
import vn.evnoro.admin.network.TLMServices;

/**
 * Holds the API client and the saved login token ("token" in the private "auth" preferences).
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;
    private TLMServices apiServices;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * Casts the application object of any context of this app, so it does not depend on the static
     * field set in onCreate.
     */
    public static BaseApplication getInstance(Context context) {
        return (BaseApplication) context.getApplicationContext();
    }

    /**
     * Built once. Requests without a token header get the saved token, if any.
     */
    public TLMServices getApiServices() {
        // Built on the first call and cached in apiServices, so later calls get the same client.
        if (apiServices == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        String token = getToken();
                        // A token header already set on the request wins; a missing or empty saved
                        // token leaves the request unchanged.
                        if (request.header("token") == null && !TextUtils.isEmpty(token)) {
                            request = request.newBuilder().header("token", token).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
            apiServices = new Retrofit.Builder()
                    .baseUrl(getString(R.string.base_url))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(TLMServices.class);
        }
        return apiServices;
    }

    private static SharedPreferences preferences() {
        return instance.getSharedPreferences("auth", Context.MODE_PRIVATE);
    }

    public static String getToken() {
        return preferences().getString("token", null);
    }

    public static void saveToken(String token) {
        preferences().edit().putString("token", token).apply();
    }

    /**
     * Logout: forgets the token and removes the stored user.
     */
    public static void clearToken() {
        preferences().edit().remove("token").apply();
        // The user lookup and delete are direct calls that return on the caller's thread; with no
        // stored user only the token is removed.
        UserDao userDao = AppDatabase.getAppDatabase(instance).userDao();
        UserRoom user = userDao.getUser();
        if (user != null) {
            userDao.delete(user);
        }
    }
}
