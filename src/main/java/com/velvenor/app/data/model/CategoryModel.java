/*
 * Category row shared by the category tables and by Gson parsing. Column and JSON names come from
 * the annotations, while locked keeps its field name, and identity rests on categoryId alone.
 */
package com.velvenor.app.data.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * The columns of the live, movie and series category tables. locked = 1 marks a category the user
 * locked; such rows are kept over a refresh.
 */
public class CategoryModel {
    /**
     * Initialised so that the NonNull key is already set after the no-arg constructor.
     */
    @PrimaryKey
    @NonNull
    @SerializedName("category_id")
    @ColumnInfo(name = "category_id")
    private String categoryId = "";

    @SerializedName("category_name")
    @ColumnInfo(name = "category_name")
    private String categoryName;

    @SerializedName("parent_id")
    @ColumnInfo(name = "parent_id")
    private int parentId;

    private int locked;

    public CategoryModel() {
    }

    public CategoryModel(String categoryId, String categoryName, int parentId, int locked) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.parentId = parentId;
        this.locked = locked;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getLocked() {
        return locked;
    }

    public void setLocked(int locked) {
        this.locked = locked;
    }

    /**
     * Only the value 1 counts as locked; 0 or any other number reads as unlocked.
     */
    public boolean isLocked() {
        return locked == 1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Two categories with the same id are equal even with different names or lock states, so
        // sets and maps keep one entry per id; the getClass check keeps a subclass unequal to a
        // base instance.
        return Objects.equals(categoryId, ((CategoryModel) o).categoryId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(categoryId);
    }
}
