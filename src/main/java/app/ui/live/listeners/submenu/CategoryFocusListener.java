/*
 * A focus handler for a category row. On focus it marks the row as both selected and focused in
 * the adapter and replaces the adapter's selection timer with a new CategoryFocusTimer of 1000 ms
 * that ticks every 100 ms. It also shows the focused background with a white icon. On blur it
 * shows the normal background and tints the icon with the accent color.
 */
package app.ui.live.listeners.submenu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.mytvnew.app.R;
import com.velvenor.app.ui.live.subMenu.AdapterCategories;

public final class CategoryFocusListener implements View.OnFocusChangeListener {
    public final AdapterCategories.CategoryViewHolder holder;

    public CategoryFocusListener(AdapterCategories.CategoryViewHolder categoryViewHolder) {
        this.holder = categoryViewHolder;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Each branch only picks the drawable and the color; the tint is applied once after the
        // if.
        Drawable drawable;
        Context context;
        int colorRes;
        if (hasFocus) {
            this.holder.adapter.selectedPosition = this.holder.getAdapterPosition();
            this.holder.adapter.focusedPosition = this.holder.getAdapterPosition();
            CountDownTimer countDownTimer = this.holder.adapter.selectionTimer;
            // The adapter holds one selection timer at a time. Cancelling the previous one means
            // only the timer of the most recently focused row can reach its end.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            this.holder.adapter.selectionTimer = new CategoryFocusTimer(this.holder, 1000L, 100L).start();
            this.holder.linear_channel_item.setBackground(this.holder.adapter.context.getDrawable(R.drawable.item_channel_style_focused));
            drawable = DrawableCompat.wrap(this.holder.categoryIcon.getDrawable());
            context = this.holder.adapter.context;
            colorRes = R.color.white;
        } else {
            this.holder.linear_channel_item.setBackground(this.holder.adapter.context.getDrawable(R.drawable.item_channel_style_normal));
            drawable = DrawableCompat.wrap(this.holder.categoryIcon.getDrawable());
            context = this.holder.adapter.context;
            colorRes = R.color.colorAccent;
        }
        drawable.setTint(ContextCompat.getColor(context, colorRes));
    }
}
