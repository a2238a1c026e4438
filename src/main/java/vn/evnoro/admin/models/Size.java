/*
 * Holds a typed set of width, height and length read from JSON; its type string pairs it with one
 * of a product's sizes.
 */
package vn.evnoro.admin.models;

import com.google.gson.annotations.SerializedName;

/**
 * Size of a section; the type matches one entry of Product.sizes.
 */
public class Size {
    @SerializedName("type")
    private String sizeType;

    /**
     * The dimensions are ints, so any dimension missing from the JSON stays 0.
     */
    @SerializedName("width")
    private int sizeWidth;

    @SerializedName("height")
    private int sizeHeight;

    @SerializedName("length")
    private int sizeLength;

    public String getSizeType() {
        return sizeType;
    }

    public int getSizeWidth() {
        return sizeWidth;
    }

    public int getSizeHeight() {
        return sizeHeight;
    }

    public int getSizeLength() {
        return sizeLength;
    }
}
