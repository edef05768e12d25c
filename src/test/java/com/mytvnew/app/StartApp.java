package com.mytvnew.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import stubs.StubServer;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android does (MyApp, then the manifest's launcher activity) with the stand-in
 * server running, saves target/screen.png and prints the texts on the screen. Run by README's start
 * command (-Dtest=StartApp); not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
public class StartApp {
  @Test public void start() throws Exception {
    StubServer server = StubServer.start(0);
    System.setProperty("server.override", server.base());
    try {
      Activity a = launch();
      for (int i = 0; i < 20; i++) { Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20); }
      View root = a.getWindow().getDecorView();
      Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
      root.draw(new Canvas(b));
      try (FileOutputStream o = new FileOutputStream("target/screen.png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
      System.out.println("Screen: " + a.getClass().getName() + " (saved target/screen.png)");
      printTexts(root);
    } finally {
      server.stop();
    }
  }

  /** The launcher activity of the manifest, created and resumed as Android does. */
  static Activity launch() throws Exception {
    android.content.Context c = RuntimeEnvironment.getApplication();
    Intent intent = c.getPackageManager().getLaunchIntentForPackage(c.getPackageName());
    Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  static void printTexts(View v) {
    if (v.getVisibility() != View.VISIBLE) return;
    if (v instanceof TextView) {
      TextView t = (TextView) v;
      String s = t.getText().length() > 0 ? t.getText().toString() : t.getHint() == null ? "" : "(" + t.getHint() + ")";
      if (!s.isEmpty()) System.out.println("  " + s);
    }
    if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) printTexts(((ViewGroup) v).getChildAt(i));
  }
}
