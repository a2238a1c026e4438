package vn.evnoro.admin.localstorage;

/**
 * Category of a stored user, kept as JSON by CategoryConverter.
 */
public class CategoryRoom {
    private String id;
    private String name;

    /**
     * The fields have no accessors. name is null for a category known only by id.
     */
    public CategoryRoom(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
