/*
 * Declares the one call that fills a SeriesActivity's injected fields from its component.
 */
package com.velvenor.app.ui.series;

/**
 * The component's injector for SeriesActivity (Hilt's SeriesActivity_GeneratedInjector): the object returned by
 * generatedComponent() is cast to this type to fill the activity's fields.
 */
public interface SeriesActivityInjector {
    void injectSeries(SeriesActivity seriesActivity);
}
