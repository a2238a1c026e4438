/*
 * Reads, replaces and deletes the stored user with hand-written SQL on the users table. getUser
 * maps the first row back to a UserRoom through the category and location converters; insertUser
 * binds the fields in column order and runs the converters the other way; bind turns null strings
 * into SQL NULL.
 */
package vn.evnoro.admin.localstorage;

import android.arch.persistence.room.RoomDatabase;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/**
 * What Room's annotation processor would generate for UserDao (it cannot run here).
 */
public final class UserDao_Impl implements UserDao {
    private final RoomDatabase __db;

    public UserDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public UserRoom getUser() {
        // Throws on the main thread unless the database was built to allow main-thread queries, as
        // AppDatabase builds it.
        __db.assertNotMainThread();
        try (Cursor c = __db.getOpenHelper().getReadableDatabase().rawQuery("SELECT * FROM users", null)) {
            // An empty table yields null; if several rows exist, only the first one the query
            // returns is read.
            if (!c.moveToFirst()) {
                return null;
            }
            UserRoom user = new UserRoom();
            user.setId(c.getString(c.getColumnIndexOrThrow("id")));
            user.setName(c.getString(c.getColumnIndexOrThrow("name")));
            user.setPhone(c.getString(c.getColumnIndexOrThrow("phone")));
            user.setAvatar(c.getString(c.getColumnIndexOrThrow("avatar")));
            user.setRole(c.getInt(c.getColumnIndexOrThrow("role")));
            user.setToken(c.getString(c.getColumnIndexOrThrow("token")));
            user.setCategories(CategoryConverter.stringToCategories(c.getString(c.getColumnIndexOrThrow("categories"))));
            user.setLocations(LocationConverter.stringToLocations(c.getString(c.getColumnIndexOrThrow("locations"))));
            return user;
        }
    }

    @Override
    public void insertUser(UserRoom user) {
        __db.assertNotMainThread();
        // INSERT OR REPLACE means a row with the same id is overwritten instead of failing on the
        // primary key.
        SQLiteStatement stmt = __db.getOpenHelper().getWritableDatabase().compileStatement(
                "INSERT OR REPLACE INTO `users` (`id`,`name`,`phone`,`avatar`,`role`,`token`,`categories`,`locations`)"
                        + " VALUES (?,?,?,?,?,?,?,?)");
        try {
            bind(stmt, 1, user.getId());
            bind(stmt, 2, user.getName());
            bind(stmt, 3, user.getPhone());
            bind(stmt, 4, user.getAvatar());
            // role is a primitive int, so it is bound directly and is never NULL.
            stmt.bindLong(5, user.getRole());
            bind(stmt, 6, user.getToken());
            bind(stmt, 7, CategoryConverter.categoriesToString(user.getCategories()));
            bind(stmt, 8, LocationConverter.locationsToString(user.getLocations()));
            stmt.executeInsert();
        } finally {
            stmt.close();
        }
    }

    @Override
    public void delete(UserRoom user) {
        __db.assertNotMainThread();
        SQLiteStatement stmt = __db.getOpenHelper().getWritableDatabase().compileStatement(
                "DELETE FROM `users` WHERE `id` = ?");
        try {
            // The row is matched on id alone; the other fields of user play no part.
            bind(stmt, 1, user.getId());
            stmt.executeUpdateDelete();
        } finally {
            stmt.close();
        }
    }

    /**
     * bindString rejects null, so null values go through bindNull instead.
     */
    private static void bind(SQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }
}
