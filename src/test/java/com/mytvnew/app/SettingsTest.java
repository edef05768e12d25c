/*
 * Drives the settings page of HomeActivity (SettingsFragment) and the LockCategoriesActivity it
 * opens. It also holds the static dialog, toast, recording and playback helpers that
 * SettingsScreenTest imports. page() signs in, opens Home, switches it to the settings page and
 * returns that fragment's view. It keeps Home in the home field so later steps can read the
 * intents it started. dialog(), type() and click() let the main looper run briefly, so a read sees
 * the dialog or toast that the preceding step produced.
 */
package com.mytvnew.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.di.AppComponent;
import app.settings.SettingsFragment;
import app.utils.AppUtils;
import com.velvenor.app.MyApp;
import com.velvenor.app.data.model.live.LiveCategoriesModel;
import com.velvenor.app.data.source.local.dao.FavoriteCategoryStore;
import com.velvenor.app.ui.auth.userPass.AuthActivity;
import com.velvenor.app.ui.home.HomeActivity;
import com.velvenor.app.ui.lockCategories.LockCategoriesActivity;
import com.velvenor.app.ui.player.PlayerExo;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.TimeZone;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

/** Settings A: page 4 of Home (SettingsFragment), and the lock screen it opens. */
public class SettingsTest extends AppTest {
  /**
   * Set by page(). The intents checked after a click are read from this activity, which hosts the
   * settings page.
   */
  HomeActivity home;

  /** Home opened signed in, moved to page 4 by its settings icon; returns the settings page. */
  View page() {
    signedIn();
    home = open(HomeActivity.class);
    home.findViewById(R.id.imgSettings).performClick();
    // The settings icon switches Home to the page. idle(500) gives the fragment time to attach
    // before the fragment manager is searched, and the first SettingsFragment found supplies the
    // view.
    idle(500);
    for (Fragment f : home.getSupportFragmentManager().getFragments())
      if (f instanceof SettingsFragment) return f.getView();
    // Fails the test when no settings fragment is attached, so a missing page shows here rather
    // than as a null view later.
    throw new AssertionError("no settings page");
  }

  /**
   * Casts the application's generatedComponent() to AppComponent to reach the database the app
   * itself writes. Category lists and their locked state are read from it.
   */
  static FavoriteCategoryStore store() {
    return ((AppComponent) ((MyApp) app()).generatedComponent()).getDatabase().favoriteCategoryStore();
  }

  /**
   * Runs the looper for 100 ms so a dialog opened by a click exists, then returns the latest one
   * shown. A step that opens no dialog gets the previous one back.
   */
  static Dialog dialog() {
    idle(100);
    return ShadowDialog.getLatestDialog();
  }

  /**
   * Both text() overloads cast to TextView, so the id must name a TextView or subclass. An id that
   * is absent from the view gives a NullPointerException.
   */
  static String text(View v, int id) { return ((TextView) v.findViewById(id)).getText().toString(); }

  static String text(Dialog d, int id) { return ((TextView) d.findViewById(id)).getText().toString(); }

  /**
   * Sets the text directly, without key events, so only the value read when the form is submitted
   * matters.
   */
  static void type(Dialog d, int id, String s) { ((EditText) d.findViewById(id)).setText(s); }

  /**
   * Returns the latest toast text after the click. If this click showed no toast, the result is
   * the previous one, so callers asserting a message rely on each step showing a new toast.
   */
  static String click(Dialog d, int id) {
    d.findViewById(id).performClick();
    idle(100);
    return ShadowToast.getTextOfLatestToast();
  }

