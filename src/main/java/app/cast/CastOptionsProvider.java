/*
 * Tells the Cast framework which receiver app to launch on the device. It also names the activity
 * that opens when the user expands the mini controller. Only media options and the receiver ID are
 * set; everything else keeps the builder's defaults.
 */
package app.cast;

import android.content.Context;

import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;

import java.util.List;

/**
 * Cast settings read by the framework (manifest meta-data OPTIONS_PROVIDER_CLASS_NAME): the default
 * media receiver, with CastExpandedActivity as the expanded controller.
 */
public class CastOptionsProvider implements OptionsProvider {
    @Override
    public CastOptions getCastOptions(Context context) {
        // The controller activity is given as a name string taken from the class itself, so
        // renaming or moving CastExpandedActivity carries through here.
        CastMediaOptions mediaOptions = new CastMediaOptions.Builder()
                .setExpandedControllerActivityClassName(CastExpandedActivity.class.getName())
                .build();
        return new CastOptions.Builder()
                .setReceiverApplicationId(CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID)
                .setCastMediaOptions(mediaOptions)
                .build();
    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        // No session providers are added beyond the Cast one.
        return null;
    }
}
