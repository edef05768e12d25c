/*
 * Worker thread that builds the list of choices for one filter in the selected series category. It
 * asks the view model's favoriteStore for the raw genre, year, country or rating strings of that
 * category and playlist. It then splits each string on commas, trims the parts, drops blanks and
 * duplicates, and sorts the result. run() does the query and all the processing; only the final
 * button update is posted to the UI thread through FilterButtonsUpdater.
 */
package app.series.adapters;

import app.data.local.base.util.CoroutineUtils;
import app.common.FilterType;
import com.velvenor.app.data.model.series.SeriesCategoriesModel;
import com.velvenor.app.ui.series.SeriesActivity;
import com.velvenor.app.ui.series.SeriesViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class FilteredItemsLoader extends Thread {
    public final SeriesActivity activity;
    public final FilterType filter;

    @Override
    public void run() {

        SeriesViewModel seriesViewModel = activity.getSeriesViewModel();
        SeriesCategoriesModel selectedCategory = activity.selectedCategory;
        // If no category is selected, this throws on this thread, before any query is made.
        Intrinsics.checkNotNull(selectedCategory);

        String categoryId = selectedCategory.getCategoryId();

        FilterType filterType = filter;
        Intrinsics.checkNotNullParameter(filterType, "filter");
        List<String> filteredValues;
        ArrayList<String> uniqueValues;
        // Ordinals 0 to 3 pick genres, years, countries and ratings. Any other ordinal throws, so
        // the sort switch below only ever sees 0 to 3.
        switch (filterType.ordinal()) {
            case 0:
                filteredValues = seriesViewModel.favoriteStore.getGenres(categoryId, seriesViewModel.playlist.playlistId);
                break;
            case 1:
                filteredValues = seriesViewModel.favoriteStore.getYears(categoryId, seriesViewModel.playlist.playlistId);
                break;
            case 2:
                filteredValues = seriesViewModel.favoriteStore.getCountries(categoryId, seriesViewModel.playlist.playlistId);
                break;
            case 3:
                filteredValues = seriesViewModel.favoriteStore.getRatings(categoryId, seriesViewModel.playlist.playlistId);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // A list, not a set, keeps values in first-seen order until the sort. Each value is
        // checked with contains() before it is added.
        uniqueValues = new ArrayList<>();

        Iterator valueIterator = filteredValues.iterator();

        while (valueIterator.hasNext()) {
            String value = (String) valueIterator.next();
            // Null entries from the store are skipped. Example: "Drama, Action ,Drama" splits into
            // "Drama", " Action " and "Drama", trims to Drama, Action and Drama, and adds only
            // [Drama, Action].
            if (value != null) {
                Iterator partIterator = StringsKt.split(value, new String[]{","}, false, 0).iterator();

                while (partIterator.hasNext()) { // traite chaque valeur séparé par des virgules
                    String thisString = (String) partIterator.next();
                    int lastIndex = thisString.length() - 1;
                    int startIndex = 0;
                    boolean trimmingEnd = false;

                    // strips every character up to and including the space from both ends
                    while (startIndex <= lastIndex) {
                        // Any character with a code of 32 or lower counts as blank, which covers
                        // space and control characters such as tab. Trace for "  ab ": startIndex
                        // moves from 0 to 2, the 'a' switches to trimming the end, lastIndex drops
                        // from 4 to 3 and stops at 'b', giving "ab".
                        boolean isWhitespace = Intrinsics.compare((trimmingEnd ? thisString.charAt(lastIndex) : thisString.charAt(startIndex)), 32) <= 0;

                        if (trimmingEnd) {
                            if (!isWhitespace) {
                                break;
                            }

                            --lastIndex;
                        } else if (isWhitespace) {
                            ++startIndex;
                        } else {
                            trimmingEnd = true;
                        }
                    }

                    // An all-blank part such as "  " pushes startIndex past lastIndex, so the
                    // subsequence is empty and is dropped below.
                    String trimmedValue = thisString.subSequence(startIndex, lastIndex + 1).toString();
                    if (!Intrinsics.areEqual(trimmedValue, "")) {
                        if (!uniqueValues.contains(trimmedValue)) {
                            uniqueValues.add(trimmedValue);
                        }
                    }
                }
            }
        }


        // Years and ratings use reverse natural String order, so 2019, 2021, 2020 becomes 2021,
        // 2020, 2019. Genres and countries go through CoroutineUtils.sortList.
        switch (filter.ordinal()) {
            case 0:
                CoroutineUtils.sortList(uniqueValues);
                break;
            case 1:
                Collections.sort(uniqueValues, Collections.reverseOrder());
                break;
            case 2:
                CoroutineUtils.sortList(uniqueValues);
                break;
            case 3:
                Collections.sort(uniqueValues, Collections.reverseOrder());
                break;
        }
        SeriesActivity activity = this.activity;
        // Views may only be changed on the UI thread, so the buttons are built there from the
        // finished list.
        activity.runOnUiThread(new FilterButtonsUpdater(uniqueValues, activity, filter));
    }

    public FilteredItemsLoader(SeriesActivity activity, FilterType filter) {
        this.activity = activity;
        this.filter = filter;
    }
}
