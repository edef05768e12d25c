package com.velvenor.app.ui.lockCategories;

/**
 * Supplied by the Hilt activity component; it injects a LockCategoriesActivity.
 */
public interface OnDialogShowListener {
    void injectLockCategories(LockCategoriesActivity lockCategoriesActivity);
}
