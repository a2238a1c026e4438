/*
 * Serializable Attribute subclass for a deposit entry, adding an error flag, a sale id, a sale
 * value kept as text, and two integer discounts.
 */
package vn.evnoro.admin.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Deposit extends Attribute implements Serializable{
    /**
     * Has no annotation, so default Gson maps it under its own field name, errorInfo.
     */
    private boolean errorInfo;
    private String saleId;
    /**
     * The JSON key discount fills discountDefault; discountValue has no annotation, so it maps
     * under its own name and the two stay separate.
     */
    @SerializedName("discount")
    private int discountDefault;
    private int discountValue;
    /**
     * Stored as a String, unlike the two integer discounts, so any arithmetic on it needs parsing
     * first.
     */
    private String saleValue;

    public boolean isErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(boolean errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getSaleId() {
        return saleId;
    }

    public void setSaleId(String saleId) {
        this.saleId = saleId;
    }

    public String getSaleValue() {
        return saleValue;
    }

    public void setSaleValue(String saleValue) {
        this.saleValue = saleValue;
    }

    public int getDiscountDefault() {
        return discountDefault;
    }

    public void setDiscountDefault(int discountDefault) {
        this.discountDefault = discountDefault;
    }

    public int getDiscountValue() {
        return discountValue;
    }

    public void setDiscountValue(int discountValue) {
        this.discountValue = discountValue;
    }

}
