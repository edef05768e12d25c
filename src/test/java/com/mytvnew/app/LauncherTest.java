/*
 * Starts the app from its launcher and checks that the first activity is AuthActivity, that its
 * Application is the MyApp instance, and that the user-name, password and login views exist with
 * the user name empty.
 */
package com.mytvnew.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;
import com.velvenor.app.MyApp;
import com.velvenor.app.ui.auth.userPass.AuthActivity;
import org.junit.Test;

public class LauncherTest extends AppTest {
  /** Android starts MyApp, then the manifest's launcher: the user-name sign-in screen. */
  @Test public void launcherShowsTheSignInScreen() throws Exception {
    Activity a = StartApp.launch();
    assertEquals(AuthActivity.class, a.getClass());
    // Comparing with MyApp.getInstance() checks that the static instance is the same Application
    // object the activity runs in.
    assertEquals(a.getApplication(), MyApp.getInstance());
    EditText user = a.findViewById(R.id.userNameEt), pass = a.findViewById(R.id.passwordEt);
    TextView login = a.findViewById(R.id.loginTV);
    assertNotNull(user);
    assertNotNull(pass);
    assertNotNull(login);
    assertEquals("", user.getText().toString());
  }
}
