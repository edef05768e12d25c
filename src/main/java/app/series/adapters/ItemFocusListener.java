/*
 * Focus handler for one category row. On gaining focus it switches the row to the focused
 * background and a white icon tint, reports the row's position to the adapter callback and records
 * that position as the adapter's focusPosition. On losing focus it restores the normal background
 * and the accent tint. Each row has its own instance, which carries its holder and the position it
 * was bound with.
 */
package app.series.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.mytvnew.app.R;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

public final class ItemFocusListener implements View.OnFocusChangeListener {
    public final CategoriesAdapter.CategoryHolder holder;
    public final CategoriesAdapter owner;
    public final int position;

    @Override
    public final void onFocusChange(View v, boolean focus) {
        CategoriesAdapter.CategoryHolder categoryHolder = holder;
        CategoriesAdapter adapter = owner;

        if (focus) {
            categoryHolder.container.setBackground(adapter.context.getDrawable(R.drawable.item_channel_style_focus));
            adapter.callback.onCategoryFocus(position);
            // focusPosition is only updated when focus is gained, so after focus leaves the list
            // it still names the last focused row.
            adapter.focusPosition = position;
            Drawable icon = DrawableCompat.wrap(categoryHolder.icon.getDrawable());
            Context context = adapter.context;
            icon.setTint(ContextCompat.getColor(context, R.color.white));
        } else {
            categoryHolder.container.setBackground(adapter.context.getDrawable(R.drawable.item_channel_style_normal));
            Drawable icon = DrawableCompat.wrap(categoryHolder.icon.getDrawable());
            Context context = adapter.context;
            icon.setTint(ContextCompat.getColor(context, R.color.colorAccent));
        }
    }

    public ItemFocusListener(CategoriesAdapter.CategoryHolder holder, CategoriesAdapter owner, int position) {
        this.holder = holder;
        this.owner = owner;
        this.position = position;
    }
}
