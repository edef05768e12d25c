/*
 * Declares the single call that the dependency component uses to assign the injectable fields of a
 * LockCategoriesActivity.
 */
package com.velvenor.app.ui.lockCategories;

/**
 * The component's injector for LockCategoriesActivity (Hilt's LockCategoriesActivity_GeneratedInjector): the object returned by
 * generatedComponent() is cast to this type to fill the activity's fields.
 */
public interface LockCategoriesActivityInjector {
    void injectLockCategories(LockCategoriesActivity lockCategoriesActivity);
}
