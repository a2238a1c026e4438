/*
 * Holds one stored user as a row of the users table, with plain getters and setters that Room and
 * User.saveInfo use to move its data in and out.
 */
package vn.evnoro.admin.localstorage;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import java.util.List;

/**
 * Stored copy of the signed-in User; its lists go through the converters of AppDatabase.
 */
@Entity(tableName = "users")
public class UserRoom {
    /**
     * The primary key must not be null, so the field starts with a non-null value before setId is
     * called.
     */
    @PrimaryKey
    @NonNull
    private String id = "";
    private String name;
    private String phone;
    private String avatar;
    /**
     * Stored as INTEGER NOT NULL, so a role that was never set reads back as 0.
     */
    private int role;
    private String token;
    /**
     * Both lists become text columns through CategoryConverter and LocationConverter when saved,
     * and are rebuilt from that text when read.
     */
    private List<CategoryRoom> categories;
    private List<LocationRoom> locations;

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public List<CategoryRoom> getCategories() {
        return categories;
    }

    public void setCategories(List<CategoryRoom> categories) {
        this.categories = categories;
    }

    public List<LocationRoom> getLocations() {
        return locations;
    }

    public void setLocations(List<LocationRoom> locations) {
        this.locations = locations;
    }
}
