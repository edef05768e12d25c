package com.velvenor.app.ui.newLive;

/**
 * Category list of the unused "newLive" screen; only its holder type is named (by its binding).
 */
public class AdapterLiveCategories {
    public class MoviesCategoriesViewHolder {
    }
}
