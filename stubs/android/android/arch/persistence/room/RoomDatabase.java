// Replaces android.arch.persistence.room.RoomDatabase (Room 1.x): base of the database; holds the SQLite helper its generated _Impl makes.
package android.arch.persistence.room;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;

public abstract class RoomDatabase {
    private SQLiteOpenHelper mOpenHelper;
    private boolean mAllowMainThreadQueries;

    /** Called by {@link Builder#build()}. */
    public void init(Context context, String name, boolean allowMainThreadQueries) {
        mAllowMainThreadQueries = allowMainThreadQueries;
        mOpenHelper = createOpenHelper(context, name);
    }

    protected abstract SQLiteOpenHelper createOpenHelper(Context context, String name);

    public SQLiteOpenHelper getOpenHelper() {
        return mOpenHelper;
    }

    public void assertNotMainThread() {
        if (!mAllowMainThreadQueries && Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since"
                    + " it may potentially lock the UI for a long period of time.");
        }
    }

    public static class Builder<T extends RoomDatabase> {
        private final Context mContext;
        private final Class<T> mDatabaseClass;
        private final String mName;
        private boolean mAllowMainThreadQueries;

        Builder(Context context, Class<T> klass, String name) {
            mContext = context;
            mDatabaseClass = klass;
            mName = name;
        }

        public Builder<T> allowMainThreadQueries() {
            mAllowMainThreadQueries = true;
            return this;
        }

        /** Makes the class's "_Impl" (what Room's processor would generate) and opens it. */
        public T build() {
            String implName = mDatabaseClass.getName() + "_Impl";
            T db;
            try {
                db = mDatabaseClass.cast(Class.forName(implName, true, mDatabaseClass.getClassLoader())
                        .getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("cannot find implementation for " + mDatabaseClass.getCanonicalName()
                        + ". " + implName + " does not exist or cannot be made", e);
            }
            db.init(mContext, mName, mAllowMainThreadQueries);
            return db;
        }
    }
}
