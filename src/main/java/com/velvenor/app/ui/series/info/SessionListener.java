package com.velvenor.app.ui.series.info;

/**
 * The activity component is cast to this type to inject SeriesInfoActivity.
 */
public interface SessionListener {
    void injectSeriesInfo(SeriesInfoActivity seriesInfoActivity);
}
