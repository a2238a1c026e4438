/*
 * Collects account fields that are set one by one and serialized by Gson under their
 * SerializedName keys.
 */
package vn.evnoro.admin.models.request;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Body of users/create and users/role/{id}. Categories start as an empty list the screens fill.
 */
public class UserRequest {
    /**
     * Has no getter; it only travels in the serialized body.
     */
    @SerializedName("token")
    private String token;

    @SerializedName("name")
    private String name;

    @SerializedName("phone")
    private String phone;

    @SerializedName("password")
    private String password;

    /**
     * Sent alongside password exactly as entered; nothing here compares the two.
     */
    @SerializedName("confirmedPassword")
    private String confirmedPassword;

    /**
     * Role number as used by User.parseAccountType; if it is never set, it serializes as 0.
     */
    @SerializedName("role")
    private int role;

    /**
     * Holds category ids as plain strings, not Category objects; because it starts non-null, ids
     * can be added to the list from getCategories directly.
     */
    @SerializedName("categories")
    private List<String> categories = new ArrayList<>();

    /**
     * Unlike categories, this starts null, and Gson omits null fields by default, so the locations
     * key is absent until setLocationRequest gives it a value.
     */
    @SerializedName("locations")
    private List<LocationRequest> locationRequest;

    public void setToken(String token) {
        this.token = token;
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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getConfirmedPassword() {
        return confirmedPassword;
    }

    public void setConfirmedPassword(String confirmedPassword) {
        this.confirmedPassword = confirmedPassword;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public List<String> getCategories() {
        return categories;
    }

    public void setCategories(List<String> categories) {
        this.categories = categories;
    }

    public List<LocationRequest> getLocationRequest() {
        return locationRequest;
    }

    public void setLocationRequest(List<LocationRequest> locationRequest) {
        this.locationRequest = locationRequest;
    }
}
