/*
 * Declares the one call that fills a SearchActivity's injected fields from its component.
 */
package com.velvenor.app.ui.search;

/**
 * The component's injector for SearchActivity (Hilt's SearchActivity_GeneratedInjector): the object returned by
 * generatedComponent() is cast to this type to fill the activity's fields.
 */
public interface SearchActivityInjector {
    void injectSearch(SearchActivity searchActivity);
}
