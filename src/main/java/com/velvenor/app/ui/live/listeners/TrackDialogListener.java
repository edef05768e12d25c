/*
 * Supplies a no-op dismiss listener.
 */
package com.velvenor.app.ui.live.listeners;

import android.content.DialogInterface;

/**
 * Dismiss callback of the subtitle dialog; the player has nothing to do when it closes.
 */
public final class TrackDialogListener implements DialogInterface.OnDismissListener {
    /**
     * One shared instance serves every dialog, since onDismiss keeps nothing per dialog.
     */
    public static final TrackDialogListener INSTANCE = new TrackDialogListener();

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
