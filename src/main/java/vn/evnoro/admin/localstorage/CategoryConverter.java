/*
 * Room type converters that store a list of CategoryRoom as one JSON text column through Gson and
 * rebuild the list when the column is read.
 */
package vn.evnoro.admin.localstorage;

import android.arch.persistence.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class CategoryConverter {
    @TypeConverter
    public static List<CategoryRoom> stringToCategories(String data) {
        Gson gson = new Gson();

        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // CategoryRoom objects instead of untyped maps.
        Type listType = new TypeToken<List<CategoryRoom>>() {}.getType();

        return gson.fromJson(data, listType);
    }

    @TypeConverter
    public static String categoriesToString(List<CategoryRoom> data) {
        Gson gson = new Gson();

        return gson.toJson(data);
    }
}
