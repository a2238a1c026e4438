/*
 * Serializable Attribute subclass adding an error flag and a number kept as text; the full
 * constructor passes the five shared fields on to Attribute.
 */
package vn.evnoro.admin.models;

import java.io.Serializable;

public class Material extends Attribute implements Serializable{

    /**
     * The no-arg constructor lets reflective creators build the object before they fill its
     * fields.
     */
    public Material() {
    }

    private boolean errorInfo;
    /**
     * Held as a String, so numeric checks on it must parse it first.
     */
    private String number;

    public Material(String id, String name, String unit, String code, boolean attChoose, boolean errorInfo, String number) {
        super(id, name, unit, code, attChoose);
        this.errorInfo = errorInfo;
        this.number = number;
    }

    public boolean isErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(boolean errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
