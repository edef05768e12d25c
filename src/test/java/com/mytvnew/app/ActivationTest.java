/*
 * Drives the activation screen through Robolectric against the local server. A code that is typed,
 * stored, scanned or entered on the TV keyboards is sent as one request. Success stores the
 * account and leads to Home, while refusals only show a toast. The helpers build the expected
 * request line and fill, then click, the code field.
 */
package com.mytvnew.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import app.utils.AppUtils;
import com.velvenor.app.data.source.local.PreferencesHelper;
import com.velvenor.app.ui.auth.active.AuthActiveActivity;
import com.velvenor.app.ui.keyboard.KeyboardDF;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class ActivationTest extends AppTest {
  /**
   * Expected request path: the code, then the device MAC form-encoded as UTF-8, then a fixed code
   * parameter; it is compared with the first request the server recorded.
   */
  private static String request(String code) {
    return "/player_api.php?&active_code=" + code + "&mac="
        + URLEncoder.encode(AppUtils.getMacAddress(), StandardCharsets.UTF_8) + "&code=tvPlayer";
  }

  /**
   * Opens a fresh activity on each call, types the code and clicks login, returning at once
   * without waiting for the network.
   */
  private AuthActiveActivity submit(String code) {
    AuthActiveActivity a = open(AuthActiveActivity.class);
    ((TextView) a.findViewById(R.id.activeEt)).setText(code);
    a.findViewById(R.id.loginTV).performClick();
    return a;
  }

  /**
   * A typed code goes out with the device id; the intro plays with the field locked; the account,
   * code, server time and time zone are stored and Home opens once the intro has ended.
   */
  @Test public void typedCodeSignsInAndOpensHome() throws Exception {
    // Seconds since the epoch, taken to bound the stored timestamp from below.
    long before = System.currentTimeMillis() / 1000;
    AuthActiveActivity a = submit("24681357");
    assertEquals(View.VISIBLE, a.findViewById(R.id.playerView).getVisibility());
    assertTrue(SignInTest.untilStill(10000, () -> a.homeReady));
    // Waits up to half a second for the field to stop taking focus.
    assertTrue(until(500, () -> !a.findViewById(R.id.activeEt).isFocusable()));
    // Nothing has been started before the intro ends.
    assertNull(started(a));
    SignInTest.home(a);
    assertEquals(request("24681357"), server.requests().get(0));
    PreferencesHelper p = prefs();
    assertEquals("24681357", p.getActiveCode());
    assertEquals("demo", p.getUserName());
    assertEquals("demo123", p.getPassword());
    assertEquals(server.base(), p.getServerUrl());
    assertEquals("1924992000", p.getExpireDate());
    // The timestamp must fall between the moments before submit and after Home, both in whole
    // seconds, so a millisecond value would fail.
    assertTrue(p.getTimestamp() >= before && p.getTimestamp() <= System.currentTimeMillis() / 1000);
    assertEquals("Europe/London", p.getTimeZone());
  }

  /** A stored code is submitted as the screen opens; left for a moment during the intro, the screen still opens Home. */
  @Test public void storedCodeIsSubmittedAtStart() {
    // Written before the activity is built so that its first start already finds the code; apply()
    // updates the in-memory preferences at once, so the read sees the value.
    app().getSharedPreferences(PreferencesHelper.PREFS_NAME, 0).edit().putString("activeCode", "24681357").apply();
    ActivityController<AuthActiveActivity> c = Robolectric.buildActivity(AuthActiveActivity.class).setup();
    AuthActiveActivity a = c.get();
    assertEquals("24681357", ((TextView) a.findViewById(R.id.activeEt)).getText().toString());
    // Pausing and stopping, idling half a second, then restarting and resuming mimics leaving the
    // screen during the intro.
    c.pause().stop();
    idle(500);
    c.restart().resume();
    SignInTest.home(a);
    assertEquals(request("24681357"), server.requests().get(0));
  }

  /**
   * An empty code shows invalid_active_code and sends nothing; an account whose status is not
   * "Active" gives invalid_auth and an unknown code the server's message; nothing is stored.
   */
  @Test public void emptyOrRefusedCodesShowTheirMessage() {
    // Empty input is rejected before any request is made, so the server log stays empty.
    AuthActiveActivity a = submit("");
    assertEquals(a.getString(R.string.invalid_active_code), ShadowToast.getTextOfLatestToast());
    assertEquals(View.GONE, a.findViewById(R.id.playerView).getVisibility());
    assertTrue(server.requests().isEmpty());
    ((TextView) a.findViewById(R.id.activeEt)).setText("13572468");
    a.findViewById(R.id.loginTV).performClick();
    // Each wait polls for up to ten seconds for the toast, since the answer comes from the server.
    assertTrue(until(10000, () -> a.getString(R.string.invalid_auth).equals(ShadowToast.getTextOfLatestToast())));
    assertEquals(View.GONE, a.findViewById(R.id.playerView).getVisibility());
    ((TextView) a.findViewById(R.id.activeEt)).setText("99999999");
    a.findViewById(R.id.loginTV).performClick();
    assertTrue(until(10000, () -> "Unknown activation code".equals(ShadowToast.getTextOfLatestToast())));
    // Two more seconds let any delayed navigation run before the check that none happened.
    idle(2000);
    assertNull(started(a));
    // None of the three refusals saved a code or a user name.
    assertNull(prefs().getActiveCode());
    assertNull(prefs().getUserName());
  }

  /** On a phone, scanTV starts the zxing scan, and the scanned code is submitted. */
  @Test public void phoneScanSubmitsTheScannedCode() {
    AuthActiveActivity a = open(AuthActiveActivity.class);
    a.findViewById(R.id.scanTV).performClick();
    Intent scan = started(a);
    assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
    // Delivers the scanner's reply for the started intent, with the code in the SCAN_RESULT extra.
    shadowOf(a).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "24681357"));
    assertEquals("24681357", ((TextView) a.findViewById(R.id.activeEt)).getText().toString());
    assertTrue(until(10000, () -> a.homeReady));
    assertEquals(request("24681357"), server.requests().get(0));
  }

  /**
   * On a TV a click on the code opens the on-screen keyboard, whose text comes back into the field;
   * the keyboard toggle swaps it for the typing field, whose code is then submitted.
   */
  @Test public void tvKeyboardsEnterTheCode() {
    // Declaring the leanback feature makes the package manager report a TV device before the
    // activity is opened.
    shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_LEANBACK, true);
    AuthActiveActivity a = open(AuthActiveActivity.class);
    TextView code = a.findViewById(R.id.activeEt), code2 = a.findViewById(R.id.activeEt2);
    code.performClick();
    idle(100);
    // The keyboard is taken to be the only fragment, so any other fragment added first would break
    // the cast.
    KeyboardDF keyboard = (KeyboardDF) a.getSupportFragmentManager().getFragments().get(0);
    ViewGroup keys = keyboard.getView().findViewById(R.id.keysGrid);
    // For each wanted character, every key whose label begins with it is clicked, so "135" presses
    // the 1, 3 and 5 keys.
    for (char c : "135".toCharArray()) {
      for (int i = 0; i < keys.getChildCount(); i++) {
        Button key = (Button) keys.getChildAt(i);
        if (key.getText().charAt(0) == c) key.performClick();
      }
    }
    keyboard.getView().findViewById(R.id.keyOk).performClick();
    assertEquals("135", code.getText().toString());
    // The toggle hides activeEt and shows activeEt2, and the later submit reads from activeEt2.
    a.findViewById(R.id.showKeyboardTV).performClick();
    assertEquals(View.GONE, code.getVisibility());
    assertEquals(View.VISIBLE, code2.getVisibility());
    code2.setText("24681357");
    a.findViewById(R.id.loginTV).performClick();
    assertTrue(until(10000, () -> a.homeReady));
    assertEquals(request("24681357"), server.requests().get(0));
  }
}
