package com.velvenor.app.ui.series;

/**
 * The activity component is cast to this type to inject SeriesActivity.
 */
public interface SeriesListener {
    void injectSeries(SeriesActivity seriesActivity);
}
