/*
 * Models an account read from JSON and keeps the signed-in one both in a static field and as the
 * single row of the users table. saveInfo converts categories and locations into their Room forms,
 * builds a UserRoom, deletes any previous row and inserts the new one. getInstance returns
 * whatever was saved last in memory, and parseAccountType maps a role number to its label.
 */
package vn.evnoro.admin.models;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import vn.evnoro.admin.R;
import vn.evnoro.admin.common.BaseApplication;
import vn.evnoro.admin.localstorage.AppDatabase;
import vn.evnoro.admin.localstorage.CategoryRoom;
import vn.evnoro.admin.localstorage.LocationRoom;
import vn.evnoro.admin.localstorage.UserDao;
import vn.evnoro.admin.localstorage.UserRoom;
import vn.evnoro.admin.models.request.LocationRequest;

/**
 * Account returned by login, users/info and the user list. The signed-in one is kept in memory
 * and, through saveInfo, in Room as the only UserRoom row.
 */
public class User {
    /**
     * Starts as an empty User, so getInstance returns an empty account before the first saveInfo.
     */
    private static User instance = new User();

    @SerializedName("_id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("phone")
    private String phone;

    @SerializedName("avatar")
    private String avatar;

    @SerializedName("role")
    private int role;

    @SerializedName("token")
    private String token;

    @SerializedName("categories")
    private List<Category> categories = new ArrayList<>();

    @SerializedName("locations")
    private List<LocationRequest> locationRequests = new ArrayList<>();

    public static User getInstance() {
        return instance;
    }

    /**
     * Keeps the user in memory and replaces the stored row; a user without a token takes the
     * saved one.
     */
    public static void saveInfo(User user) {
        instance = user;
        // Memory is replaced even when id is null, but nothing is written; for example, saving a
        // new User() clears memory and leaves the stored row alone.
        if (user.id == null) {
            return;
        }
        // Null lists become empty lists, so the stored row always gets a list rather than null.
        List<CategoryRoom> categoryRooms = new ArrayList<>();
        if (user.categories != null) {
            for (Category category : user.categories) {
                categoryRooms.add(new CategoryRoom(category.getId(), category.getName()));
            }
        }
        List<LocationRoom> locationRooms = new ArrayList<>();
        if (user.locationRequests != null) {
            for (LocationRequest location : user.locationRequests) {
                locationRooms.add(new LocationRoom(location.getCode(), location.getName(), location.getDistricts()));
            }
        }
        UserRoom userRoom = new UserRoom();
        userRoom.setId(user.id);
        userRoom.setName(user.name);
        userRoom.setPhone(user.phone);
        userRoom.setAvatar(user.avatar);
        userRoom.setRole(user.role);
        // When the saved user carries no token, the app's current token is kept, so replacing the
        // row does not lose it.
        userRoom.setToken(user.token != null ? user.token : BaseApplication.getToken());
        userRoom.setCategories(categoryRooms);
        userRoom.setLocations(locationRooms);
        UserDao userDao = AppDatabase.getAppDatabase(BaseApplication.getInstance()).userDao();
        // The old row is deleted by its own id before the insert, so signing in as another account
        // still leaves one row; these DAO calls run on the calling thread.
        UserRoom old = userDao.getUser();
        if (old != null) {
            userDao.delete(old);
        }
        userDao.insertUser(userRoom);
    }

    /**
     * Role 0 gives the super-admin label, 5 the user label, 10 the factory label and 25 the
     * accountant label; any other role, such as 15, gives an empty string.
     */
    public static String parseAccountType(Context context, int role) {
        switch (role) {
            case 0:
                return context.getString(R.string.permission_super_admin);
            case 5:
                return context.getString(R.string.permission_user);
            case 10:
                return context.getString(R.string.permission_factory);
            case 25:
                return context.getString(R.string.permission_accountant);
            default:
                return "";
        }
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getRole() {
        return role;
    }

    public String getToken() {
        return token;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public List<LocationRequest> getLocationRequests() {
        return locationRequests;
    }
}
