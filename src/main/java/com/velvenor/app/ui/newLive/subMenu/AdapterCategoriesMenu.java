package com.velvenor.app.ui.newLive.subMenu;

/**
 * Category menu of the unused "newLive" screen; only its holder type is named (by its binding).
 */
public class AdapterCategoriesMenu {
    public class CategoryViewHolder {
    }
}
