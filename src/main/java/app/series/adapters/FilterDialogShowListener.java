/*
 * Fills the series filter dialog each time it is shown. It sizes the dialog window, clears the
 * activity's filterContent layout and adds one focusable, clickable row per filter: Genre, year,
 * Country and Rating. The rows follow the same order as the ordinal cases in FilteredItemsLoader.
 * Each row gets a FilterOptionClickListener built from the activity, and focus starts on the first
 * row so D-pad navigation can begin at once.
 */
package app.series.adapters;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.utils.AppUtils;
import com.mytvnew.app.R;
import com.velvenor.app.ui.series.SeriesActivity;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

public final class FilterDialogShowListener implements DialogInterface.OnShowListener {
    public final SeriesActivity activity;

    @Override
    public final void onShow(DialogInterface dialog) {
        final SeriesActivity seriesActivity = activity;

        AlertDialog filterDialog = seriesActivity.filterDialog;
        Intrinsics.checkNotNull(filterDialog);
        Window window = filterDialog.getWindow();
        Intrinsics.checkNotNull(window);
        // 250 dp wide, with height wrapping the content.
        window.setLayout(AppUtils.dpToPx(seriesActivity, 250), LinearLayout.LayoutParams.WRAP_CONTENT);
        // One LayoutParams object is shared by all four options: full width, wrapped height.
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        final TextView[] views = new TextView[4];
        LinearLayout content = activity.filterContent;
        Intrinsics.checkNotNull(content);
        // Clearing first means that reopening the dialog rebuilds the four rows instead of
        // appending another four.
        content.removeAllViews();
        // i runs from 0 to 3 in the do-while, so the body runs exactly four times and index always
        // matches one of the four labelled cases.
        byte i = 0;

        do {
            byte index = i;
            ++i;
            String type;
            switch (index) {
                case 0:
                    type = "Genre";
                    views[index] = new TextView(seriesActivity);
                    views[index].setText(type);
                    break;
                case 1:
                    type = "year";
                    views[index] = new TextView(seriesActivity);
                    views[index].setText(type);
                    break;
                case 2:
                    type = "Country";
                    views[index] = new TextView(seriesActivity);
                    views[index].setText(type);
                    break;
                case 3:
                    type = "Rating";
                    views[index] = new TextView(seriesActivity);
                    views[index].setText(type);
                    break;
                default:
                    views[index] = new TextView(seriesActivity);
            }

            views[index].setTextSize(18);
            views[index].setTextColor(ContextCompat.getColor(seriesActivity, R.color.colorWhite));
            views[index].setFocusable(true);
            views[index].setFocusableInTouchMode(true);
            views[index].setPadding(AppUtils.dpToPx(seriesActivity, 5), AppUtils.dpToPx(seriesActivity, 8), AppUtils.dpToPx(seriesActivity, 5), AppUtils.dpToPx(seriesActivity, 8));
            views[index].setLayoutParams(params);
            views[index].setGravity(Gravity.CENTER);
            views[index].setBackground(seriesActivity.getDrawable(R.drawable.item_filter_style));
            // Every row gets its own listener, built from the activity alone; nothing specific to
            // the index is passed to it.
            views[index].setOnClickListener(new FilterOptionClickListener(seriesActivity));
            LinearLayout contentLayout = activity.filterContent;
            Intrinsics.checkNotNull(contentLayout);
            contentLayout.addView(views[index]);
            // This runs on every pass but always targets views[0], which exists from the first
            // pass on, so the first row ends up focused.
            views[0].requestFocus();
        } while (i <= 3);

    }

    public FilterDialogShowListener(SeriesActivity activity) {
        this.activity = activity;
    }
}
