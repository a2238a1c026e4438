package vn.evnoro.admin.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Product properties. deposit is typed Object because its JSON shape is not fixed, so Gson yields
 * maps, lists or primitives.
 */
public class ProductProperties {
    /**
     * Price and duration are boxed Integer, so they stay null when the JSON omits them, while
     * amount below is int and defaults to 0.
     */
    @Expose
    @SerializedName("price")
    private Integer price;
    @Expose
    @SerializedName("size")
    private String size;
    /**
     * Callers must check the runtime type of deposit before reading it.
     */
    @Expose
    @SerializedName("deposit")
    private Object deposit;
    @Expose
    @SerializedName("duration")
    private Integer duration;
    @Expose
    @SerializedName("quotation")
    private ProductQuotation quotation;
    @Expose
    @SerializedName("city")
    private Area city;
    @Expose
    @SerializedName("district")
    private Area district;
    /**
     * Starts null, so a missing style key leaves no list to iterate.
     */
    @Expose
    @SerializedName("style")
    private List<Style> style = null;

    @Expose
    @SerializedName("amount")
    private int amount;

    /**
     *
     * @return
     * The price
     */
    public Integer getPrice() {
        return price;
    }

    /**
     *
     * @return
     * The size
     */
    public String getSize() {
        return size;
    }

    /**
     *
     * @return
     * The deposit
     */
    public Object getDeposit() {
        return deposit;
    }

    /**
     *
     * @return
     * The duration
     */
    public Integer getDuration() {
        return duration;
    }

    /**
     *
     * @return
     * The quotation
     */
    public ProductQuotation getQuotation() {
        return quotation;
    }

    /**
     *
     * @return
     * The style
     */
    public List<Style> getStyle() {
        return style;
    }

    /**
     *
     * @return
     * The district
     */
    public Area getDistrict() {
        return district;
    }

    /**
     *
     * @return
     * The city
     */
    public Area getCity() {
        return city;
    }

    /**
     *
     * @param price
     * The price
     */
    public void setPrice(Integer price) {
        this.price = price;
    }

    /**
     *
     * @param size
     * The size
     */
    public void setSize(String size) {
        this.size = size;
    }

    /**
     *
     * @param deposit
     * The deposit
     */
    public void setDeposit(Object deposit) {
        this.deposit = deposit;
    }

    /**
     *
     * @param duration
     * The duration
     */
    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    /**
     *
     * @param quotation
     * The quotation
     */
    public void setQuotation(ProductQuotation quotation) {
        this.quotation = quotation;
    }

    /**
     *
     * @param style
     * The style
     */
    public void setStyle(List<Style> style) {
        this.style = style;
    }

    /**
     *
     * @param district
     * The district
     */
    public void setDistrict(Area district) {
        this.district = district;
    }

    /**
     *
     * @param city
     * The city
     */
    public void setCity(Area city) {
        this.city = city;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
