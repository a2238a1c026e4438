package vn.evnoro.admin.models;

/**
 * Role option picked when creating a user: the role id, its label and a checked flag.
 */
public class Permission {
    /**
     * Uses the same role codes as User.role. User.parseAccountType labels 0, 5, 10 and 25.
     */
    private int permissionId;
    private String permissionValue;
    private boolean permissionStatus;

    /**
     * The id and label are fixed. Only the checked flag has a setter.
     */
    public Permission(int permissionId, String permissionValue, boolean permissionStatus) {
        this.permissionId = permissionId;
        this.permissionValue = permissionValue;
        this.permissionStatus = permissionStatus;
    }

    public int getPermissionId() {
        return permissionId;
    }

    public String getPermissionValue() {
        return permissionValue;
    }

    public boolean isPermissionStatus() {
        return permissionStatus;
    }

    public void setPermissionStatus(boolean permissionStatus) {
        this.permissionStatus = permissionStatus;
    }
}
