/*
 * Fills the filter dialog each time it is shown. It sets the window to 250 dp wide and rebuilds
 * four focusable text options in the activity's filterContent, each wired to a
 * FilterOptionClickListener. Focus then moves to the first option.
 */
package app.tv.core.ui.movies;

import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mytvnew.app.R;
import com.velvenor.app.ui.movies.MoviesActivity;

import app.common.FilterType;
import app.utils.AppUtils;

/**
 * Lists the four filter options each time the filter dialog is shown.
 */
public final class OnDialogShowListener implements DialogInterface.OnShowListener {
    public final MoviesActivity activity;

    public OnDialogShowListener(MoviesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        activity.filterDialog.getWindow().setLayout(AppUtils.dpToPx(activity, 250), LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        String[] labels = {"Genre", "year", "Country", "Rating"};
        // Clearing first keeps repeated shows from adding a second set of options.
        activity.filterContent.removeAllViews();
        TextView first = null;
        for (int i = 0; i < labels.length; i++) {
            TextView option = new TextView(activity);
            option.setText(labels[i]);
            option.setTextSize(18);
            option.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite));
            option.setFocusable(true);
            option.setFocusableInTouchMode(true);
            option.setPadding(AppUtils.dpToPx(activity, 5), AppUtils.dpToPx(activity, 8), AppUtils.dpToPx(activity, 5), AppUtils.dpToPx(activity, 8));
            option.setLayoutParams(params);
            option.setGravity(Gravity.CENTER);
            option.setBackground(activity.getDrawable(R.drawable.item_filter_style));
            // Label i maps to the i-th FilterType constant in declaration order, so the labels
            // must follow the enum order; e.g. index 1, "year", gets values()[1]. An enum with
            // fewer than four constants makes this throw ArrayIndexOutOfBoundsException.
            option.setOnClickListener(new FilterOptionClickListener(activity, FilterType.values()[i]));
            activity.filterContent.addView(option);
            if (first == null) {
                first = option;
            }
        }
        // first is set on the loop's first pass, so here it is the Genre option and is never null.
        first.requestFocus();
    }
}
