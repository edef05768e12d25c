/*
 * Gives the shared category fields their own live_categories table; Room uses the no-argument
 * constructor, while code builds rows with the @Ignore constructor.
 */
package com.velvenor.app.data.model.live;

import androidx.room.Entity;
import androidx.room.Ignore;

import com.velvenor.app.data.model.CategoryModel;

/** A category of get_live_categories, stored in the live_categories table. */
@Entity(tableName = "live_categories")
public class LiveCategoriesModel extends CategoryModel {
    public LiveCategoriesModel() {
    }

    @Ignore
    public LiveCategoriesModel(String categoryId, String categoryName, int parentId, int locked) {
        super(categoryId, categoryName, parentId, locked);
    }
}
