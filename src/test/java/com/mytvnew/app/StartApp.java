/*
 * Launches the app through the manifest's launcher intent and, when the start.user property is
 * set, signs in with it and start.password. It then draws the resulting screen's decor view into
 * target/screen.png and prints its visible texts. The native graphics mode makes drawing produce
 * real pixels, and the 960x540 dp landscape xhdpi qualifiers set the screenshot's size. If the
 * sign-in starts another activity, that activity is built from the captured intent, because
 * Robolectric does not launch it by itself.
 */
package com.mytvnew.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import java.io.FileOutputStream;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android does (MyApp, then the manifest's launcher activity) with the stand-in
 * server running, saves target/screen.png and prints the texts on the screen. With -Dstart.user and
 * -Dstart.password it signs in first and shows the screen that follows. Run by README's start
 * command (-Dtest=StartApp); not part of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
public class StartApp extends AppTest {
  @Test public void start() throws Exception {
    Activity a = launch();
    idle(1000);
    String user = System.getProperty("start.user");
    if (user != null) {
      ((EditText) a.findViewById(R.id.userNameEt)).setText(user);
      ((EditText) a.findViewById(R.id.passwordEt)).setText(System.getProperty("start.password", ""));
      a.findViewById(R.id.loginTV).performClick();
      Activity login = a;
      Intent[] next = {null};
      // until's result is ignored: if nothing starts within 20 s, the screenshot shows the sign-in
      // screen itself.
      until(20000, () -> (next[0] = started(login)) != null);
      if (next[0] != null) {
        // The class named in the intent is loaded by name, so whichever screen follows the sign-in
        // is built and set up.
        a = Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]).setup().get();
        idle(3000);
      }
    }
    View root = a.getWindow().getDecorView();
    // The bitmap takes the decor view's laid-out size; a width or height of zero would make
    // createBitmap throw.
    Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(b));
    try (FileOutputStream o = new FileOutputStream("target/screen.png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    System.out.println("Screen: " + a.getClass().getName() + " (saved target/screen.png)");
    printTexts(root);
  }

  /** The launcher activity of the manifest, created and resumed as Android does. */
  static Activity launch() throws Exception {
    Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
    Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  static void printTexts(View v) {
    // An invisible view is skipped together with its whole subtree. A TextView, including an
    // EditText, prints its text, or its hint in parentheses when the text is empty, and nothing
    // when both are empty.
    if (v.getVisibility() != View.VISIBLE) return;
    if (v instanceof TextView) {
      TextView t = (TextView) v;
      String s = t.getText().length() > 0 ? t.getText().toString() : t.getHint() == null ? "" : "(" + t.getHint() + ")";
      if (!s.isEmpty()) System.out.println("  " + s);
    }
    if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) printTexts(((ViewGroup) v).getChildAt(i));
  }
}
