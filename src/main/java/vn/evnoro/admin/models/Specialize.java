package vn.evnoro.admin.models;

import com.google.gson.annotations.SerializedName;

/**
 * Category offered for a user's permissions, with a local checked flag.
 */
public class Specialize {
    @SerializedName("_id")
    private String id;

    @SerializedName("name")
    private String name;

    /**
     * Has no SerializedName, so Gson sets it only from a "status" key, else false. setStatus
     * changes it locally.
     */
    private boolean status;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
