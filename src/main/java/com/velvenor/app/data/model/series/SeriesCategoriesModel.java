/*
 * Gives the shared category fields their own series_categories table. The @Ignore constructor
 * takes no lock flag and always passes 0 for it.
 */
package com.velvenor.app.data.model.series;

import androidx.room.Entity;
import androidx.room.Ignore;

import com.velvenor.app.data.model.CategoryModel;

/** A category of get_series_categories, stored in the series_categories table. */
@Entity(tableName = "series_categories")
public class SeriesCategoriesModel extends CategoryModel {
    public SeriesCategoriesModel() {
    }

    @Ignore
    public SeriesCategoriesModel(String categoryId, String categoryName, int parentId) {
        super(categoryId, categoryName, parentId, 0);
    }
}
