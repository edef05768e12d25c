/*
 * Keeps one row LinearLayout per category in an inner holder, which needs an enclosing
 * AdapterCategoriesMenu instance to exist.
 */
package com.velvenor.app.ui.newLive.subMenu;

/**
 * Category menu of the unused "newLive" screen; only its holder type and the view that its binding
 * fills are named.
 */
public class AdapterCategoriesMenu {
    public class CategoryViewHolder {
        public android.widget.LinearLayout linear_channel_item;
    }
}
