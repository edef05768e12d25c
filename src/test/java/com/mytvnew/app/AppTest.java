/*
 * Base for the Robolectric tests. Each test gets a fresh local server whose base URL is published
 * as a system property and cleared afterwards. Helpers advance the main looper in 50 ms slices,
 * poll conditions, open fully set-up activities and read the intents they started.
 */
package com.mytvnew.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import com.velvenor.app.data.source.local.PreferencesHelper;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import stubs.StubServer;

/** Base of the jobs' tests: the stand-in server runs for each test and the app is pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
  protected StubServer server;

  @Before public void startServer() throws Exception {
    server = StubServer.start(0);
    System.setProperty("server.override", server.base());
  }

  @After public void stopServer() {
    server.stop();
    // Clearing the property keeps one test's server address from reaching the next test.
    System.clearProperty("server.override");
  }

  protected static Context app() { return RuntimeEnvironment.getApplication(); }

  protected static PreferencesHelper prefs() { return new PreferencesHelper(app()); }

  /** Stores the demo account as a sign-in against the stand-in does. */
  protected void signedIn() {
    PreferencesHelper p = prefs();
    p.setUsername("demo");
    p.setPassword("demo123");
    p.setServerUrl(server.base());
    p.setExpiryDate("1924992000");
    p.setTimezone("Europe/London");
  }

  protected static String string(int id) { return app().getString(id); }

  /** Lets the main looper and the background threads (network, database, player) run for ms. */
  protected static void idle(long ms) {
    // Rounds up to whole 50 ms slices: idle(120) runs three slices, which is 150 ms of looper
    // time.
    for (long t = 0; t < ms; t += 50) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      // The 10 ms real sleep gives other threads wall-clock time; an interrupt is rethrown as an
      // unchecked exception.
      try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
    }
  }

  /** Runs until the condition holds or the time is up; returns whether it held. */
  protected static boolean until(long ms, java.util.function.BooleanSupplier done) {
    // The condition is checked before each slice, so one that is already true returns without
    // idling; until(100, ...) checks only at 0 and 50 ms.
    for (long t = 0; t < ms; t += 50) {
      if (done.getAsBoolean()) return true;
      idle(50);
    }
    return false;
  }

  protected static <T extends Activity> T open(Class<T> type, Intent intent) {
    ActivityController<T> c = Robolectric.buildActivity(type, intent);
    // setup() runs create, start, post-create and resume, and makes the activity visible.
    return c.setup().get();
  }

  protected static <T extends Activity> T open(Class<T> type) {
    return open(type, new Intent(app(), type));
  }

  /** The activity the given one started last, or null. */
  protected static Intent started(Activity a) { return shadowOf(a).getNextStartedActivity(); }
}
