/*
 * Keyboard dialog callback that writes the text the user entered into the activity's activeEt
 * field, replacing what it held; ActiveTextClickListener builds a new one each time it opens the
 * keyboard.
 */
package app.auth.active.listeners;

import android.widget.TextView;

import com.mytvnew.app.R;
import com.velvenor.app.ui.auth.active.AuthActiveActivity;
import com.velvenor.app.ui.keyboard.KeyboardDF;

public final class ActiveKeyboardCallback implements KeyboardDF.KeyboardCallback {
    public final AuthActiveActivity activity;

    public ActiveKeyboardCallback(AuthActiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextEntered(String text) {
        ((TextView) activity.findViewById(R.id.activeEt)).setText(text);
    }
}
