/*
 * Setting the error message on Home's main view model must start MainActivity and finish Home. The
 * intent Home starts must also build a MainActivity that has a content view.
 */
package com.mytvnew.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.velvenor.app.ui.MainActivity;
import com.velvenor.app.ui.home.HomeActivity;
import org.junit.Test;

/** Issue 13: of the screens only the component names, MainActivity is the one a path reaches (Home's error message). */
public class ScreensTest extends AppTest {
  /** An error message posted on Home's main view model restarts at MainActivity and closes Home. */
  @Test public void homeErrorMessageOpensMainActivity() {
    signedIn();
    HomeActivity home = open(HomeActivity.class);
    // Setting the message is the only trigger here; started(home) then reads the intent Home
    // launched in response.
    home.mainViewModel.getValue().errorMessage.setValue("error");
    Intent i = started(home);
    assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
    assertTrue(home.isFinishing());
    // Opening MainActivity with the captured intent checks that the intent Home built is enough to
    // show the screen.
    assertNotNull(open(MainActivity.class, i).findViewById(android.R.id.content));
  }
}
