/*
 * Holds a city's code and name with the districts picked in it; Gson reads and writes these
 * fields, and setters change them.
 */
package vn.evnoro.admin.models.request;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import vn.evnoro.admin.models.Area;

/**
 * City managed by a user, with the districts chosen in it (empty, never null, when new).
 */
public class LocationRequest {
    @SerializedName("code")
    private String code;

    @SerializedName("name")
    private String name;

    /**
     * Starts empty, but setDistricts can still set null, and Gson replaces the list with whatever
     * the JSON holds.
     */
    @SerializedName("districts")
    private List<Area> districts = new ArrayList<>();

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Area> getDistricts() {
        return districts;
    }

    public void setDistricts(List<Area> districts) {
        this.districts = districts;
    }
}
