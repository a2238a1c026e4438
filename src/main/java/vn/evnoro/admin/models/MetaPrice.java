/*
 * Gson model of a price breakdown with eight long amounts, each read from one JSON key and exposed
 * through a getter and a setter. No method derives one amount from another, so totals, discounts
 * and remainders stay as received or as set.
 */
package vn.evnoro.admin.models;

import com.google.gson.annotations.SerializedName;

public class MetaPrice {

    /**
     * long fields hold amounts above the int limit of about 2.1 billion; any key missing from the
     * JSON leaves its field at 0.
     */
    @SerializedName("paymentLeft")
    private long paymentLeft;

    @SerializedName("discount")
    private long discount;

    @SerializedName("prepay")
    private long prepay;

    @SerializedName("totalPrice")
    private long totalPrice;

    /**
     * The snake-case JSON key profit_workers maps onto the camel-case field.
     */
    @SerializedName("profit_workers")
    private long profitWorkers;

    @SerializedName("profit")
    private long profit;

    /**
     * total, totalPrice and price are three separate keys; this class checks no relation among
     * them.
     */
    @SerializedName("total")
    private long total;

    @SerializedName("price")
    private long price;

    public long getPaymentLeft() {
        return paymentLeft;
    }

    public void setPaymentLeft(long paymentLeft) {
        this.paymentLeft = paymentLeft;
    }

    public long getDiscount() {
        return discount;
    }

    public void setDiscount(long discount) {
        this.discount = discount;
    }

    public long getPrepay() {
        return prepay;
    }

    public void setPrepay(long prepay) {
        this.prepay = prepay;
    }

    public long getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(long totalPrice) {
        this.totalPrice = totalPrice;
    }

    public long getProfitWorkers() {
        return profitWorkers;
    }

    public void setProfitWorkers(long profitWorkers) {
        this.profitWorkers = profitWorkers;
    }

    public long getProfit() {
        return profit;
    }

    public void setProfit(long profit) {
        this.profit = profit;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }
}
