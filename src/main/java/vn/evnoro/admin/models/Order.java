/*
 * Maps one order entry from JSON, with the product's id, name, images and status sitting flat on
 * the order itself. getOrderStatusValue turns the numeric status into a localized label.
 * setProductStatus changes the status locally, and the next label follows it.
 */
package vn.evnoro.admin.models;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import vn.evnoro.admin.R;

/**
 * Entry of GET order-services: the order and, flat beside it, its product.
 */
public class Order {
    @SerializedName("_id")
    private String orderId;

    @SerializedName("orderCode")
    private String orderCode;

    /**
     * The JSON key is status, held here as productStatus; the values it is expected to take are
     * the cases of getOrderStatusValue.
     */
    @SerializedName("status")
    private int productStatus;

    @SerializedName("productId")
    private String productId;

    @SerializedName("productName")
    private String productName;

    @SerializedName("productImages")
    private List<Image> productImages;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public int getProductStatus() {
        return productStatus;
    }

    public void setProductStatus(int productStatus) {
        this.productStatus = productStatus;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public List<Image> getProductImages() {
        return productImages;
    }

    /**
     * Label of the status shown in the order and payment lists; an unknown status shows its number.
     */
    public String getOrderStatusValue(Context mContext) {
        // Each known code maps to one string resource; for example, 20 gives
        // order_status_payment_waiting. The codes are not contiguous, so a new status needs its
        // own case.
        switch (this.productStatus) {
            case 1:
                return mContext.getString(R.string.order_status_deposit_waiting);
            case 5:
                return mContext.getString(R.string.order_status_deposit_done);
            case 10:
                return mContext.getString(R.string.order_status_transaction_waiting);
            case 11:
                return mContext.getString(R.string.order_factory_reject);
            case 12:
                return mContext.getString(R.string.order_status_transaction_done);
            case 15:
                return mContext.getString(R.string.order_factory_processing);
            case 20:
                return mContext.getString(R.string.order_status_payment_waiting);
            case 25:
                return mContext.getString(R.string.order_status_payment_done);
            case 30:
                return mContext.getString(R.string.order_shipping);
            case 99:
                return mContext.getString(R.string.order_finish);
            // An unmapped code such as 7 is shown as the text "7" instead of failing.
            default:
                return String.valueOf(this.productStatus);
        }
    }
}
