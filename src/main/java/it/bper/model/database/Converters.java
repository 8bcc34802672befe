/*
 * Room uses these converters to turn each non-column type into a storable value and back. Every
 * pair passes null through unchanged, so a nullable column round-trips as null. The four list
 * pairs share one Gson instance and take their element type from the TypeToken fields.
 */
package it.bper.model.database;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import it.bper.model.database.sub_entity.Category;
import it.bper.model.database.sub_entity.Image;
import it.bper.model.server.VasImages;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

/**
 * Column conversions for the Room entities: dates as epoch milliseconds, lists as JSON with the
 * same keys the server uses.
 */
public class Converters {

    private static final Gson GSON = new Gson();

    /**
     * Built through an anonymous subclass so the generic element type survives erasure; without it
     * Gson would read each element back as a generic map instead of an Image.
     */
    private static final Type IMAGE_LIST = new TypeToken<List<Image>>() {}.getType();
    private static final Type CATEGORY_LIST = new TypeToken<List<Category>>() {}.getType();
    private static final Type VAS_IMAGES_LIST = new TypeToken<List<VasImages>>() {}.getType();
    private static final Type STRING_LIST = new TypeToken<List<String>>() {}.getType();

    @TypeConverter
    public static Long fromDate(Date date) {
        // Example: a Date 1500 ms after the epoch is stored as 1500, and toDate(1500L) rebuilds an
        // equal Date, so millisecond precision is kept.
        return date == null ? null : date.getTime();
    }

    @TypeConverter
    public static Date toDate(Long time) {
        return time == null ? null : new Date(time);
    }

    @TypeConverter
    public static String fromImageList(List<Image> images) {
        return images == null ? null : GSON.toJson(images, IMAGE_LIST);
    }

    @TypeConverter
    public static List<Image> toImageList(String json) {
        // An empty list is stored as "[]" and read back as an empty list, which stays distinct
        // from a null column.
        return json == null ? null : GSON.fromJson(json, IMAGE_LIST);
    }

    @TypeConverter
    public static String fromCategoryList(List<Category> categories) {
        return categories == null ? null : GSON.toJson(categories, CATEGORY_LIST);
    }

    @TypeConverter
    public static List<Category> toCategoryList(String json) {
        return json == null ? null : GSON.fromJson(json, CATEGORY_LIST);
    }

    @TypeConverter
    public static String fromVasImagesList(List<VasImages> vasImages) {
        return vasImages == null ? null : GSON.toJson(vasImages, VAS_IMAGES_LIST);
    }

    @TypeConverter
    public static List<VasImages> toVasImagesList(String json) {
        return json == null ? null : GSON.fromJson(json, VAS_IMAGES_LIST);
    }

    @TypeConverter
    public static String fromStringList(List<String> strings) {
        return strings == null ? null : GSON.toJson(strings, STRING_LIST);
    }

    @TypeConverter
    public static List<String> toStringList(String json) {
        return json == null ? null : GSON.fromJson(json, STRING_LIST);
    }
}
