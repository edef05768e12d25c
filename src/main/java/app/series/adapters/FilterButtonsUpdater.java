/*
 * Rebuilds the filter panel of SeriesActivity from a list of names, as a Runnable the caller can
 * post. When there are names, it clears filterContent and adds one styled, focusable TextView per
 * name, and each view gets its own FilterClickListener built from the same filter and activity.
 * Focus is then put on the first view. When the list is empty, no views are touched and the
 * activity's filter dialog is dismissed if one exists.
 */
package app.series.adapters;

import android.app.AlertDialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mytvnew.app.R;
import com.velvenor.app.ui.series.SeriesActivity;
import app.utils.AppUtils;
import app.common.FilterType;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final
class FilterButtonsUpdater implements Runnable {
    public final ArrayList names;
    public final SeriesActivity activity;
    public final FilterType filter;

    public FilterButtonsUpdater(ArrayList names, SeriesActivity activity, FilterType filter) {
        this.names=names;
        this.activity=activity;
        this.filter=filter;
    }


    @Override
    public final void run() {
        ArrayList names=this.names;
        SeriesActivity activity=this.activity;
        FilterType filter=this.filter;
        // An empty list skips the whole build, so the old buttons stay in the layout and control
        // falls through to the dialog dismissal.
        if (names.size() > 0) {
            int index = 0;
            int initialPosition = SeriesActivity.INITIAL_POSITION;
            // All buttons share this one
            // params object, with 5dp top and bottom margins.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // dpToPx converts per activity, so the 5dp margins scale with screen density.
            layoutParams.setMargins(0, AppUtils.dpToPx(activity, 5), 0, AppUtils.dpToPx(activity, 5));
            TextView[] filterItems = new TextView[names.size()];
            LinearLayout filterLayout = activity.filterContent;
            Intrinsics.checkNotNull(filterLayout);
            // Clearing first means repeated runs replace the buttons instead of appending a second
            // set.
            filterLayout.removeAllViews();
            int lastIndex = names.size() - 1;
            // The loop runs index from 0 to lastIndex inclusive. For three names it builds indices
            // 0, 1 and 2, and breaks when next becomes 3, which exceeds lastIndex 2.
            if (0 <= lastIndex) {
                while (true) {
                    int next = index + 1;
                    filterItems[index] = new TextView(activity);
                    TextView nameView = filterItems[index];
                    Intrinsics.checkNotNull(nameView);
                    nameView.setText((CharSequence) names.get(index));
                    TextView sizeView = filterItems[index];
                    Intrinsics.checkNotNull(sizeView);
                    sizeView.setTextSize(18);
                    TextView colorView = filterItems[index];
                    Intrinsics.checkNotNull(colorView);
                    colorView.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite));
                    TextView focusView = filterItems[index];
                    Intrinsics.checkNotNull(focusView);
                    focusView.setFocusable(true);
                    TextView touchFocusView = filterItems[index];
                    Intrinsics.checkNotNull(touchFocusView);
                    touchFocusView.setFocusableInTouchMode(true);
                    TextView paddingView = filterItems[index];
                    Intrinsics.checkNotNull(paddingView);
                    paddingView.setPadding(AppUtils.dpToPx(activity, 5), AppUtils.dpToPx(activity, 5), AppUtils.dpToPx(activity, 5), AppUtils.dpToPx(activity, 5));
                    TextView paramsView = filterItems[index];
                    Intrinsics.checkNotNull(paramsView);
                    paramsView.setLayoutParams(layoutParams);
                    TextView gravityView = filterItems[index];
                    Intrinsics.checkNotNull(gravityView);
                    gravityView.setGravity(Gravity.CENTER);
                    TextView clickView = filterItems[index];
                    Intrinsics.checkNotNull(clickView);
                    // The listener gets only the filter and activity, not the index or name, so
                    // any per-button behaviour must come from the view it is attached to.
                    clickView.setOnClickListener(new FilterClickListener(filter,activity));
                    TextView backgroundView = filterItems[index];
                    Intrinsics.checkNotNull(backgroundView);
                    backgroundView.setBackground(activity.getDrawable(R.drawable.item_filter_style));
                    LinearLayout container = activity.filterContent;
                    Intrinsics.checkNotNull(container);
                    container.addView(filterItems[index]);
                    TextView firstView = filterItems[0];
                    Intrinsics.checkNotNull(firstView);
                    // This runs on every pass but always targets index 0, so focus ends on the
                    // first button once it has been added.
                    firstView.requestFocus();
                    if (next > lastIndex) {
                        break;
                    }
                    index = next;
                }
            }
            // Returning here keeps the dialog open whenever at least one name was shown.
            return;
        }
        // filterDialog may be null if no dialog was created, hence the check before dismissing.
        AlertDialog alertDialog = activity.filterDialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }
}
