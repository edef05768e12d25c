/*
 * Tests the settings dialog that Home shows on the second click of its settings icon. settings()
 * builds Home through a Robolectric controller kept in a field, so a test can read the activity
 * the controller holds after Home is recreated. shown() finds the dialog fragment among that
 * activity's fragments. Sub-dialogs are handled with helpers shared with SettingsTest, and the
 * result of their click() is compared with the expected message strings.
 */
package com.mytvnew.app;

import static com.mytvnew.app.SettingsTest.click;
import static com.mytvnew.app.SettingsTest.dialog;
import static com.mytvnew.app.SettingsTest.playFirst;
import static com.mytvnew.app.SettingsTest.recording;
import static com.mytvnew.app.SettingsTest.store;
import static com.mytvnew.app.SettingsTest.text;
import static com.mytvnew.app.SettingsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.karumi.dexter.DexterActivity;
import com.velvenor.app.ui.auth.active.AuthActiveActivity;
import com.velvenor.app.ui.home.HomeActivity;
import com.velvenor.app.ui.lockCategories.LockCategoriesActivity;
import com.velvenor.app.ui.newSettings.SettingsDialog;
import java.io.File;
import java.util.Locale;
import java.util.TimeZone;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Settings B: the settings dialog, opened by a second click on Home's settings icon. */
public class SettingsDialogTest extends AppTest {
  /**
   * controller.get() follows Home after a recreation, while home stays the first instance, which
   * lets the language test tell the two apart.
   */
  ActivityController<HomeActivity> controller;
  HomeActivity home;

  /** Home opened signed in; the first click on the settings icon shows page 4, the second the dialog. */
  View settings() {
    signedIn();
    // setup() takes Home through create, start and resume, so its views exist before the clicks.
    controller = Robolectric.buildActivity(HomeActivity.class).setup();
    home = controller.get();
    home.findViewById(R.id.imgSettings).performClick();
    // The pause lets the first click's page show before the second click opens the dialog.
    idle(300);
    home.findViewById(R.id.imgSettings).performClick();
    return shown().getView();
  }

  SettingsDialog shown() {
    idle(300);
    // The current activity's fragments are searched on each call, so after a recreation this finds
    // the dialog of the new Home.
    for (Fragment f : controller.get().getSupportFragmentManager().getFragments())
      if (f instanceof SettingsDialog) return (SettingsDialog) f;
    // Reaching here means no settings dialog was showing after the pause.
    throw new AssertionError("no settings dialog");
  }

  /** Help shows the account, the expiry date in the device's zone (14:00 there) and the device. */
  @Test public void opensFromHomeAndShowsHelp() {
    // The default zone is swapped for this test and restored in finally, so later tests keep the
    // original zone even when an assertion fails; the expected date depends on this zone.
    TimeZone zone = TimeZone.getDefault();
    TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Kiritimati"));
    try {
      settings().findViewById(R.id.tv_help).performClick();
      Dialog d = dialog();
      assertEquals("demo", text(d, R.id.tv_userName));
      assertEquals("demo123", text(d, R.id.tv_password));
      assertEquals("2031-01-01", text(d, R.id.tv_Date));
      assertEquals("1.1.0", text(d, R.id.tv_App_Version));
    } finally {
      TimeZone.setDefault(zone);
    }
  }

  /** On a TV box the password forms show their fields; they check the password setsetting.php answered and set the lock password. */
  @Test public void changePasswordAndLockPromptOnTv() {
    // Declaring the leanback feature makes the device count as a TV box, which is when the confirm
    // field is shown.
    shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_LEANBACK, true);
    View s = settings();
    // The lock password is set only after Home opens, so the test waits for 2468 before typing it.
    assertTrue(until(5000, () -> "2468".equals(prefs().getLockPassword())));
    s.findViewById(R.id.tv_change_pass).performClick();
    Dialog d = dialog();
    assertEquals(View.VISIBLE, d.findViewById(R.id.et_confirm_pass).getVisibility());
    // Each press checks one rule in turn: "0" gets the write-password message, 1111 is wrong, a
    // two-digit new password fails validation and a different confirmation mismatches; only when
    // all pass is 4321 stored.
    type(d, R.id.et_pass, "0");
    assertEquals(string(R.string.write_password), click(d, R.id.tv_ok));
    type(d, R.id.et_pass, "1111");
    assertEquals(string(R.string.wrong_password), click(d, R.id.tv_ok));
    type(d, R.id.et_pass, "2468");
    type(d, R.id.et_new_pass, "12");
    assertEquals(string(R.string.pass_validation), click(d, R.id.tv_ok));
    type(d, R.id.et_new_pass, "4321");
    type(d, R.id.et_confirm_pass, "4322");
    assertEquals(string(R.string.pass_mismatch), click(d, R.id.tv_ok));
    type(d, R.id.et_confirm_pass, "4321");
    assertEquals(string(R.string.pass_changed), click(d, R.id.tv_ok));
    assertEquals("4321", prefs().getLockPassword());

