/*
 * Drives the app's player screens under Robolectric against the test server that AppTest provides,
 * checking which media paths were requested and what the views show. Each PlayerExo test builds
 * its launch intent through the screen's own static starter via sent, opens the screen, then waits
 * in ready until ExoPlayer reports STATE_READY. The control bar and the signal chip are also
 * tested apart from any player: their presenters get a component attached to a bare FrameLayout
 * and are fed numbered PlaybackEvent objects. Timing checks use idle in milliseconds, straddling
 * each 5 s hide delay.
 */
package com.mytvnew.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.MenuItemCompat;
import androidx.mediarouter.app.MediaRouteActionProvider;
import app.cast.CastExpandedActivity;
import app.di.AppComponent;
import app.events.PlaybackEvent;
import app.player.controls.ControlsPresenter;
import app.player.controls.PlayerControlsComponent;
import app.player.signal.SignalStrengthComponent;
import app.player.signal.SignalStrengthPresenter;
import app.repository.SeriesInfoRepo;
import com.facebook.network.connectionclass.ConnectionQuality;
import com.google.android.exoplayer2.Player;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.velvenor.app.data.source.local.dao.FavoriteCategoryStore;
import com.velvenor.app.ui.player.PlayerExo;
import com.velvenor.app.ui.vlcPlayer.PlayerActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.function.Consumer;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The ExoPlayer screen for each kind of item, its control bar, signal chip and loading view, the VLC screen, Cast. */
public class PlayerTest extends AppTest {
  /**
   * Shared down event with key code 0; the onKey tests pass the key under test as a separate
   * argument, so this event's own code is not the one checked.
   */
  private static final KeyEvent KEY = new KeyEvent(KeyEvent.ACTION_DOWN, 0);

  /** Opens PlayerExo with the intent that the caller's start form sends from a screen. */
  private static Intent sent(Consumer<Activity> start) {
    // A throwaway host activity acts as the caller, so the static starter runs as it would from
    // another screen.
    Activity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    start.accept(caller);
    // started reads back the intent the starter fired, so PlayerExo opens with the same extras
    // real callers produce rather than hand-built ones.
    return started(caller);
  }

  private static PlayerExo open(Consumer<Activity> start) { return open(PlayerExo.class, sent(start)); }

  private static PlayerExo ready(PlayerExo p) {
    // The assertion fails the test if STATE_READY is not reached within 20000, instead of letting
    // it hang when the media never loads.
    assertTrue(until(20000, () -> p.player.getPlaybackState() == Player.STATE_READY));
    return p;
  }

  private static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

  private String movie() { return server.base() + "/movie/demo/demo123/1001.mp4"; }

  /**
   * Matches the server's request log by exact path string, so a path with a query string or a
   * different prefix would not count.
   */
  private boolean requested(String path) { return server.requests().contains(path); }

  @Test public void playsAMovieShowingLoadingThenTitleAndDuration() {
    signedIn();
    // Only create is run at first so the state before start can be checked.
    ActivityController<PlayerExo> screen = Robolectric.buildActivity(PlayerExo.class, sent(h -> PlayerExo.start(h, movie(), "Night Chase")));
    PlayerExo p = screen.create().get();
    // Right after create the player is already buffering and the loading view is up.
    assertEquals(Player.STATE_BUFFERING, p.player.getPlaybackState());
    assertEquals(View.VISIBLE, p.loadingComponent.rootView.getVisibility());
    screen.start().resume().visible();
    ready(p);
    assertTrue(requested("/movie/demo/demo123/1001.mp4"));
    // Once ready, the loading view is GONE, not merely invisible, and the control bar is showing.
    assertEquals(View.GONE, p.loadingComponent.rootView.getVisibility());
    assertTrue(p.controlsComponent.rootView.isShown());
    assertEquals("Night Chase", text(p, R.id.title_text));
    // The served movie is 30 s long, giving 00:00:30 in hours, minutes and seconds.
    assertEquals("00:00:30", text(p, R.id.media_time));
    // Calling the bandwidth callback directly with GOOD makes the chip appear with a label ending
    // in kbps after a short idle.
    p.onBandwidthStateChange(ConnectionQuality.GOOD);
    idle(100);
    assertTrue(p.findViewById(R.id.connection_chip).isShown());
    assertTrue(text(p, R.id.connection_chip).endsWith(" kbps"));
  }

  @Test public void playsATrailer() {
    ready(open(h -> PlayerExo.play(h, server.base() + "/trailers/nchase2019.mp4", "Night Chase")));
    assertTrue(requested("/trailers/nchase2019.mp4"));
  }

