/*
 * Click handler that opens a ZXing scan through an IntentIntegrator built on the activity. Because
 * the integrator is built on the activity, the scan result returns to that activity rather than to
 * a fragment.
 */
package app.auth.active.listeners;

import android.view.View;

import com.google.zxing.integration.android.IntentIntegrator;
import com.velvenor.app.ui.auth.active.AuthActiveActivity;

/**
 * Starts a QR scan; the scanned code comes back in AuthActiveActivity.onActivityResult.
 */
public final class ScanClickListener implements View.OnClickListener {
    public final AuthActiveActivity activity;

    public ScanClickListener(AuthActiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        new IntentIntegrator(activity).initiateScan();
    }
}
