/*
 * Drives AuthActivity's sign-in: the typed credentials, the loginTV tap, the intro in playerView,
 * the player_api.php request, the stored account and the move to HomeActivity. The tests control
 * the looper and clock to see the states in between. untilStill() runs queued work without moving
 * the clock, so the intro cannot end, while until() and idle() let time pass. home() waits up to
 * 20 s for the started intent and checks that it names HomeActivity. The failure cases check that
 * the fields are given back, nothing is stored and nothing starts.
 */
package com.mytvnew.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.velvenor.app.data.source.local.PreferencesHelper;
import com.velvenor.app.ui.auth.userPass.AuthActivity;
import com.velvenor.app.ui.home.HomeActivity;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends AppTest {
  /**
   * Opens a new AuthActivity, fills both fields and taps loginTV. The sign-in then goes on
   * asynchronously, so callers wait for its effects.
   */
  private AuthActivity type(String user, String password) {
    AuthActivity a = open(AuthActivity.class);
    ((EditText) a.findViewById(R.id.userNameEt)).setText(user);
    ((EditText) a.findViewById(R.id.passwordEt)).setText(password);
    a.findViewById(R.id.loginTV).performClick();
    return a;
  }

  /** Runs the main looper without moving the clock, so the intro stands still, until done holds. */
  static boolean untilStill(long ms, BooleanSupplier done) throws InterruptedException {
    // Polls every 20 ms of real time up to ms. Thread.sleep lets background network threads finish
    // and post their results, and the next idle() delivers them, while delayed tasks never fall
    // due because the clock stays put.
    for (long t = 0; t < ms; t += 20) {
      shadowOf(Looper.getMainLooper()).idle();
      if (done.getAsBoolean()) return true;
      Thread.sleep(20);
    }
    return false;
  }

  static Intent home(android.app.Activity a) {
    // The one-element array lets the lambda keep the intent it found, since a lambda cannot assign
    // a local variable.
    Intent[] next = {null};
    assertTrue(until(20000, () -> (next[0] = started(a)) != null));
    assertEquals(HomeActivity.class.getName(), next[0].getComponent().getClassName());
    return next[0];
  }

  /**
   * A sign-in plays the intro with the fields locked, stores the account and opens Home once both
   * the sign-in and the intro have ended.
   */
  @Test public void signsInAndOpensHomeAfterTheIntro() throws Exception {
    AuthActivity a = type("demo", "demo123");
    assertEquals(View.VISIBLE, a.findViewById(R.id.playerView).getVisibility());
    // The clock stays still until isLoggedIn is set, so the checks below see the form locked and
    // no intent started while the intro has not ended.
    assertTrue(untilStill(10000, () -> a.isLoggedIn));
    assertTrue(until(500, () -> !a.findViewById(R.id.userNameEt).isFocusable()));
    assertFalse(a.findViewById(R.id.passwordEt).isFocusable());
    assertNull(started(a));
    home(a);
    assertTrue(a.isFinishing());
    // The first request must match exactly, including the "&" right after "?" and code=tvPlayer.
    assertEquals("/player_api.php?&username=demo&password=demo123&code=tvPlayer", server.requests().get(0));
    PreferencesHelper p = prefs();
    assertEquals("demo", p.getUserName());
    assertEquals("demo123", p.getPassword());
    assertEquals(server.base(), p.getServerUrl());
    // The expiry is stored as the answer's raw epoch-seconds string; 1924992000 is 2031-01-01
    // 00:00 UTC. The time zone comes from the answer's server_info.
    assertEquals("1924992000", p.getExpireDate());
    assertEquals("Europe/London", p.getTimeZone());
  }

  /** Opened with stored credentials, the screen fills them in and signs in by itself; left for a moment during the intro, it still opens Home. */
  @Test public void signsInByItselfWithStoredCredentials() {
    signedIn();
    // Built directly instead of through type(), so no button is tapped: the stored account fills
    // the fields and the sign-in starts during setup.
    ActivityController<AuthActivity> c = Robolectric.buildActivity(AuthActivity.class).setup();
    AuthActivity a = c.get();
    assertEquals("demo", ((EditText) a.findViewById(R.id.userNameEt)).getText().toString());
    // Pause and stop, 500 ms away, then restart and resume interrupt the intro part-way, and Home
    // must still be started afterwards.
    c.pause().stop();
    idle(500);
    c.restart().resume();
    home(a);
    assertEquals("/player_api.php?&username=demo&password=demo123&code=tvPlayer", server.requests().get(0));
  }

  /** An empty user name or password shows its message; no intro plays and nothing is sent. */
  @Test public void emptyFieldsShowTheirMessageAndSendNothing() {
    AuthActivity a = type("", "demo123");
    assertEquals(a.getString(R.string.invalid_username), ShadowToast.getTextOfLatestToast());
    ((EditText) a.findViewById(R.id.userNameEt)).setText("demo");
    ((EditText) a.findViewById(R.id.passwordEt)).setText("");
    a.findViewById(R.id.loginTV).performClick();
    assertEquals(a.getString(R.string.invalid_password), ShadowToast.getTextOfLatestToast());
    // A second of looper time shows that no intro started late and no request went out.
    idle(1000);
    assertEquals(View.GONE, a.findViewById(R.id.playerView).getVisibility());
    assertTrue(server.requests().isEmpty());
  }

  /**
   * A refused sign-in shows the server's message, stops the intro and gives the form back; an
   * unreachable server gives general_error. Nothing is stored and Home does not open.
   */
  @Test public void refusedSignInShowsTheMessageAndStays() {
    AuthActivity a = type("demo", "wrong");
    assertTrue(until(10000, () -> "Invalid username or password".equals(ShadowToast.getTextOfLatestToast())));
    assertEquals(View.GONE, a.findViewById(R.id.playerView).getVisibility());
    assertEquals(View.VISIBLE, a.findViewById(R.id.loginEtLayout).getVisibility());
    assertTrue(a.findViewById(R.id.userNameEt).isFocusable());
    // With the server stopped, the next attempt fails to connect and shows general_error instead
    // of a server message.
    server.stop();
    ((EditText) a.findViewById(R.id.passwordEt)).setText("demo123");
    a.findViewById(R.id.loginTV).performClick();
    assertTrue(until(10000, () -> a.getString(R.string.general_error).equals(ShadowToast.getTextOfLatestToast())));
    // Two more seconds let any delayed step run before checking that nothing started and no user
    // name was stored.
    idle(2000);
    assertNull(started(a));
    assertNull(prefs().getUserName());
  }

  /** Without a network the intro plays to its end but nothing is sent and Home does not open; a second tap releases the first intro's player. */
  @Test public void offlineTheIntroAloneDoesNotOpenHome() {
    // A null active network makes the app see no connection.
    shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    AuthActivity a = type("demo", "demo123");
    SimpleExoPlayer first = a.getPlayer();
    // A second tap while the first intro plays must release that player, which leaves it in
    // STATE_IDLE.
    a.findViewById(R.id.loginTV).performClick();
    assertEquals(Player.STATE_IDLE, first.getPlaybackState());
    // The intro still reaches readiness and the form becomes usable again, yet no request is sent.
    assertTrue(until(10000, () -> a.isPlaybackReady));
    assertTrue(a.findViewById(R.id.userNameEt).isFocusable());
    idle(1000);
    assertNull(started(a));
    assertTrue(server.requests().isEmpty());
  }

  /** On a TV the screen takes the TV layout and signs in from it. */
  @Test public void tvLayoutSignsIn() {
    // FEATURE_LEANBACK marks the device as a TV. The TV layout is recognised by loginEtLayout not
    // being MATCH_PARENT wide.
    shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_LEANBACK, true);
    AuthActivity a = type("demo", "demo123");
    assertNotEquals(ViewGroup.LayoutParams.MATCH_PARENT, a.findViewById(R.id.loginEtLayout).getLayoutParams().width);
    home(a);
  }
}
