/*
 * Switches the activation input between two widgets: activeEt, a TextView, and activeEt2, an
 * EditText. After each click exactly one of them is VISIBLE and the other GONE, decided by the
 * text view's current visibility.
 */
package app.auth.active.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mytvnew.app.R;
import com.velvenor.app.ui.auth.active.AuthActiveActivity;

public final class ActiveToggleClickListener implements View.OnClickListener {
    public final AuthActiveActivity activity;

    public ActiveToggleClickListener(AuthActiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        TextView textView = (TextView) activity.findViewById(R.id.activeEt);
        // INVISIBLE or GONE both count as hidden, so the text view is shown and the edit field
        // hidden.
        boolean visible = textView.getVisibility() == View.VISIBLE;
        EditText editText = (EditText) activity.findViewById(R.id.activeEt2);
        // The visible text view is swapped for the edit field. The early return keeps the lines
        // below from swapping them straight back.
        if (visible) {
            textView.setVisibility(View.GONE);
            editText.setVisibility(View.VISIBLE);
            return;
        }
        textView.setVisibility(View.VISIBLE);
        editText.setVisibility(View.GONE);
    }
}
