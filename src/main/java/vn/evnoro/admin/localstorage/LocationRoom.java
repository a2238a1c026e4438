package vn.evnoro.admin.localstorage;

import java.util.List;

import vn.evnoro.admin.models.Area;

/**
 * Managed city of a stored user with its districts, kept as JSON by LocationConverter.
 */
public class LocationRoom {
    private String code;
    private String name;
    private List<Area> districts;

    /**
     * Keeps the given districts list itself, not a copy. saveInfo passes in the LocationRequest's
     * own list.
     */
    public LocationRoom(String code, String name, List<Area> districts) {
        this.code = code;
        this.name = name;
        this.districts = districts;
    }
}
