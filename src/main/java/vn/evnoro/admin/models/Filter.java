/*
 * Keeps a filter option's label, its numeric type and an on/off state that can be toggled.
 */
package vn.evnoro.admin.models;

/**
 * Status filter option; every filter starts switched on.
 */
public class Filter {
    private String name;
    private int type;
    /**
     * True by default, so a newly built filter list shows every option selected.
     */
    private boolean status = true;

    public Filter(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
