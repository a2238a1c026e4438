package vn.evnoro.admin.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Quotation with a discount and a list of integer range values read from the JSON key range; it
 * exposes no accessors.
 */
public class ProductQuotation {
    @SerializedName("discount")
    private int discount;

    @SerializedName("range")
    private List<Integer> ranges;
}
