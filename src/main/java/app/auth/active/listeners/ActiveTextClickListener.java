/*
 * Opens the on-screen keyboard dialog seeded with the current activeEt text, and wires
 * ActiveKeyboardCallback so the entered text is written back to that same field.
 */
package app.auth.active.listeners;

import android.view.View;
import android.widget.TextView;

import com.mytvnew.app.R;
import com.velvenor.app.ui.auth.active.AuthActiveActivity;
import com.velvenor.app.ui.keyboard.KeyboardDF;

public final class ActiveTextClickListener implements View.OnClickListener {
    public final AuthActiveActivity activity;

    public ActiveTextClickListener(AuthActiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        // The text is read on every click, so the dialog starts from what the field shows now.
        String currentText = ((TextView) activity.findViewById(R.id.activeEt)).getText().toString();
        ActiveKeyboardCallback callback = new ActiveKeyboardCallback(activity);
        KeyboardDF keyboard = new KeyboardDF();
        keyboard.initialText = currentText;
        keyboard.callback = callback;
        // With a null tag the dialog is shown without a name to find it by later.
        keyboard.show(activity.getSupportFragmentManager(), null);
    }
}
