/*
 * Runs Hilt field injection for the home activity the first time a context becomes available. The
 * activity's injected flag makes later callbacks return early. The generated component is cast to
 * HomeActivityInjector and the activity to HomeActivity to make the inject call.
 */
package app.home;

import android.content.Context;

import com.velvenor.app.ui.home.HomeActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public class HomeActivityInjectListener implements OnContextAvailableListener {

    public final HomeBaseActivity activity;

    public HomeActivityInjectListener(HomeBaseActivity activity){
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {

        if(activity.injected){
            return;
        }

        // The flag is set before injecting, so a repeated callback cannot inject a second time.
        activity.injected = true;
        ((HomeActivityInjector) activity.generatedComponent()).injectHomeActivity((HomeActivity) activity);


    }




}
