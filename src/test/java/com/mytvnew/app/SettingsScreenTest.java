/*
 * Drives NewSettingsActivity under Robolectric through its help dialog, lock-password change, lock
 * prompt, language chooser and side menu. The checks look at toasts, stored preferences, started
 * intents and the requests the server received. Each test builds a new signed-in screen with
 * screen(), which keeps the ActivityController in controller so a test can reach the activity that
 * replaces the first one after a recreation. Dialogs are driven through SettingsTest's static
 * helpers, which let the looper run before the latest dialog or toast is read. The default time
 * zone and locale are process-wide, so tests that change them restore them in finally.
 */
package com.mytvnew.app;

import static com.mytvnew.app.SettingsTest.click;
import static com.mytvnew.app.SettingsTest.dialog;
import static com.mytvnew.app.SettingsTest.text;
import static com.mytvnew.app.SettingsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import com.velvenor.app.ui.lockCategories.LockCategoriesActivity;
import com.velvenor.app.ui.search.SearchActivity;
import com.velvenor.app.ui.settings.NewSettingsActivity;
import java.util.Locale;
import java.util.TimeZone;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Settings C: the settings screen the live player opens (NewSettingsActivity). */
public class SettingsScreenTest extends AppTest {
  /**
   * Set by each screen() call; after a language pick, controller.get() returns the recreated
   * activity rather than the one screen() returned, which is how the language test reaches the
   * rebuilt screen.
   */
  ActivityController<NewSettingsActivity> controller;

  /**
   * signedIn() runs before the activity is built, so the screen is created with an account in
   * place. setup() takes it through create, start and resume, so its views exist and their click
   * handlers are set when it returns.
   */
  NewSettingsActivity screen() {
    signedIn();
    controller = Robolectric.buildActivity(NewSettingsActivity.class, new Intent(app(), NewSettingsActivity.class)).setup();
    return controller.get();
  }

  @Test public void helpShowsAccountAndExpiry() {
    TimeZone zone = TimeZone.getDefault();
    // UTC is forced so the expected date string does not depend on the machine's zone.
    TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    try {
      screen().findViewById(R.id.personal_data_txt).performClick();
      Dialog d = dialog();
      assertEquals("1.1.0", text(d, R.id.tv_App_Version));
      assertEquals("demo", text(d, R.id.tv_userName));
      assertEquals("demo123", text(d, R.id.tv_password));
      assertEquals("2031-01-01", text(d, R.id.tv_Date));
    } finally {
      TimeZone.setDefault(zone);
    }
  }

  /**
   * Opening the screen asks setsetting.php, whose answer (the account's "2468") becomes the lock
   * password; the change form checks it, the lock prompt then takes the new one, and the next
   * opening sends the new one and keeps it.
   */
  @Test public void changeLockPasswordThenOpenTheLockScreen() {
    NewSettingsActivity a = screen();
    // Waits up to 5000 ms for the setsetting.php answer to reach the preferences. Every later
    // password check is measured against "2468", so using the form before this arrives would fail
    // the test.
    assertTrue(until(5000, () -> "2468".equals(prefs().getLockPassword())));
    a.findViewById(R.id.change_pass_txt).performClick();
    Dialog d = dialog();
    // Each step changes one field and leaves the others, so the toasts trace the form's order of
    // checks: empty old password, wrong old password ("9999"), then a two-character new password
    // ("7a") refused while three ("7ab") passes, and finally a confirmation that differs ("7ac").
    type(d, R.id.et_pass, "");
    assertEquals(string(R.string.write_password), click(d, R.id.tv_ok));
    type(d, R.id.et_pass, "9999");
    assertEquals(string(R.string.wrong_password), click(d, R.id.tv_ok));
    type(d, R.id.et_pass, "2468");
    type(d, R.id.et_new_pass, "7a");
    assertEquals(string(R.string.pass_validation), click(d, R.id.tv_ok));
    type(d, R.id.et_new_pass, "7ab");
    type(d, R.id.et_confirm_pass, "7ac");
    assertEquals(string(R.string.pass_mismatch), click(d, R.id.tv_ok));
    type(d, R.id.et_confirm_pass, "7ab");
    assertEquals(string(R.string.pass_changed), click(d, R.id.tv_ok));
    assertEquals("7ab", prefs().getLockPassword());

    // The lock prompt now refuses "0000" and accepts "7ab", so the change applies at once without
    // reopening the screen.
    a.findViewById(R.id.lock_category_txt).performClick();
    d = dialog();
    type(d, R.id.et_pass, "0000");
    assertEquals(string(R.string.wrong_password), click(d, R.id.tv_ok));
    type(d, R.id.et_pass, "7ab");
    click(d, R.id.tv_ok);
    assertEquals(LockCategoriesActivity.class.getName(), started(a).getComponent().getClassName());

    // A second screen() builds a new activity. Waiting until its view model state is non-null
    // means its setsetting.php round trip has finished before the request log is searched.
    NewSettingsActivity again = screen();
    assertTrue(until(5000, () -> again.settingsViewModel.getState().getValue() != null));
    // The new activity must send setting_value=7ab. The preference still reading 7ab afterwards
    // shows the server's answer did not put "2468" back.
    assertTrue(server.requests().stream().anyMatch(r -> r.contains("setsetting.php") && r.contains("setting_value=7ab")));
    assertEquals("7ab", prefs().getLockPassword());
  }

  /** With none chosen the screen keeps the system language; a pick is stored and the screen is built again in it. */
  @Test public void languageIsStoredAndApplied() {
    Locale before = Locale.getDefault();
    try {
      NewSettingsActivity a = screen();
      // With no stored language the screen follows the default locale, English here.
      assertEquals("en", a.getResources().getConfiguration().getLocales().get(0).getLanguage());
      a.findViewById(R.id.language_txt).performClick();
      // Clicking tv_arabic must store "pt" and recreate the screen: controller.get() is then a
      // different activity whose configuration locale is pt.
      click(dialog(), R.id.tv_arabic);
      assertEquals("pt", prefs().getLanguage());
      assertNotSame(a, controller.get());
      assertEquals("pt", controller.get().getResources().getConfiguration().getLocales().get(0).getLanguage());
      controller.get().findViewById(R.id.language_txt).performClick();
      Dialog d = dialog();
      // In the recreated screen the chooser marks the stored choice with img_arabic.
      assertEquals(View.VISIBLE, d.findViewById(R.id.img_arabic).getVisibility());
      // Choosing English stores "en" and recreates the screen again, so controller.get() once more
      // has a new activity.
      click(d, R.id.tv_english);
      assertEquals("en", prefs().getLanguage());
      assertEquals("en", controller.get().getResources().getConfiguration().getLocales().get(0).getLanguage());
    } finally {
      Locale.setDefault(before);
    }
  }

  /** The side menu's Live goes back to the live player; Search opens the live search. */
  @Test public void sideMenuLiveAndSearch() {
    NewSettingsActivity a = screen();
    // Live only finishes the settings screen; no started intent is checked for it.
    a.findViewById(R.id.liveLayout).performClick();
    assertTrue(a.isFinishing());
    // A new screen is needed because the first one is already finishing.
    a = screen();
    a.findViewById(R.id.searchLayout).performClick();
    Intent search = started(a);
    assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
    // Search passes "live" in the type extra and also finishes the settings screen.
    assertEquals("live", search.getStringExtra("type"));
    assertTrue(a.isFinishing());
  }
}