  /** A video file in the recordings folder whose first frame the media shadow decodes. */
  static File recording(String folder, String name) throws Exception {
    // The file holds 64 zero bytes. The row's thumbnail and details come from what is registered
    // with ShadowMediaMetadataRetriever under this absolute path, so the path the app lists must
    // be the same one. mkdirs() creates the Movies/<folder> directories first.
    File f = new File(Environment.getExternalStorageDirectory(), "Movies/" + folder + "/" + name);
    f.getParentFile().mkdirs();
    try (FileOutputStream o = new FileOutputStream(f)) { o.write(new byte[64]); }
    String p = f.getAbsolutePath();
    ShadowMediaMetadataRetriever.addMetadata(p, 18, "64");
    ShadowMediaMetadataRetriever.addMetadata(p, 19, "48");
    ShadowMediaMetadataRetriever.addMetadata(p, 9, "2000");
    ShadowMediaMetadataRetriever.addFrame(p, 1000000L, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
    return f;
  }

  /** Checks the first row of a recordings list and clicks it: PlayerExo plays the file. */
  static void playFirst(Dialog d, File f, HomeActivity home) {
    // The RecyclerView inside the dialog is measured and laid out by hand at 1000 by 1000, so its
    // row views exist before getChildAt(0) reads the first one.
    RecyclerView list = d.findViewById(R.id.rv_Records);
    list.measure(1000, 1000);
    list.layout(0, 0, 1000, 1000);
    View row = list.getChildAt(0);
    assertEquals(f.getName(), text(row, R.id.recordName));
    // The expected date is Date.toString() of the file's last-modified time, which depends on the
    // default time zone.
    assertEquals(new Date(f.lastModified()).toString(), text(row, R.id.dateTV));
    assertTrue(((ImageView) row.findViewById(R.id.recordImg)).getDrawable() instanceof BitmapDrawable);
    row.findViewById(R.id.itemRecords).performClick();
    idle(100);
    // The player intent is read from Home, the activity the dialog belongs to.
    Intent play = started(home);
    assertEquals(PlayerExo.class.getName(), play.getComponent().getClassName());
    assertEquals("Recorder", play.getStringExtra("type"));
    assertEquals(f.getPath(), play.getStringExtra("url"));
  }

  @Test public void helpShowsAccountAndDevice() {
    TimeZone zone = TimeZone.getDefault();
    // The stored CurrentTime of 1700049600 s is 2023-11-15 12:00:00 UTC, so with UTC forced the
    // tv_Date check expects 2023-11-15. In a zone twelve hours ahead the same instant falls on
    // 2023-11-16.
    TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    try {
      // The server time the activation sign-in stores.
      app().getSharedPreferences("app_preferences", 0).edit().putLong("CurrentTime", 1700049600L).apply();
      page().findViewById(R.id.tv_help).performClick();
      Dialog d = dialog();
      assertTrue(d.isShowing());
      assertEquals("1.1.0", text(d, R.id.tv_App_Version));
      assertEquals("demo", text(d, R.id.tv_userName));
      assertEquals("demo123", text(d, R.id.tv_password));
      // The expected MAC comes from the same AppUtils helper, so the check holds whatever value it
      // yields under Robolectric.
      assertEquals(AppUtils.getMacAddress(), text(d, R.id.tv_macAddress));
      assertEquals("2023-11-15", text(d, R.id.tv_Date));
      // Model and Android release are joined with " - ".
      assertEquals(Build.MODEL + " - " + Build.VERSION.RELEASE, text(d, R.id.tv_OS_Version));
      assertEquals(Build.MANUFACTURER, text(d, R.id.tv_device));
    } finally {
      TimeZone.setDefault(zone);
    }
  }

  /** The form checks the old lock password (the "0000" PIN), the new one's length and its confirmation. */
  @Test public void changePasswordRulesAndMessages() {
    page().findViewById(R.id.tv_change_pass).performClick();
    Dialog d = dialog();
    // A two-character old password ("00") gets "please write password" rather than "wrong
    // password". "1234" is refused because the lock password here is the "0000" PIN.
    type(d, R.id.et_pass, "00");
    assertEquals("please write password", click(d, R.id.tv_ok));
    type(d, R.id.et_pass, "1234");
    assertEquals("wrong password", click(d, R.id.tv_ok));
    type(d, R.id.et_pass, "0000");
    type(d, R.id.et_new_pass, "ab");
    assertEquals("The new password must be at least three letters", click(d, R.id.tv_ok));
    type(d, R.id.et_new_pass, "abc");
    type(d, R.id.et_confirm_pass, "abd");
    assertEquals("The password is not match", click(d, R.id.tv_ok));
    // A mismatch keeps the dialog open for another try; only the successful change closes it.
    assertTrue(d.isShowing());
    type(d, R.id.et_confirm_pass, "abc");
    assertEquals("Password successfully changed", click(d, R.id.tv_ok));
    assertFalse(d.isShowing());
    // Only the lock password changes; the account password stays demo123, so the two are stored
    // separately.
    assertEquals("abc", prefs().getLockPassword());
    assertEquals("demo123", prefs().getPassword());
  }

  /** The prompt opens the lock screen on the lock password; a click there locks a category, a second unlocks it. */
  @Test public void lockCategoriesBehindThePassword() {
    page().findViewById(R.id.tv_lock_category).performClick();
    Dialog d = dialog();
    // The same two refusals as the change form. started(home) stays null until the right password
    // is given.
    type(d, R.id.et_pass, "12");
    assertEquals("please write password", click(d, R.id.tv_ok));
    type(d, R.id.et_pass, "1234");
    assertEquals("wrong password", click(d, R.id.tv_ok));
    assertNull(started(home));
    type(d, R.id.et_pass, "0000");
    click(d, R.id.tv_ok);
    assertFalse(d.isShowing());
    Intent lock = started(home);
    assertEquals(LockCategoriesActivity.class.getName(), lock.getComponent().getClassName());

    // The live categories reach the database in the background after Home opens. The test allows
    // up to 20 s until exactly three are stored.
    assertTrue(until(20000, () -> store().getAllLiveCategories().size() == 3));
    // Robolectric does not start the next activity by itself, so the captured intent is used to
    // open the lock screen.
    LockCategoriesActivity screen = open(LockCategoriesActivity.class, lock);
    RecyclerView list = screen.findViewById(R.id.rv_lock_categories);
    View row = list.getChildAt(0);
    LiveCategoriesModel first = store().getAllLiveCategories().get(0);
    // Rows read "Live: " plus the category name. An unlocked row hides its lock image as
    // INVISIBLE, which keeps its space, not GONE.
    assertEquals("Live: " + first.getCategoryName(), text(row, R.id.lockCategoryName));
    assertEquals(View.INVISIBLE, row.findViewById(R.id.lockImg).getVisibility());
    // A click stores the lock in the database. The row is rebound, so getChildAt(0) is fetched
    // again to see the image become VISIBLE; a second click unlocks.
    row.performClick();
    idle(100);
    assertTrue(live(first.getCategoryId()).isLocked());
    assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.lockImg).getVisibility());
    list.getChildAt(0).performClick();
    idle(100);
    assertFalse(live(first.getCategoryId()).isLocked());
  }

  /**
   * Reads the store again on each call, so isLocked() reflects the database after a click rather
   * than an object taken earlier. Returns null when no category has the id.
   */
  static LiveCategoriesModel live(String id) {
    for (LiveCategoriesModel c : store().getAllLiveCategories()) if (c.getCategoryId().equals(id)) return c;
    return null;
  }

  /** The chooser ticks the stored player and stores a pick (1 = VLC, 0 = ExoPlayer); the small-player row and switch flip their setting. */
  @Test public void playerChoiceAndSmallPlayer() {
    View page = page();
    page.findViewById(R.id.tv_change_player).performClick();
    Dialog d = dialog();
    // With nothing stored, ExoPlayer (0) is ticked and VLC's tick is GONE.
    assertEquals(View.VISIBLE, d.findViewById(R.id.img_exo).getVisibility());
    assertEquals(View.GONE, d.findViewById(R.id.img_vlc).getVisibility());
    // A pick closes the dialog and stores 1. Reopening shows the tick moved to VLC, and exo then
    // stores 0 again.
    click(d, R.id.tv_vlc);
    assertFalse(d.isShowing());
    assertEquals(1, prefs().getPlayerType());
    page.findViewById(R.id.tv_change_player).performClick();
    d = dialog();
    assertEquals(View.VISIBLE, d.findViewById(R.id.img_vlc).getVisibility());
    click(d, R.id.tv_exo);
    assertEquals(0, prefs().getPlayerType());

    // The row and the switch toggle the same preference and keep the switch's checked state in
    // step with it: the row turns it on, then the switch itself turns it off.
    SwitchCompat small = page.findViewById(R.id.player_switch);
    assertEquals(View.VISIBLE, page.findViewById(R.id.smallPlayerLayout).getVisibility());
    page.findViewById(R.id.smallPlayerLayout).performClick();
    assertTrue(prefs().isPlayerSwitchOn());
    assertTrue(small.isChecked());
    small.performClick();
    assertFalse(prefs().isPlayerSwitchOn());
    assertFalse(small.isChecked());
  }

  @Test public void recordedVideosListAndPlay() throws Exception {
    View page = page();
    page.findViewById(R.id.tv_recordedVideos).performClick();
    // Before any recording exists the button only shows this toast and opens no list.
    assertEquals("Empty Recorded Videos", ShadowToast.getTextOfLatestToast());
    File f = recording("Spider Tv", "match.ts");
    // An empty partial.ts sits beside match.ts, yet playFirst still expects match.ts in the first
    // row.
    new File(f.getParentFile(), "partial.ts").createNewFile();
    page.findViewById(R.id.tv_recordedVideos).performClick();
    playFirst(dialog(), f, home);
  }

  @Test public void updateOpensTheStore() {
    page().findViewById(R.id.tv_update).performClick();
    Intent store = started(home);
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    // The market URI carries the app's own package name, so the expected value is built from
    // getPackageName().
    assertEquals(Uri.parse("market://details?id=" + app().getPackageName()), store.getData());
  }

  /** Log out clears the stored account and opens the user-name sign-in in place of Home. */
  @Test public void logOutOpensTheSignIn() {
    page().findViewById(R.id.tv_logOut).performClick();
    // Log out sets both the user name and the server URL to null, finishes Home and starts
    // AuthActivity.
    assertNull(prefs().getUserName());
    assertNull(prefs().getServerUrl());
    assertEquals(AuthActivity.class.getName(), started(home).getComponent().getClassName());
    assertTrue(home.isFinishing());
  }
}
