/*
 * Gson model of a product as the server sends it: id, name, type, description, string timestamps,
 * an integer status, and nested categories, images, sections, deposits, properties, extra
 * materials, sizes, factory entries and quotations. Factory entries stay as raw JsonObject values,
 * so callers read them key by key. Two helpers turn the status code into a localized label from
 * string resources, and each returns an empty string for codes it does not handle.
 */
package vn.evnoro.admin.models;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import vn.evnoro.admin.R;

public class Product {
    @SerializedName("_id")
    private String productId;

    @SerializedName("categories")
    private List<Category> categoriesList;

    @SerializedName("images")
    private List<Image> productImages;

    @SerializedName("name")
    private String productName;

    /**
     * A plain int, so a missing productType key leaves 0.
     */
    @SerializedName("productType")
    private int productType;

    @SerializedName("description")
    private String productDescription;

    /**
     * The utime key fills productReceiveTime; timestamps stay as raw strings and are not parsed
     * here.
     */
    @SerializedName("utime")
    private String productReceiveTime;

    //activity status
    @SerializedName("status")
    private int productStatus;

    @SerializedName("ctime")
    private String createTime;

    @SerializedName("sections")
    private List<ProductSection> sections;

    /**
     * Each entry becomes a Deposit, whose own discount key fills its discountDefault.
     */
    @SerializedName("deposits")
    private List<Deposit> depositList;

    @SerializedName("properties")
    private ProductProperties properties;

    @SerializedName("extraMaterials")
    private List<ProductExtraMaterial> extraMaterials;

    /**
     * Product-level sizes are plain strings, unlike the Size objects inside each section.
     */
    @SerializedName("sizes")
    private List<String> sizes;

    //tạo một list chứa objects là 1 bộ thông tin lấy từ API
    @SerializedName("factories")
    private List<JsonObject> factories;

    //tạo list chứa các báo giá từ các nhà máy
    @SerializedName("quotations")
    private List<ProductQuotation> quotations;


    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public List<Category> getCategoriesList() {
        return categoriesList;
    }

    public void setCategoriesList(List<Category> categoriesList) {
        this.categoriesList = categoriesList;
    }

    public List<Image> getProductImages() {
        return productImages;
    }

    public void setProductImages(List<Image> productImages) {
        this.productImages = productImages;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductReceiveTime() {
        return productReceiveTime;
    }

    public void setProductReceiveTime(String productRecieveTime) {
        this.productReceiveTime = productRecieveTime;
    }

    public int getProductStatus() {
        return productStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setProductStatus(int productStatus) {
        this.productStatus = productStatus;
    }

    public List<Deposit> getDepositList() {
        return depositList;
    }

    public void setDepositList(List<Deposit> depositList) {
        this.depositList = depositList;
    }

    public void setFactories(List<JsonObject> factories) {
        this.factories = factories;
    }

    /**
     * Returns the live list of raw JSON objects; no schema is applied, so key names must match the
     * payload.
     */
    public List<JsonObject> getFactories() {
        return factories;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public List<ProductQuotation> getQuotations() { return quotations; }

    public void setQuotations(List<ProductQuotation> quotations) { this.quotations = quotations; }

    public List<ProductSection> getSections() {
        return sections;
    }

    public List<ProductExtraMaterial> getExtraMaterials() {
        return extraMaterials;
    }

    public ProductProperties getProperties() {
        return properties;
    }

    public List<String> getSizes() {
        return sizes;
    }

    /**
     * Only status 1 and status 20 get labels; for example, 20 yields the has-factory-quotation
     * text, while 5 or 3 yields an empty string. Unmatched codes never touch mContext, which is
     * needed only when a label is looked up.
     */
    public String getProductStatusValue(Context mContext) {
        String activityStatusValue = "";
        switch (this.productStatus) {
            case 1:
                activityStatusValue = mContext.getString(R.string.title_product_does_not_has_factory_quotation);
                break;
            case 20:
                activityStatusValue = mContext.getString(R.string.title_product_has_factory_quotation);
                break;
        }
        return activityStatusValue;
    }

    /**
     * Reads the same productStatus but knows only code 5; because 1, 20 and 5 differ, at most one
     * of the two helpers returns non-empty text for a product.
     */
    public String getCatalogueStatusValue(Context mContext) {
        String catalogueStatusValue = "";
        switch (this.productStatus) {
            case 5:
                catalogueStatusValue = mContext.getString(R.string.product_waiting_accept);
                break;
        }
        return catalogueStatusValue;
    }

}
