package com.velvenor.app.ui.search;

/**
 * The activity component is cast to this type to inject SearchActivity.
 */
public interface FilterObserver {
    void injectSearch(SearchActivity searchActivity);
}
