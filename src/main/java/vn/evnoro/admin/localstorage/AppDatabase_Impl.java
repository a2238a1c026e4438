/*
 * Supplies the SQLite schema behind AppDatabase and a UserDao created on first use. The open
 * helper creates the users table, whose columns match UserRoom's fields, with both lists kept as
 * text columns.
 */
package vn.evnoro.admin.localstorage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * What Room's annotation processor would generate for AppDatabase (it cannot run here).
 */
public final class AppDatabase_Impl extends AppDatabase {
    private volatile UserDao _userDao;

    @Override
    protected SQLiteOpenHelper createOpenHelper(Context context, String name) {
        return new SQLiteOpenHelper(context, name, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` TEXT NOT NULL, `name` TEXT, `phone` TEXT, "
                        + "`avatar` TEXT, `role` INTEGER NOT NULL, `token` TEXT, `categories` TEXT, "
                        + "`locations` TEXT, PRIMARY KEY(`id`))");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Any version change drops the table, and the stored user with it, before the
                // table is created again.
                db.execSQL("DROP TABLE IF EXISTS `users`");
                onCreate(db);
            }
        };
    }

    @Override
    public UserDao userDao() {
        // Double-checked on a volatile field, so concurrent callers end up sharing one DAO
        // instance.
        if (_userDao == null) {
            synchronized (this) {
                if (_userDao == null) {
                    _userDao = new UserDao_Impl(this);
                }
            }
        }
        return _userDao;
    }
}