  @Test public void playsCatchUpOverHls() {
    signedIn();
    // The same path serves both the playlist and its segment.
    String path = "/timeshift/demo/demo123/60/2026-12-15:06-00/101";
    PlayerExo p = ready(open(h -> PlayerExo.start(h, server.base() + path + ".m3u8", "Morning News")));
    // Both the .m3u8 playlist and the .ts segment must be fetched, which shows the stream went
    // through HLS rather than a single file.
    assertTrue(requested(path + ".m3u8"));
    assertTrue(requested(path + ".ts"));
    assertEquals("Morning News", text(p, R.id.title_text));
  }

  @Test public void playsARecordingFromItsFile() throws Exception {
    // The file name contains a space, so the title check shows the name is taken from the file
    // unchanged.
    File file = new File(Files.createTempDirectory("records").toFile(), "news 0915.mp4");
    Files.copy(new File("stubs/server/data/media/movie.mp4").toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
    // The recording starts from a local path with index 0, so no server is involved.
    PlayerExo p = ready(open(h -> PlayerExo.start(h, "Recorder", 0, file.getPath())));
    assertEquals("news 0915.mp4", text(p, R.id.title_text));
    // An empty request log shows the recording played from disk only.
    assertTrue(server.requests().isEmpty());
  }

  @Test public void playsALiveItem() {
    signedIn();
    ready(open(h -> PlayerExo.startPlayer(h, server.base() + "/live/demo/demo123/101.ts", "live")));
    assertTrue(requested("/live/demo/demo123/101.ts"));
  }

  /** An episode plays with its thumbnail; next and previous step through the season, keeping where it was left. */
  @Test public void playsEpisodesStepsThroughTheSeasonAndKeepsThePosition() throws Exception {
    signedIn();
    // Reaches the Hilt component to get the same store and API service the screen uses.
    AppComponent c = (AppComponent) ((GeneratedComponentManager<?>) app()).generatedComponent();
    FavoriteCategoryStore db = AppComponent.getFavoriteCategoryStore(c);
    SeriesInfoRepo repo = new SeriesInfoRepo(AppComponent.getApiService(c), prefs(), db);
    // Fetches series 2001 and blocks until the call returns, so the store holds the season before
    // the screen opens.
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, k) -> repo.fetchSeriesInfo("2001", k));
    // Opens series 2001, season 1, episode index 0.
    PlayerExo p = ready(open(h -> PlayerExo.start(h, "series", 2001, 1, 0, server.base() + "/series/demo/demo123/50101.mp4")));
    assertTrue(requested("/series/demo/demo123/50101.mp4"));
    assertEquals("Harbour Lights - S01E01 - The Dark Tower", text(p, R.id.title_text));
    assertTrue(until(5000, () -> requested("/images/cover2001.png")));
    assertTrue(p.findViewById(R.id.videoImage).isShown());
    // On the first episode of the season next is enabled and previous is not.
    assertTrue(p.findViewById(R.id.next).isEnabled());
    assertFalse(p.findViewById(R.id.previous).isEnabled());
    // Lets about a second of playback pass so there is a position to save when leaving the
    // episode.
    idle(1000);

    p.findViewById(R.id.next).performClick();
    ready(p);
    assertTrue(requested("/series/demo/demo123/50102.mp4"));
    assertEquals("Harbour Lights - S01E02 - Low Tide", text(p, R.id.title_text));
    assertTrue(p.findViewById(R.id.previous).isEnabled());
    // Stepping away from episode index 0 stored its position; after the one-second idle it must be
    // at least 900 ms.
    long kept = db.getEpisodes(2001, 1).get(0).getPlayerTime();
    assertTrue(kept >= 900);

