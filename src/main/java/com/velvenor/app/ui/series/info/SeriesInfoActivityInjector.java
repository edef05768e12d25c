/*
 * Declares the one call that fills a SeriesInfoActivity's injected fields from its component.
 */
package com.velvenor.app.ui.series.info;

/**
 * The component's injector for SeriesInfoActivity (Hilt's SeriesInfoActivity_GeneratedInjector): the object returned by
 * generatedComponent() is cast to this type to fill the activity's fields.
 */
public interface SeriesInfoActivityInjector {
    void injectSeriesInfo(SeriesInfoActivity seriesInfoActivity);
}
