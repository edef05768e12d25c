/*
 * On each focus change of the view it is attached to, looks up ic_settings in the settings
 * activity and passes it with the new focus state to setIconTint.
 */
package app.settings.dialog;

import android.view.View;
import android.widget.ImageView;

import com.mytvnew.app.R;
import com.velvenor.app.ui.settings.NewSettingsActivity;


public final class SettingsIconFocusListener implements View.OnFocusChangeListener {

    public final NewSettingsActivity settingsActivity;

    public SettingsIconFocusListener(NewSettingsActivity activity) {
        this.settingsActivity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        NewSettingsActivity activity = this.settingsActivity;
        // The icon is found by id in the activity, not taken from the view argument, so it can
        // differ from the view gaining or losing focus.
        ImageView imageView = activity.findViewById(R.id.ic_settings);
        activity.setIconTint(imageView, hasFocus);
    }




}
