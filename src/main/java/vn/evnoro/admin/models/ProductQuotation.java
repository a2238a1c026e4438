package vn.evnoro.admin.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Discount tier of a product: a discount and its range, index 0 the lower bound, 1 the upper.
 */
public class ProductQuotation {
    @SerializedName("discount")
    private int discount;

    @SerializedName("range")
    private List<Integer> ranges;

    public int getDiscount() {
        return discount;
    }

    public List<Integer> getRange() {
        return ranges;
    }
}
