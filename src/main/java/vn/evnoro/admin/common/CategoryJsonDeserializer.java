/*
 * Gson deserializer for a category list with mixed entries: a primitive becomes a Category built
 * from its string, and an object is parsed as a full Category.
 */
package vn.evnoro.admin.common;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import vn.evnoro.admin.models.Category;

/**
 * Reads Factory.categories given either as id strings or as Category objects.
 */
public class CategoryJsonDeserializer implements JsonDeserializer<List<Category>> {
    @Override
    public List<Category> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        List<Category> categories = new ArrayList<>();
        // A missing or non-array value yields an empty list rather than an error.
        if (json == null || !json.isJsonArray()) {
            return categories;
        }
        for (JsonElement element : json.getAsJsonArray()) {
            // JSON null and nested arrays match neither branch and are skipped; for example ["a",
            // {}, null] gives two categories.
            if (element.isJsonPrimitive()) {
                categories.add(new Category(element.getAsString()));
            } else if (element.isJsonObject()) {
                categories.add(context.deserialize(element, Category.class));
            }
        }
        return categories;
    }
}
