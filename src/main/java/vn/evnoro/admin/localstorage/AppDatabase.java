/*
 * Builds the single Room database that holds the stored user, with converters that turn its
 * category and location lists into columns; callers reach its DAO through getAppDatabase.
 */
package vn.evnoro.admin.localstorage;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.TypeConverters;
import android.content.Context;

@Database(entities = {UserRoom.class}, version = 1, exportSchema = false)
@TypeConverters({CategoryConverter.class, LocationConverter.class})
public abstract class AppDatabase extends RoomDatabase {
    private static AppDatabase INSTANCE;
    private static Context sContext;

    public abstract UserDao userDao();

    /**
     * One database per application; main-thread queries are allowed because screens read the
     * stored user in onCreate.
     */
    public static synchronized AppDatabase getAppDatabase(Context context) {
        Context app = context.getApplicationContext();
        // Rebuilt on first use or when a different application context arrives, so the database is
        // bound to the current context; synchronized keeps two callers from building it at once.
        if (INSTANCE == null || sContext != app) {
            INSTANCE = Room.databaseBuilder(app, AppDatabase.class, "evnoro_admin.db")
                    .allowMainThreadQueries()
                    .build();
            sContext = app;
        }
        return INSTANCE;
    }
}
