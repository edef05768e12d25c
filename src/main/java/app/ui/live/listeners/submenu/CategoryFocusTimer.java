/*
 * Countdown for a focused category item. onTick does nothing; only onFinish acts, reporting the
 * item at the holder's current position to the adapter's listener with true as the third argument.
 */
package app.ui.live.listeners.submenu;

import android.os.CountDownTimer;

import com.velvenor.app.ui.live.subMenu.AdapterCategories;

/**
 * A category that keeps focus for the whole countdown is chosen.
 */
public final class CategoryFocusTimer extends CountDownTimer {
    public final AdapterCategories.CategoryViewHolder holder;

    public CategoryFocusTimer(AdapterCategories.CategoryViewHolder holder, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.holder = holder;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        int position = holder.getAdapterPosition();
        // -1 means the holder no longer has an adapter position, so nothing is reported.
        if (position > -1) {
            holder.adapter.listener.onCategorySelected(holder.adapter.categories.get(position), position, true);
        }
    }
}