    // The lock-category prompt checks against the new password, 4321, and only then does Home
    // start LockCategoriesActivity.
    s.findViewById(R.id.tv_lock_category).performClick();
    d = dialog();
    assertEquals(View.VISIBLE, d.findViewById(R.id.et_pass).getVisibility());
    type(d, R.id.et_pass, "0000");
    assertEquals(string(R.string.wrong_password), click(d, R.id.tv_ok));
    type(d, R.id.et_pass, "4321");
    click(d, R.id.tv_ok);
    assertEquals(LockCategoriesActivity.class.getName(), started(home).getComponent().getClassName());
  }

  /** The second language is stored as "pt" and Home is built again in it; English is stored as "en". */
  @Test public void languageIsStoredAndApplied() {
    // The default locale is restored in finally because the language switch can leave it changed
    // for later tests.
    Locale before = Locale.getDefault();
    try {
      settings().findViewById(R.id.tv_language).performClick();
      Dialog d = dialog();
      assertEquals(View.VISIBLE, d.findViewById(R.id.img_english).getVisibility());
      // The tv_arabic row is the second language, stored as pt.
      click(d, R.id.tv_arabic);
      assertEquals("pt", prefs().getLanguage());
      // Applying the language recreates Home: the controller now holds a new activity whose
      // configuration uses pt.
      assertNotSame(home, controller.get());
      assertEquals("pt", controller.get().getResources().getConfiguration().getLocales().get(0).getLanguage());
      // The dialog is looked up again on the new Home, because the old dialog belonged to the
      // first activity.
      shown().getView().findViewById(R.id.tv_language).performClick();
      d = dialog();
      assertEquals(View.VISIBLE, d.findViewById(R.id.img_arabic).getVisibility());
      click(d, R.id.tv_english);
      assertEquals("en", prefs().getLanguage());
    } finally {
      Locale.setDefault(before);
    }
  }

  /**
   * Exo is ticked by default; choosing VLC stores 1 and closes the dialog, and choosing Exo
   * afterwards stores 0.
   */
  @Test public void playerChoiceIsTickedAndStored() {
    View s = settings();
    s.findViewById(R.id.tv_change_player).performClick();
    Dialog d = dialog();
    assertEquals(View.VISIBLE, d.findViewById(R.id.img_exo).getVisibility());
    assertEquals(View.GONE, d.findViewById(R.id.img_vlc).getVisibility());
    click(d, R.id.tv_vlc);
    assertEquals(1, prefs().getPlayerType());
    assertFalse(d.isShowing());
    s.findViewById(R.id.tv_change_player).performClick();
    d = dialog();
    assertEquals(View.VISIBLE, d.findViewById(R.id.img_vlc).getVisibility());
    click(d, R.id.tv_exo);
    assertEquals(0, prefs().getPlayerType());
  }

  /** Storage refused gives the permission message; granted, an empty folder its message, else the list. */
  @Test public void recordedVideosAskForStorage() throws Exception {
    View s = settings();
    s.findViewById(R.id.tv_recordedVideos).performClick();
    Intent ask = started(home);
    // Without storage permission, the first click starts Dexter's permission screen.
    assertEquals(DexterActivity.class.getName(), ask.getComponent().getClassName());
    DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, ask).setup().get();
    // The request is read from the shadow so the answer carries the same request code and
    // permissions; both are answered DENIED.
    org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(dexter).getLastRequestedPermission();
    dexter.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
    idle(200);
    assertEquals(string(R.string.permission), ShadowToast.getTextOfLatestToast());

    // With both storage permissions granted, the next click goes on to the folder, and an empty
    // folder gives the empty-records toast.
    shadowOf(home.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    s.findViewById(R.id.tv_recordedVideos).performClick();
    assertTrue(until(3000, () -> string(R.string.empty_records).equals(ShadowToast.getTextOfLatestToast())));
    // Once recording() has put a file in place, a third click shows the list, and playFirst checks
    // it against that file.
    File f = recording("Example Recorder", "film.mp4");
    s.findViewById(R.id.tv_recordedVideos).performClick();
    idle(500);
    playFirst(dialog(), f, home);
  }

  @Test public void updateOpensTheStore() {
    settings().findViewById(R.id.tv_update).performClick();
    idle(100);
    Intent store = started(home);
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    // The update row opens the store's details page for this package through a market: URI.
    assertEquals(Uri.parse("market://details?id=" + app().getPackageName()), store.getData());
  }

  /** Sign out clears the account and the copied catalogue and opens the activation-code sign-in in a new task. */
  @Test public void signOutOpensTheActivationSignIn() {
    View s = settings();
    // The catalogue must be stored before signing out; otherwise the empty tables checked at the
    // end would prove nothing.
    assertTrue(until(20000, () -> !store().getAllChannels().isEmpty() && !store().getAllMovieCategories().isEmpty()
        && !store().getSeriesCategories().isEmpty()));
    s.findViewById(R.id.tv_logOut).performClick();
    idle(100);
    // The user name is already cleared after the short pause that follows the click.
    assertNull(prefs().getUserName());
    Intent next = started(home);
    assertEquals(AuthActiveActivity.class.getName(), next.getComponent().getClassName());
    // FLAG_ACTIVITY_CLEAR_TASK makes the sign-in screen replace the task's existing activities.
    assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    assertTrue(home.isFinishing());
    // The tables may empty only after the activity switch, so the test waits; live categories are
    // checked as well.
    assertTrue(until(3000, () -> store().getAllLiveCategories().isEmpty() && store().getAllChannels().isEmpty()
        && store().getAllMovieCategories().isEmpty() && store().getSeriesCategories().isEmpty()));
  }
}
