/*
 * Serializable Attribute subclass that adds nothing; its only constructor forwards the five shared
 * fields to Attribute.
 */
package vn.evnoro.admin.models;

import java.io.Serializable;

public class Style extends Attribute implements Serializable{

    public Style(String id, String name, String unit, String code, boolean attChoose) {
        super(id, name, unit, code, attChoose);
    }
}
