/*
 * Maps the pressed option's text to a FilterType and starts a FilteredItemsLoader for it.
 */
package app.series.adapters;

import android.view.View;
import android.widget.TextView;

import app.common.FilterType;
import com.velvenor.app.ui.series.SeriesActivity;

/**
 * Click on one of the four filter options ("Genre", "year", "Country", "Rating"): loads the values
 * of that type for the selected category.
 */
public final class FilterOptionClickListener implements View.OnClickListener {
    public final SeriesActivity activity;

    public FilterOptionClickListener(SeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The text is uppercased and looked up by constant name, so "year" becomes YEAR; text that
        // matches no constant makes valueOf throw IllegalArgumentException.
        FilterType type = FilterType.valueOf(((TextView) v).getText().toString().toUpperCase());
        new FilteredItemsLoader(activity, type).start();
    }
}
