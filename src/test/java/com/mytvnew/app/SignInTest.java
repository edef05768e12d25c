package com.mytvnew.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import com.velvenor.app.data.source.local.PreferencesHelper;
import com.velvenor.app.ui.auth.userPass.AuthActivity;
import com.velvenor.app.ui.home.HomeActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends AppTest {
  private AuthActivity type(String user, String password) {
    AuthActivity a = open(AuthActivity.class);
    ((EditText) a.findViewById(R.id.userNameEt)).setText(user);
    ((EditText) a.findViewById(R.id.passwordEt)).setText(password);
    a.findViewById(R.id.loginTV).performClick();
    return a;
  }

  /** A sign-in plays the intro with the fields locked, stores the account and opens Home. */
  @Test public void signsInAndOpensHomeAfterTheIntro() {
    AuthActivity a = type("demo", "demo123");
    assertEquals(View.VISIBLE, a.findViewById(R.id.playerView).getVisibility());
    android.content.Intent[] next = {null};
    assertTrue(until(20000, () -> (next[0] = started(a)) != null));
    assertEquals(HomeActivity.class.getName(), next[0].getComponent().getClassName());
    PreferencesHelper p = prefs();
    assertEquals("demo", p.getUserName());
    assertEquals("demo123", p.getPassword());
    assertEquals(server.base(), p.getServerUrl());
    assertEquals("1924992000", p.getExpireDate());
    assertEquals("Europe/London", p.getTimeZone());
  }
}
