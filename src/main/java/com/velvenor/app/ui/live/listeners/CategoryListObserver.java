/*
 * Observes the live category list and forwards each emitted list, null included, unchanged to
 * loadCategories on the player, keeping no state of its own.
 */
package com.velvenor.app.ui.live.listeners;

import androidx.lifecycle.Observer;

import com.velvenor.app.data.model.live.LiveCategoriesModel;
import com.velvenor.app.ui.live.LiveZalPlayer;

import java.util.List;

/**
 * Hands the live categories read from the database to the player's category list.
 */
public final class CategoryListObserver implements Observer<List<LiveCategoriesModel>> {
    public final LiveZalPlayer player;

    public CategoryListObserver(LiveZalPlayer player) {
        this.player = player;
    }

    @Override
    public void onChanged(List<LiveCategoriesModel> categories) {
        player.loadCategories(categories);
    }
}
