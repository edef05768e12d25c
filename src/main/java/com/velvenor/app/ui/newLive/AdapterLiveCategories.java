/*
 * Holds one TextView per category row in an inner holder, which can be created only through an
 * AdapterLiveCategories instance.
 */
package com.velvenor.app.ui.newLive;

/**
 * Category list of the unused "newLive" screen; only its holder type and the view that its binding
 * fills are named.
 */
public class AdapterLiveCategories {
    public class MoviesCategoriesViewHolder {
        public android.widget.TextView tv_movie_category_name_item;
    }
}
