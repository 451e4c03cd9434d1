/*
 * Room converter pair between the preview list and its text column, with null mapped to null in
 * both directions and an empty list stored as "[]".
 */
package com.fenrozo.battle.model.db.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Stores an element's preview image list in one text column, as a JSON array.
 */
public class PreviewConverter {
    /**
     * Gson is thread-safe, so one shared instance serves both conversions.
     */
    private static final Gson GSON = new Gson();

    @TypeConverter
    public static String fromList(List<String> previews) {
        return previews == null ? null : GSON.toJson(previews);
    }

    @TypeConverter
    public static List<String> toList(String value) {
        // The TypeToken keeps the element type, so the result is a list of strings.
        return value == null ? null : GSON.fromJson(value, new TypeToken<List<String>>() {}.getType());
    }
}
