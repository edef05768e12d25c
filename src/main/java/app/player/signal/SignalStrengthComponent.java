/*
 * Connection-quality chip that hides itself five seconds after each show; the presenter sets its
 * text, icon and colour before showing it.
 */
package app.player.signal;

import android.os.Handler;

import com.google.android.material.chip.Chip;
import com.mytvnew.app.R;

import app.player.UiComponent;

public class SignalStrengthComponent extends UiComponent {
    public final Handler handler = new Handler();
    public final Runnable hideRunnable = this::onHide;
    public Chip connectionChip;

    @Override
    public void bindViews() {
        connectionChip = findView(R.id.connection_chip);
    }

    public SignalStrengthComponent() {
        layoutId = R.layout.component_signal_strength;
    }

    @Override
    public void onShow() {
        super.onShow();
        // Restarting the timer means repeated shows extend the display rather than stacking hides.
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, 5000);
    }

}
