/*
 * Room entity for the favourites categories a user creates, each tagged with the kind of content
 * it groups. Room builds rows through the no-argument constructor and setters, while app code uses
 * the two-argument constructor to make a new category before inserting it. The id is left to Room
 * to generate, so a category made in code has no usable id until it has been saved and read back.
 */
package com.velvenor.app.data.model.favorite;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;


import java.util.Objects;

/**
 * A user-made favourites category of one type (movie, series or live).
 */
@Entity(tableName = "favorite_categories")
public class FavoriteCategory {
    /**
     * Room treats 0 as unset for an autoGenerate int key, so a new FavoriteCategory inserts with a
     * fresh id, for example 1, then 2, and so on.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "category_id")
    private int categoryId;

    @ColumnInfo(name = "category_name")
    private String categoryName;

    private String type;

    public FavoriteCategory() {
    }

    @Ignore
    public FavoriteCategory(String categoryName, String type) {
        this.categoryName = categoryName;
        this.type = type;
    }


    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
