package com.velvenor.app.ui.liveExo.dialog;

import androidx.fragment.app.DialogFragment;

/**
 * Favourites dialog of LiveExoPlayer, named by the component only.
 */
public class FavoritesDialog extends DialogFragment {
}
