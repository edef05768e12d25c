/*
 * Binds a category row's name view to its holder. A missing view, or one that is not a TextView,
 * throws an exception whose message names the field.
 */
package com.velvenor.app.ui.newLive;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.mytvnew.app.R;

public class AdapterLiveCategories$MoviesCategoriesViewHolder_ViewBinding implements Unbinder {
    public AdapterLiveCategories$MoviesCategoriesViewHolder_ViewBinding(final AdapterLiveCategories.MoviesCategoriesViewHolder target, View source) {
        target.tv_movie_category_name_item = Utils.castView(Utils.findRequiredView(source, R.id.tv_movie_category_name_item, "field 'tv_movie_category_name_item'"), R.id.tv_movie_category_name_item, "field 'tv_movie_category_name_item'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
