/*
 * Lets Room keep an Info value in a single text column: Gson writes it as JSON and reads it back,
 * and null maps to null in both directions.
 */
package com.velvenor.app.data.storage.local.db;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.velvenor.app.data.model.vodInfo.Info;

/**
 * Stores an episode's info block as its JSON text.
 */
public class Converters {
    /**
     * One Gson instance, shared by both static converters.
     */
    private static final Gson GSON = new Gson();

    @TypeConverter
    public static String fromInfo(Info info) {
        return info == null ? null : GSON.toJson(info);
    }

    @TypeConverter
    public static Info toInfo(String json) {
        // Gson throws JsonSyntaxException if the stored text is not valid JSON for Info.
        return json == null ? null : GSON.fromJson(json, Info.class);
    }
}
