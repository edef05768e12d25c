/*
 * Loads one of four value lists for the activity's selected category on a worker thread. It splits
 * each value on commas, trims and de-duplicates the pieces, sorts them, and posts the result to
 * the UI thread. The filter's ordinal picks both the store query and the sort. Ordinals 0 and 2 go
 * through CoroutineUtils.sortList, and 1 and 3 are sorted in reverse natural order. This thread
 * touches no views; CategoryUpdateRunnable receives the list through runOnUiThread.
 */
package app.movies.ui;

import app.common.FilterType;
import app.data.local.base.util.CoroutineUtils;
import com.velvenor.app.ui.movies.MoviesActivity;
import com.velvenor.app.ui.movies.MoviesViewModel;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class CategoryLoaderThread extends Thread {
    public final MoviesActivity activity;
    public final FilterType filter;

    @Override
    public void run() {
        List<String> values;
        MoviesViewModel moviesViewModel = this.activity.getMoviesViewModel();
        // The selected category id is read once at the start, and the whole load uses that id.
        String categoryId = this.activity.selectedCategory.getCategoryId();
        switch (filter.ordinal()) {
            case 0:
                values = moviesViewModel.store.getValuesAscending(categoryId, moviesViewModel.source.id);
                break;
            case 1:
                values = moviesViewModel.store.getValuesDescending(categoryId, moviesViewModel.source.id);
                break;
            case 2:
                values = moviesViewModel.store.getOtherValuesAscending(categoryId, moviesViewModel.source.id);
                break;
            case 3:
                values = moviesViewModel.store.getOtherValuesDescending(categoryId, moviesViewModel.source.id);
                break;
            default:
                // Any ordinal outside 0 to 3 ends the thread with this exception, and nothing is
                // posted.
                throw new NoWhenBranchMatchedException();

        }
        // collects the distinct, trimmed, comma-separated entries
        Ref.ObjectRef<ArrayList<String>> distinctValues=new Ref.ObjectRef<>();
        distinctValues.element = new ArrayList<>();
        Iterator<String> iterator = values.iterator();
        while(iterator.hasNext()) {
            String value = iterator.next();
            // Null entries are skipped. An empty string still yields one empty part, which the
            // empty check below drops.
            if (value != null) {
                List<String> parts = StringsKt.split(value, new String[]{","}, false, 0);

                for (String part : parts) {
                    // This loop trims the part by hand. start moves right past characters at or
                    // below a space, then end moves left the same way. For " Drama " start stops
                    // at 1 and end at 5, giving "Drama". For an all-blank part, start passes end
                    // and the result is empty.
                    int end = part.length() - 1;
                    int start = 0;
                    boolean startFound = false;

                    while (start <= end) {
                        int isBlank;
                        if (part.charAt(startFound ? end : start) <= ' ') {
                            isBlank = 1;
                        } else {
                            isBlank = 0;
                        }

                        if (startFound) {
                            if (isBlank == 0) {
                                break;
                            }

                            --end;
                        } else if (isBlank == 0) {
                            startFound = true;
                        } else {
                            ++start;
                        }
                    }

                    String trimmed = part.subSequence(start, end + 1).toString();
                    // The first occurrence is kept. Comparison is exact, so "Drama" and "drama"
                    // both stay.
                    if (!"".equals(trimmed) && !distinctValues.element.contains(trimmed)) {
                        distinctValues.element.add(trimmed);
                    }
                }
            }
        }

        // No default is needed here, because other ordinals already threw in the first switch.
        switch (this.filter.ordinal()) {
            case 0:
                CoroutineUtils.sortList(distinctValues.element);
                break;
            case 1:
                Collections.sort(distinctValues.element, Collections.reverseOrder());
                break;
            case 2:
                CoroutineUtils.sortList(distinctValues.element);
                break;
            case 3:
                Collections.sort(distinctValues.element, Collections.reverseOrder());
        }


        // The runnable runs later on the UI thread, with the same activity and filter this load
        // used.
        this.activity.runOnUiThread(new CategoryUpdateRunnable(distinctValues, this.activity, this.filter));
    }

    public CategoryLoaderThread( MoviesActivity activity, FilterType filter) {
        super();
        this.activity = activity;
        this.filter = filter;
    }
}
