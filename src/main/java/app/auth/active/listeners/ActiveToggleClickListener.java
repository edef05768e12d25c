package app.auth.active.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mytvnew.app.R;
import com.velvenor.app.ui.auth.active.AuthActiveActivity;

/**
 * Swaps activeEt and activeEt2 so that after each click exactly one of the two is shown.
 */
public final class ActiveToggleClickListener implements View.OnClickListener {
    public final AuthActiveActivity activity;

    public ActiveToggleClickListener(AuthActiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        AuthActiveActivity activity = this.activity;
        int i = AuthActiveActivity.DEFAULT_STATE;
        TextView textView = (TextView) activity.findViewById(R.id.activeEt);
        // 0 is View.VISIBLE. INVISIBLE or GONE both count as hidden, so the text view is shown and
        // the edit field hidden.
        boolean visible = textView.getVisibility() == 0;
        TextView textView2 = (TextView) activity.findViewById(R.id.activeEt);
        if (visible) {
            textView2.setVisibility(8);
            EditText editText = (EditText) activity.findViewById(R.id.activeEt2);
            editText.setVisibility(0);
            return;
        }
        textView2.setVisibility(0);
        EditText editText2 = (EditText) activity.findViewById(R.id.activeEt2);
        editText2.setVisibility(8);
    }
}
