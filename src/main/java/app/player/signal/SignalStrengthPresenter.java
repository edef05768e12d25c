/*
 * Reflects connection-quality updates in the signal chip and ignores all keys. On event type 17
 * the label is shown and logged, and the quality's enum ordinal picks the icon and text colour,
 * from poor through excellent, after which the chip is shown and auto-hides. Any other ordinal
 * shows a loading state and hides the chip instead.
 */
package app.player.signal;

import android.util.Log;
import android.view.KeyEvent;

import androidx.core.content.ContextCompat;

import com.facebook.network.connectionclass.ConnectionQuality;
import com.mytvnew.app.R;

import app.player.EventAwareComponent;
import app.events.PlaybackEvent;

public class SignalStrengthPresenter extends EventAwareComponent<SignalStrengthComponent> {
    @Override
    public void onStop() {

    }

    @Override
    public boolean onKey(int keyCode, KeyEvent event,String tag) {
        // Never consumes keys, so they always pass on to other components.
        return false;
    }

    @Override
    public void onPlayerEvent(PlaybackEvent e) {
        switch (e.type) {
            // connection quality updated
            case 17:
                SignalStrengthComponent c = component;
            ConnectionQuality quality = e.quality;
            String label=e.label;
                // The label is applied before the switch; the default branch overwrites it.
                c.connectionChip.setText(label);
                Log.i("ConnectionI",label);
                // Mapping depends on enum declaration order: ordinals 0 to 3 are treated as poor,
                // moderate, good and excellent, so reordering the enum would change the icons.
                switch (quality.ordinal()) {
                    case 0:
                        c.connectionChip.setChipIconResource(R.drawable.ic_signal_poor);
                        c.connectionChip.setTextColor(ContextCompat.getColor(c.connectionChip.getContext(), R.color.network_poor_color));
                        break;
                    case 1:
                        c.connectionChip.setChipIconResource(R.drawable.ic_signal_moderate);
                        c.connectionChip.setTextColor(ContextCompat.getColor(c.connectionChip.getContext(), R.color.network_moderate_color));
                        break;
                    case 2:
                        c.connectionChip.setChipIconResource(R.drawable.ic_signal_good);
                        c.connectionChip.setTextColor(ContextCompat.getColor(c.connectionChip.getContext(), R.color.network_good_color));
                        break;
                    case 3:
                        c.connectionChip.setChipIconResource(R.drawable.ic_signal_excellent);
                        c.connectionChip.setTextColor(ContextCompat.getColor(c.connectionChip.getContext(), R.color.network_excellent_color));
                        break;
                    default:
                        c.connectionChip.setChipIconResource(R.drawable.ic_signal_defalt);
                        c.connectionChip.setText("loading ...");
                        c.connectionChip.setTextColor(ContextCompat.getColor(c.connectionChip.getContext(), R.color.network_unknown_color));
                        // Returning skips the onShow below, so an unrecognised quality leaves the
                        // chip hidden.
                        c.onHide();
                        return;
                }
                c.onShow();
                break;

        }
    }
}
