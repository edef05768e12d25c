/*
 * Drives the focus look of a category row for remote navigation. It shares state with the adapter:
 * it records the focused row in adapter.focusPosition and tells the adapter's callback about
 * focus.
 */
package app.movies.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.mytvnew.app.R;

/**
 * Focus listener for one category row. On focus it highlights the row, reports the position and
 * tints the icon white; on blur it restores the normal background and the accent tint.
 */
public final class CategoryFocusListener implements View.OnFocusChangeListener {
    public final CategoriesAdapter.CategoryViewHolder holder;
    public final CategoriesAdapter adapter;
    public final int position;

    public CategoryFocusListener(CategoriesAdapter.CategoryViewHolder holder, CategoriesAdapter adapter, int position) {
        this.holder = holder;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Only the row that gained focus switches to the focused drawable; every other row
            // keeps the normal one from its own blur.
            holder.itemLayout.setBackground(adapter.context.getDrawable(R.drawable.item_channel_style_focus));
            // The callback hears about the focus before focusPosition is updated, so during the
            // callback the adapter still holds the previously focused row.
            adapter.callback.onCategoryFocus(position);
            // focusPosition is shared by all rows and is never cleared on blur, so it keeps the
            // last row that held focus.
            adapter.focusPosition = position;
            // The icon is wrapped with DrawableCompat so that setTint goes through the compat
            // layer.
            Drawable icon = DrawableCompat.wrap(holder.categoryIcon.getDrawable());
            icon.setTint(ContextCompat.getColor(adapter.context, R.color.white));
        } else {
            // Blur restores only the look; the callback and focusPosition are left unchanged.
            holder.itemLayout.setBackground(adapter.context.getDrawable(R.drawable.item_channel_style_normal));
            Drawable icon = DrawableCompat.wrap(holder.categoryIcon.getDrawable());
            icon.setTint(ContextCompat.getColor(adapter.context, R.color.colorAccent));
        }
    }
}
