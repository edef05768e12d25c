/*
 * Binds a category menu row to its holder. The required view is found by id and cast to
 * LinearLayout, and a missing or wrongly typed view throws with the field named.
 */
package com.velvenor.app.ui.newLive.subMenu;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.mytvnew.app.R;

public class AdapterCategoriesMenu$CategoryViewHolder_ViewBinding implements Unbinder {
    public AdapterCategoriesMenu$CategoryViewHolder_ViewBinding(final AdapterCategoriesMenu.CategoryViewHolder target, View source) {
        target.linear_channel_item = Utils.castView(Utils.findRequiredView(source, R.id.linear_channel_item, "field 'linear_channel_item', method 'play', and method 'ReOrderFun'"), R.id.linear_channel_item, "field 'linear_channel_item'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
