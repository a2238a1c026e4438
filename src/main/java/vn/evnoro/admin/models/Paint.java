package vn.evnoro.admin.models;

import com.google.gson.annotations.SerializedName;

/**
 * Paint attribute carrying a ratio to square metres read from ratioToM2; it has no setter, so only
 * Gson fills it.
 */
public class Paint extends Attribute {

    /**
     * Integer ratio, so fractional values from the server cannot be held.
     */
    @SerializedName("ratioToM2")
    private int ratioToM2;

    public int getRatioToM2() {
        return ratioToM2;
    }
}
