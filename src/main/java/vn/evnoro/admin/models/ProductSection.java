/*
 * Read-only Gson model of one product section: id, name, string timestamps, integer count, type
 * and time, a duration kept as text, lists of paints, materials and sizes, and one properties
 * object with a single size, paint and material. Getters return the deserialized lists directly,
 * so callers share them with the section. Missing integer keys leave 0, and missing lists or
 * objects leave null.
 */
package vn.evnoro.admin.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductSection {

    @SerializedName("_id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("utime")
    private String utime;

    @SerializedName("ctime")
    private String ctime;

    @SerializedName("count")
    private int count;

    @SerializedName("type")
    private int type;

    /**
     * time is an int while duration is a String from a separate key; nothing here converts or
     * links the two.
     */
    @SerializedName("time")
    private int time;

    @SerializedName("duration")
    private String duration;

    @SerializedName("paints")
    private List<Paint> paints;

    @SerializedName("materials")
    private List<Material> materials;

    /**
     * The properties key holds single items, while the paints, materials and sizes keys hold
     * lists.
     */
    @SerializedName("properties")
    private ProductSectionProperties productSectionProperties;

    @SerializedName("sizes")
    private List<Size> sizes;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUtime() {
        return utime;
    }

    public String getCtime() {
        return ctime;
    }

    public int getCount() {
        return count;
    }

    public int getType() {
        return type;
    }

    public int getTime() {
        return time;
    }

    public String getDuration() {
        return duration;
    }

    public List<Paint> getPaints() {
        return paints;
    }

    public List<Material> getMaterials() {
        return materials;
    }

    public ProductSectionProperties getProductSectionProperties() {
        return productSectionProperties;
    }

    public List<Size> getSizes() {
        return sizes;
    }
}
