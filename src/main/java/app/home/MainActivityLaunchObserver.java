/*
 * Observer that, on any emitted value, starts MainActivity and finishes the home activity. The
 * value itself is ignored, so every emission triggers the launch again.
 */
package app.home;

import android.content.Intent;

import com.velvenor.app.ui.MainActivity;
import com.velvenor.app.ui.home.HomeActivity;

import androidx.lifecycle.Observer;

public final class MainActivityLaunchObserver implements Observer {
    public final HomeActivity activity;

    public MainActivityLaunchObserver(HomeActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
