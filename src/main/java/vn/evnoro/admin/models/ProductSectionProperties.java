/*
 * Gson model holding one Size, one Paint and one Material for a section, each also replaceable
 * through a setter. Any key absent from the JSON leaves its field null, so callers must check
 * before using it.
 */
package vn.evnoro.admin.models;

import com.google.gson.annotations.SerializedName;

public class ProductSectionProperties {

    @SerializedName("size")
    private Size size;

    @SerializedName("paint")
    private Paint paint;

    @SerializedName("material")
    private Material material;


    public Paint getPaint() {
        return paint;
    }

    public Material getMaterial() {
        return material;
    }

    public Size getSize() {
        return size;
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    public void setMaterial(Material material) {
        this.material = material;
    }

    public void setSize(Size size) {
        this.size = size;
    }
}
