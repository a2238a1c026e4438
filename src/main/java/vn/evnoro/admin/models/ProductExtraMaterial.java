/*
 * Read-only Gson model tying one Material to an integer amount under its own _id; its fields are
 * set only by deserialization.
 */
package vn.evnoro.admin.models;

import com.google.gson.annotations.SerializedName;

public class ProductExtraMaterial {

    @SerializedName("_id")
    private String id;

    @SerializedName("material")
    private Material material;

    /**
     * A missing amount key leaves 0.
     */
    @SerializedName("amount")
    private int amount;

    public Material getMaterial() {
        return material;
    }

    public int getAmount() {
        return amount;
    }

    public String getId() {
        return id;
    }
}
