/*
 * Gives the shared category fields their own movie_categories table; Room uses the no-argument
 * constructor, while code builds rows with the @Ignore constructor.
 */
package com.velvenor.app.data.model.movie;

import androidx.room.Entity;
import androidx.room.Ignore;

import com.velvenor.app.data.model.CategoryModel;

/** A category of get_vod_categories, stored in the movie_categories table. */
@Entity(tableName = "movie_categories")
public class MoviesCategoriesModel extends CategoryModel {
    public MoviesCategoriesModel() {
    }

    @Ignore
    public MoviesCategoriesModel(String categoryId, String categoryName, int parentId, int locked) {
        super(categoryId, categoryName, parentId, locked);
    }
}
