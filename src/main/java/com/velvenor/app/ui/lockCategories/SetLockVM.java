/*
 * A view model with no logic of its own; it only keeps the injected SetLockRepo for the screen
 * that obtains it.
 */
package com.velvenor.app.ui.lockCategories;

import androidx.lifecycle.ViewModel;

import com.velvenor.app.repository.SetLockRepo;

/**
 * View model over the lock-setting repository.
 */
public class SetLockVM extends ViewModel {
    public final SetLockRepo repository;

    public SetLockVM(SetLockRepo repository) {
        this.repository = repository;
    }
}
