/*
 * Holds one Gson-read option with id, name, unit and code, plus a chosen flag; nothing but the
 * constructor sets its fields.
 */
package vn.evnoro.admin.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Shared fields of Material, Paint, Style and Deposit. The choose flag is local UI state.
 */
public class Attribute implements Serializable {
    @SerializedName("_id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("unit")
    private String unit;

    @SerializedName("code")
    private String code;

    /**
     * Has no SerializedName, so Gson fills it only from a JSON field literally named attChoose;
     * otherwise it stays false.
     */
    private boolean attChoose;

    public Attribute() {
    }

    public Attribute(String id, String name, String unit, String code, boolean attChoose) {
        this.id = id;
        this.name = name;
        this.unit = unit;
        this.code = code;
        this.attChoose = attChoose;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }

    public String getCode() {
        return code;
    }

    public boolean isAttChoose() {
        return attChoose;
    }
}
