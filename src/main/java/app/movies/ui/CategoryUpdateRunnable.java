/*
 * Runnable that rebuilds the filter dialog's list from values, one focusable text button per
 * entry. Each button gets a FilterClickListener carrying the dialog's FilterType, and the first
 * button takes focus so remote navigation starts at the top.
 */
package app.movies.ui;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mytvnew.app.R;
import com.velvenor.app.ui.movies.MoviesActivity;

import app.common.FilterType;
import app.utils.AppUtils;

import kotlin.jvm.internal.Ref;

import java.util.ArrayList;

/**
 * Fills the filter dialog with one button per value. With no values it closes the dialog.
 */
public final class CategoryUpdateRunnable implements Runnable {
    /**
     * A Ref holder, so run reads whatever list element holds when it executes, not when the
     * runnable was created.
     */
    public final Ref.ObjectRef<ArrayList<String>> values;
    public final MoviesActivity activity;
    public final FilterType filter;

    public CategoryUpdateRunnable(Ref.ObjectRef<ArrayList<String>> values, MoviesActivity activity, FilterType filter) {
        this.values = values;
        this.activity = activity;
        this.filter = filter;
    }

    @Override
    public void run() {
        ArrayList<String> names = values.element;
        // An empty list dismisses the dialog if it exists, and leaves the old buttons in place.
        if (names.isEmpty()) {
            if (activity.filterDialog != null) {
                activity.filterDialog.dismiss();
            }
            return;
        }
        // A single params object is shared by every button: full width, wrap height, and 5dp above
        // and below.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, AppUtils.dpToPx(activity, 5), 0, AppUtils.dpToPx(activity, 5));
        // Earlier buttons are removed first, so running again replaces the list instead of
        // appending to it.
        activity.filterContent.removeAllViews();
        TextView first = null;
        for (String name : names) {
            TextView item = new TextView(activity);
            item.setText(name);
            item.setTextSize(18);
            item.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite));
            item.setFocusable(true);
            item.setFocusableInTouchMode(true);
            item.setPadding(AppUtils.dpToPx(activity, 5), AppUtils.dpToPx(activity, 5), AppUtils.dpToPx(activity, 5), AppUtils.dpToPx(activity, 5));
            item.setLayoutParams(params);
            item.setGravity(Gravity.CENTER);
            // Every button gets its own listener with the same filter type and activity; the
            // button's text is what tells the values apart.
            item.setOnClickListener(new FilterClickListener(filter, activity));
            item.setBackground(activity.getDrawable(R.drawable.item_filter_style));
            activity.filterContent.addView(item);
            // Only the first entry is kept. For ["Action", "Drama"], "Action" ends up focused.
            if (first == null) {
                first = item;
            }
        }
        // first cannot be null here, because the list was checked to be non-empty above.
        first.requestFocus();
    }
}