    p.findViewById(R.id.previous).performClick();
    ready(p);
    // Going back fetches 50101 a second time, so the episode is reloaded rather than reused.
    assertEquals(2, server.requests().stream().filter("/series/demo/demo123/50101.mp4"::equals).count());
    assertEquals("Harbour Lights - S01E01 - The Dark Tower", text(p, R.id.title_text));
    // Resuming from the stored position puts the player at or past kept instead of at zero.
    assertTrue(p.player.getCurrentPosition() >= kept);
  }

  /** Play/pause, 10 s steps, the seek bar and the position; the bar hides after 5 s, a tap shows it, Back hides it. */
  @Test public void controlBarDrivesThePlayerAndHides() {
    signedIn();
    PlayerExo p = ready(open(h -> PlayerExo.start(h, movie(), "Night Chase")));
    // Pausing first keeps the position fixed so each seek can be compared exactly.
    p.findViewById(R.id.play_pause).performClick();
    assertFalse(p.player.getPlayWhenReady());
    long at = p.player.getCurrentPosition();
    p.findViewById(R.id.plus_10).performClick();
    // Each step moves by 10000 ms; from 2000, plus_10 gives 12000 and minus_10 returns to 2000.
    assertEquals(at + 10000, p.player.getCurrentPosition());
    p.findViewById(R.id.minus_10).performClick();
    assertEquals(at, p.player.getCurrentPosition());
    SeekBar seek = p.findViewById(R.id.seek_bar);
    // The seek bar range is the player's duration in milliseconds, so progress maps straight to a
    // position.
    assertEquals(p.player.getDuration(), seek.getMax());
    // D-pad right on the seek bar moves by its key increment, and the player must seek to that
    // same value.
    long to = seek.getProgress() + seek.getKeyProgressIncrement();
    seek.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
    assertEquals(to, p.player.getCurrentPosition());
    p.findViewById(R.id.plus_10).performClick();
    p.findViewById(R.id.play_pause).performClick();
    idle(100);
    assertTrue(p.player.isPlaying());
    // Compared in whole seconds after another 10 s step; if to were 3000, the expected text is
    // 00:00:13, seconds padded to two digits.
    assertEquals(String.format("00:00:%02d", (to + 10000) / 1000), text(p, R.id.current_time));

    View bar = p.controlsComponent.rootView;
    // 4500 ms after last use the bar is still up; another 600 crosses the 5 s delay and hides it.
    idle(4500);
    assertTrue(bar.isShown());
    idle(600);
    assertFalse(bar.isShown());
    // Tapping the player root brings the bar back.
    p.findViewById(R.id.player_root).performClick();
    assertTrue(bar.isShown());
    // The first Back only hides the bar and keeps the screen; the second, with the bar gone,
    // finishes it.
    back(p);
    assertFalse(bar.isShown());
    assertFalse(p.isFinishing());
    back(p);
    assertTrue(p.isFinishing());
  }

  /**
   * Sends a down and up pair, as a real key press does, through the activity's dispatch.
   */
  private static void back(Activity a) {
    a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
  }

  /**
   * Builds a control bar with no player: the component is attached to a bare FrameLayout so tests
   * feed events directly and read its views.
   */
  private static ControlsPresenter bar() {
    Activity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    FrameLayout root = new FrameLayout(a);
    a.setContentView(root);
    ControlsPresenter presenter = new ControlsPresenter();
    presenter.component = new PlayerControlsComponent();
    presenter.component.onAttach(root);
    return presenter;
  }

  /**
   * Events carry only a numeric type here; tests set any extra fields they need afterwards.
   */
  private static PlaybackEvent event(int type) { return new PlaybackEvent(type); }

  @Test public void controlsFormatTimesAsHoursMinutesSeconds() {
    ControlsPresenter presenter = bar();
    PlaybackEvent duration = event(11);
    // 3_725_000 ms is 3725 s, that is 1 h 2 min 5 s, shown as 01:02:05; the seek bar max takes the
    // raw milliseconds.
    duration.duration = 3_725_000;
    presenter.onPlayerEvent(duration);
    assertEquals("01:02:05", presenter.component.durationText.getText().toString());
    assertEquals(3_725_000, presenter.component.seekBar.getMax());
    PlaybackEvent position = event(12);
    // 360_000_000 ms is 100 h, and the hours field grows to three digits rather than wrapping.
    position.position = 360_000_000;
    presenter.onPlayerEvent(position);
    assertEquals("100:00:00", presenter.component.currentTimeText.getText().toString());
    // 59_999 ms shows as 59 s, so part seconds are cut off, not rounded, while the seek bar keeps
    // the exact milliseconds.
    position.position = 59_999;
    presenter.onPlayerEvent(position);
    assertEquals("00:00:59", presenter.component.currentTimeText.getText().toString());
    assertEquals(59_999, presenter.component.seekBar.getProgress());
  }

  @Test public void controlsFollowEachPlaybackEvent() {
    ControlsPresenter presenter = bar();
    PlayerControlsComponent c = presenter.component;
    // A type 3 event switches the button to the pause icon, and a click then puts a type 3 event
    // on events.
    presenter.onPlayerEvent(event(3));
    assertEquals(c.rootView.getContext().getDrawable(R.drawable.ic_pause_white).getConstantState(), c.playPauseButton.getDrawable().getConstantState());
    c.playPauseButton.performClick();
    assertEquals(3, c.events.getValue().type);
    // Types 7, 8 and 13 each return the button to the play icon, after which a click sends type 2;
    // each round first sends type 3 so every stop starts from the pause icon.
    for (int stopped : new int[] {7, 8, 13}) {
      presenter.onPlayerEvent(event(3));
      presenter.onPlayerEvent(event(stopped));
      assertEquals(c.rootView.getContext().getDrawable(R.drawable.ic_play_arrow_white).getConstantState(), c.playPauseButton.getDrawable().getConstantState());
      c.playPauseButton.performClick();
      assertEquals(2, c.events.getValue().type);
    }
    // Next stays GONE until a type 4 event shows it, with next and previous both enabled.
    assertEquals(View.GONE, c.nextButton.getVisibility());
    presenter.onPlayerEvent(event(4));
    assertEquals(View.VISIBLE, c.nextButton.getVisibility());
    assertTrue(c.nextButton.isEnabled() && c.previousButton.isEnabled());
    // Type 5 disables next only and type 6 disables previous only; clicking previous sends 6 and
    // clicking next sends 5.
    presenter.onPlayerEvent(event(5));
    assertTrue(!c.nextButton.isEnabled() && c.previousButton.isEnabled());
    c.previousButton.performClick();
    assertEquals(6, c.events.getValue().type);
    presenter.onPlayerEvent(event(6));
    assertTrue(c.nextButton.isEnabled() && !c.previousButton.isEnabled());
    c.nextButton.performClick();
    assertEquals(5, c.events.getValue().type);

    // Type 18 toggles the bar, so sending it twice shows then hides it, with visible matching the
    // view.
    presenter.onPlayerEvent(event(18));
    assertTrue(c.visible && c.rootView.getVisibility() == View.VISIBLE);
    presenter.onPlayerEvent(event(18));
    assertTrue(!c.visible && c.rootView.getVisibility() == View.GONE);
    // Type 20 hides both the cast button and the thumbnail; type 19 shows the cast button again.
    presenter.onPlayerEvent(event(20));
    assertEquals(View.GONE, c.castButton.getVisibility());
    assertEquals(View.GONE, c.thumbnailImage.getVisibility());
    presenter.onPlayerEvent(event(19));
    assertEquals(View.VISIBLE, c.castButton.getVisibility());
    // Type 24 carries a title that replaces the title text.
    PlaybackEvent title = event(24);
    title.title = "Low Tide";
    presenter.onPlayerEvent(title);
    assertEquals("Low Tide", c.titleText.getText().toString());
  }

  /** The bar hides 5 s after the last use; D-pad keys show it once playing, Back hides it. */
  @Test public void controlsHideTimerAndKeys() {
    ControlsPresenter presenter = bar();
    PlayerControlsComponent c = presenter.component;
    // onShow starts the 5 s hide timer.
    c.onShow();
    idle(3000);
    // A click 3000 ms in restarts the timer, so 7000 ms after the show the bar is still up and it
    // hides only 5100 ms after the click.
    c.forwardButton.performClick();
    idle(4000);
    assertTrue(c.visible);
    idle(1100);
    assertFalse(c.visible);
    // The forward click left a type 12 event as the last one sent.
    assertEquals(12, c.events.getValue().type);

    // Before any type 3 event, D-pad up is not consumed and does not show the bar.
    assertFalse(presenter.onKey(KeyEvent.KEYCODE_DPAD_UP, KEY, null));
    assertFalse(c.visible);
    presenter.onPlayerEvent(event(3));
    // After type 3, D-pad up is consumed and shows the bar.
    assertTrue(presenter.onKey(KeyEvent.KEYCODE_DPAD_UP, KEY, null));
    assertTrue(c.visible);
    idle(3000);
    // D-pad left while shown returns false yet restarts the timer: 7000 ms after the show the bar
    // is still up.
    assertFalse(presenter.onKey(KeyEvent.KEYCODE_DPAD_LEFT, KEY, null));
    idle(4000);
    assertTrue(c.visible);
    // Back is consumed only while the bar is shown, and hides it; with the bar gone Back returns
    // false and is not taken.
    assertTrue(presenter.onKey(KeyEvent.KEYCODE_BACK, KEY, null));
    assertFalse(c.visible);
    assertFalse(presenter.onKey(KeyEvent.KEYCODE_BACK, KEY, null));
  }

  /** Each known quality shows the chip with its icon and colour for 5 s; an unknown one hides it. */
  @Test public void signalChipShowsTheConnectionQuality() {
    Activity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    FrameLayout root = new FrameLayout(a);
    a.setContentView(root);
    SignalStrengthPresenter presenter = new SignalStrengthPresenter();
    presenter.component = new SignalStrengthComponent();
    presenter.component.onAttach(root);
    com.google.android.material.chip.Chip chip = presenter.component.connectionChip;
    // Collects the text colour per quality; four distinct values show each quality has its own
    // colour.
    java.util.Set<Integer> colours = new java.util.HashSet<>();
    for (ConnectionQuality q : new ConnectionQuality[] {ConnectionQuality.POOR, ConnectionQuality.MODERATE, ConnectionQuality.GOOD, ConnectionQuality.EXCELLENT}) {
      // Type 17 carries the quality and the label shown on the chip.
      PlaybackEvent e = event(17);
      e.quality = q;
      e.label = q + " 800 kbps";
      presenter.onPlayerEvent(e);
      assertTrue(chip.isShown());
      assertEquals(q + " 800 kbps", chip.getText().toString());
      assertNotNull(chip.getChipIcon());
      colours.add(chip.getCurrentTextColor());
    }
    assertEquals(4, colours.size());
    // The delay counts from the last event: at 4900 ms the chip is still up, 200 ms later it is
    // hidden.
    idle(4900);
    assertTrue(chip.isShown());
    idle(200);
    assertFalse(chip.isShown());
    PlaybackEvent unknown = event(17);
    unknown.quality = ConnectionQuality.UNKNOWN;
    unknown.label = "-1 kbps";
    // UNKNOWN hides the chip and sets its text to loading ... instead of the sent label.
    presenter.onPlayerEvent(unknown);
    assertEquals("loading ...", chip.getText().toString());
    assertFalse(chip.isShown());
  }

  /** The VLC screen, opened as the series screen opens it, plays the stream through libVLC (the stand-in). */
  @Test public void vlcScreenPlaysTheStream() {
    signedIn();
    // Same series, episode index 0 and URL as the PlayerExo episode test, passed under the keys
    // type, movieId, selectedEpisode and url.
    Intent intent = new Intent(app(), PlayerActivity.class).putExtra("type", "series").putExtra("movieId", 2001)
        .putExtra("selectedEpisode", 0).putExtra("url", server.base() + "/series/demo/demo123/50101.mp4");
    PlayerActivity a = open(PlayerActivity.class, intent);
    // Waits up to 10000 for the VLC player to report playing, then up to 2000 for the loading view
    // to go.
    assertTrue(until(10000, () -> a.vlcPlayer.isPlaying()));
    assertTrue(requested("/series/demo/demo123/50101.mp4"));
    assertTrue(until(2000, () -> a.loading.getVisibility() == View.GONE));
    // The database and preferences helper must have been injected into the screen.
    assertNotNull(a.database);
    assertNotNull(a.preferencesHelper);
  }

  /**
   * The Cast framework reads the provider from the manifest; it names CastExpandedActivity, whose menu holds the
   * route button. (The framework itself cannot start here: it needs Google Play services.)
   */
  @Test public void castOptionsNameTheExpandedControllerAndItsRouteButton() throws Exception {
    PackageManager pm = app().getPackageManager();
    // Reads the provider class name from the application's meta-data under the Cast framework's
    // key.
    String name = pm.getApplicationInfo(app().getPackageName(), PackageManager.GET_META_DATA).metaData
        .getString("com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME");
    // Built by reflection through its no-argument constructor, so the provider must keep one.
    OptionsProvider provider = (OptionsProvider) Class.forName(name).getDeclaredConstructor().newInstance();
    String expanded = provider.getCastOptions(app()).getCastMediaOptions().getExpandedControllerActivityClassName();
    assertEquals(CastExpandedActivity.class.getName(), expanded);
    // The named activity must also be declared in the manifest, or getActivityInfo throws.
    assertNotNull(pm.getActivityInfo(new ComponentName(app(), expanded), 0));
    // The activity is only constructed, not created, and its menu is inflated straight into a
    // MenuBuilder.
    CastExpandedActivity screen = Robolectric.buildActivity(CastExpandedActivity.class).get();
    Menu menu = new MenuBuilder(screen);
    assertTrue(screen.onCreateOptionsMenu(menu));
    // The route menu item must carry a MediaRouteActionProvider, which supplies the route button.
    assertTrue(MenuItemCompat.getActionProvider(menu.findItem(R.id.media_route_menu_item)) instanceof MediaRouteActionProvider);
  }
}
