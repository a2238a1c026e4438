package vn.evnoro.admin.models;

import com.google.gson.annotations.SerializedName;

/**
 * A category as the API sends it. id comes from "_id".
 */
public class Category {
    @SerializedName("_id")
    private String id;

    @SerializedName("name")
    private String name;

    public Category() {
    }

    /**
     * Category known by id only, as factories send it.
     */
    public Category(String id) {
        // name stays null, and saveInfo copies that null as it is.
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
