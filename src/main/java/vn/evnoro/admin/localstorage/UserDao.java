/*
 * Room data-access interface for the stored user row: read it, insert or replace it, and delete
 * it.
 */
package vn.evnoro.admin.localstorage;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

@Dao
public interface UserDao {
    /**
     * The query has no WHERE or LIMIT; for a single-object return, Room gives the first row, or
     * null when the table is empty.
     */
    @Query("SELECT * FROM users")
    UserRoom getUser();

    /**
     * REPLACE means inserting a user whose primary key already exists overwrites that row instead
     * of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertUser(UserRoom user);

    @Delete
    void delete(UserRoom user);
}
