/*
 * Exercises Home through Robolectric: tab clicks and focus against the pager, the header's expiry,
 * clock and date, the catalogue sync into the database, and the last-updates grids that open
 * movies, series and channels. Helpers find a page fragment by its pageType and count or locate
 * tiles in its grid. LiveData is read by observing it until a value comes.
 */
package com.mytvnew.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.di.AppComponent;
import app.settings.SettingsFragment;
import app.ui.home.lastupdates.LastUpdatesFragment;
import com.velvenor.app.MyApp;
import com.velvenor.app.data.model.LastUpdateModel;
import com.velvenor.app.data.model.live.ChannelModel;
import com.velvenor.app.data.model.series.SeriesCategoriesModel;
import com.velvenor.app.data.source.local.dao.FavoriteCategoryStore;
import com.velvenor.app.ui.home.HomeActivity;
import com.velvenor.app.ui.live.LiveZalPlayer;
import com.velvenor.app.ui.movies.MoviesActivity;
import com.velvenor.app.ui.movies.info.MoviesInfoActivity;
import com.velvenor.app.ui.player.PlayerExo;
import com.velvenor.app.ui.series.SeriesActivity;
import com.velvenor.app.ui.series.info.SeriesInfoActivity;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import org.junit.Test;

public class HomeTest extends AppTest {
  private HomeActivity home() {
    signedIn();
    return open(HomeActivity.class);
  }

  private static FavoriteCategoryStore store() {
    // The same database the app uses, reached through the application component.
    return ((AppComponent) MyApp.getInstance().generatedComponent()).getDatabase().favoriteCategoryStore();
  }

  /**
   * Collects every emission and returns the latest after waiting up to five seconds; if none
   * arrived, the get at index -1 throws.
   */
  private static <T> T value(LiveData<T> data) {
    List<T> got = new ArrayList<>();
    data.observeForever(got::add);
    until(5000, () -> !got.isEmpty());
    return got.get(got.size() - 1);
  }

  private static String text(View root, int id) { return ((TextView) root.findViewById(id)).getText().toString(); }

  /**
   * Fails the test when the tab text's accent colour and its underline's visibility disagree;
   * otherwise returns whether the tab is highlighted.
   */
  private static boolean tinted(HomeActivity a, int text, int line) {
    boolean accent = ((TextView) a.findViewById(text)).getCurrentTextColor() == ContextCompat.getColor(a, R.color.colorAccent);
    assertEquals(accent, a.findViewById(line).getVisibility() == View.VISIBLE);
    return accent;
  }

  private static LastUpdatesFragment page(HomeActivity a, int type) {
    // Pages are told apart by pageType, not by their order in the fragment manager.
    for (Fragment f : a.getSupportFragmentManager().getFragments())
      if (f instanceof LastUpdatesFragment && ((LastUpdatesFragment) f).pageType == type) return (LastUpdatesFragment) f;
    return null;
  }

  private static RecyclerView grid(HomeActivity a, int type) { return page(a, type).getView().findViewById(R.id.lastUpdatesRv); }

  private static int tiles(HomeActivity a, int type) {
    RecyclerView.Adapter<?> adapter = grid(a, type).getAdapter();
    // A grid whose adapter is not yet set counts as zero tiles, so polling can start before the
    // data loads.
    return adapter == null ? 0 : adapter.getItemCount();
  }

  /** The tile of the page's grid showing this name, or null. */
  private static View tile(HomeActivity a, int type, String name) {
    RecyclerView rv = grid(a, type);
    // Only attached child views are searched, so a tile outside the laid-out area is not found and
    // the caller's click throws on null.
    for (int i = 0; i < rv.getChildCount(); i++)
      if (text(rv.getChildAt(i), R.id.itemName).equals(name)) return rv.getChildAt(i).findViewById(R.id.itemMovieCard);
    return null;
  }

  /** Phone Home: five pages; a tab click moves the pager and tints the tab, a second click opens the section. */
  @Test public void tabsMoveThePagerAndASecondClickOpensTheSection() {
    HomeActivity a = home();
    ViewPager vp = a.findViewById(R.id.chooseVp);
    idle(500);
    assertEquals(5, vp.getAdapter().getCount());
    // Pages 0 to 3 are last-updates pages whose pageType equals their position; the fifth page
    // holds settings.
    for (int p = 0; p < 4; p++) assertEquals(p, page(a, p).pageType);
    assertTrue(a.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SettingsFragment));
    assertEquals(0, vp.getCurrentItem());
    assertTrue(tinted(a, R.id.vodText, R.id.vodLine));

    // Each row lists the tab layout, its text, its underline and the pager position the tab
    // selects.
    int[][] tabs = {{R.id.seriesLayout, R.id.seriesText, R.id.seriesLine, 1}, {R.id.liveLayout, R.id.liveText, R.id.liveLine, 2},
        {R.id.vodLayout, R.id.vodText, R.id.vodLine, 0}};
    Class<?>[] opens = {SeriesActivity.class, LiveZalPlayer.class, MoviesActivity.class};
    for (int i = 0; i < tabs.length; i++) {
      // Another tab is selected first, so the following click is a first click on a tab that is
      // not current; vod, at position 0, is preceded by settings.
      a.findViewById(i == 2 ? R.id.imgSettings : R.id.lastUpdateLayout).performClick();
      a.findViewById(tabs[i][0]).performClick();
      assertEquals(tabs[i][3], vp.getCurrentItem());
      assertTrue(tinted(a, tabs[i][1], tabs[i][2]));
      // A first click only moves the pager and starts nothing.
      assertNull(started(a));
      a.findViewById(tabs[i][0]).performClick();
      assertEquals(opens[i].getName(), started(a).getComponent().getClassName());
    }

    a.findViewById(R.id.lastUpdateLayout).performClick();
    assertEquals(3, vp.getCurrentItem());
    assertTrue(tinted(a, R.id.lastUpdateText, R.id.lastUpdateLine));
    assertFalse(tinted(a, R.id.vodText, R.id.vodLine));
    // A second click on last updates starts nothing.
    a.findViewById(R.id.lastUpdateLayout).performClick();
    assertNull(started(a));
    a.findViewById(R.id.imgSettings).performClick();
    assertEquals(4, vp.getCurrentItem());
    assertEquals(ContextCompat.getColor(a, R.color.colorAccent),
        ((ImageView) a.findViewById(R.id.imgSettings)).getImageTintList().getDefaultColor());
    assertFalse(tinted(a, R.id.lastUpdateText, R.id.lastUpdateLine));
  }

  /** Home shows the expiry date of the stored epoch seconds, the clock and the date; PIN "0000" is stored when none is. */
  @Test public void showsExpiryClockAndDateAndStoresADefaultPin() {
    TimeZone zone = TimeZone.getDefault();
    // UTC fixes the date formatting; the previous default is restored in finally so later tests
    // are unaffected.
    TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    try {
      HomeActivity a = home();
      // The expected text comes from the expiry that signedIn() stored.
      assertEquals("01 January 2031", text(a.getWindow().getDecorView(), R.id.expireDateTv));
      assertTrue(text(a.getWindow().getDecorView(), R.id.currentTimeTv).matches("\\d\\d:\\d\\d"));
      assertEquals(new SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH).format(new Date()),
          text(a.getWindow().getDecorView(), R.id.currentDateTv));
      // No PIN was stored, so Home saved the default.
      assertEquals("0000", prefs().getPin());

      // A stored PIN stays, and an empty expiry leaves the field empty.
      prefs().setPin("4321");
      prefs().setExpiryDate("");
      // A second Home reads the changed preferences when it opens.
      a = open(HomeActivity.class);
      assertEquals("4321", prefs().getPin());
      assertEquals("", text(a.getWindow().getDecorView(), R.id.expireDateTv));
    } finally {
      TimeZone.setDefault(zone);
    }
  }

  /** TV Home: focus moves the pager and tints the tab; the last-updates grid has five columns. */
  @Test public void tvHomeFollowsFocusAndShowsFiveColumns() {
    shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_LEANBACK, true);
    HomeActivity a = home();
    ViewPager vp = a.findViewById(R.id.chooseVp);
    assertTrue(tinted(a, R.id.vodText, R.id.vodLine));
    a.findViewById(R.id.seriesLayout).requestFocus();
    assertEquals(1, vp.getCurrentItem());
    assertTrue(tinted(a, R.id.seriesText, R.id.seriesLine));
    a.findViewById(R.id.imgSettings).requestFocus();
    assertEquals(4, vp.getCurrentItem());
    // Up to twenty seconds are allowed for the sync to fill the movies page.
    assertTrue(until(20000, () -> tiles(a, 0) == 5));
    assertEquals(5, ((GridLayoutManager) grid(a, 0).getLayoutManager()).getSpanCount());
  }

  /** Home's sync copies the catalogue into the database in order; a second sync keeps favourites, drops removed categories and rebuilds live rows. */
  @Test public void syncCopiesTheCatalogueAndKeepsFavourites() {
    home();
    FavoriteCategoryStore db = store();
    // The sync is taken as finished once four series exist and series 2001 has the year "2020".
    assertTrue(until(20000, () -> db.getSeries().size() == 4 && "2020".equals(db.getSeriesById(2001).getYear())));
    String[] calls = {"get_live_categories", "get_live_streams", "get_vod_categories", "get_vod_streams",
        "get_series_categories", "/filter.php?type=series", "get_series"};
    int at = 0;
    // Checks the expected calls as an ordered subsequence: at advances only when a request
    // contains the next name, so extra requests are ignored but a swapped pair leaves at short of
    // seven.
    for (String r : server.requests()) if (at < calls.length && r.contains(calls[at])) at++;
    assertEquals(calls.length, at);
    assertEquals(3, db.getAllLiveCategories().size());
    assertEquals("News One", db.getChannel(101).getName());
    assertEquals(5, db.getAllChannels().size());
    assertEquals("Deep Blue Planet", db.getMovie(1005).getName());
    assertEquals(3, db.getSeriesCategories().size());
    assertEquals("Ireland", db.getSeriesById(2004).getCountry());

    db.setMovieFavorite(1001, 1);
    db.setSeriesFavorite(2002, 1);
    ChannelModel ch = db.getChannel(101);
    ch.setFavorite(1);
    db.updateChannel(ch);
    // Clearing 2001's details lets the wait below detect the end of the second sync when its year
    // returns.
    db.updateSeriesDetails(2001, null, null, null); // back when the second sync has ended
    // The second sync must drop this extra category, bringing the count back to three.
    db.insertSeriesCategories(List.of(new SeriesCategoriesModel("99", "Removed", 0)));
    open(HomeActivity.class);
    assertTrue(until(20000, () -> "2020".equals(db.getSeriesById(2001).getYear())));
    assertEquals(3, db.getSeriesCategories().size());
    // Favourite flags set before the second sync survive it, and untouched rows stay 0.
    assertEquals(1, db.getMovie(1001).getFavorite());
    assertEquals(0, db.getMovie(1002).getFavorite());
    assertEquals(1, db.getSeriesById(2002).getFavorite());
    assertEquals(1, db.getChannel(101).getFavorite());
    List<String> live = new ArrayList<>();
    for (LastUpdateModel m : value(db.getLastUpdatedLive())) live.add(m.getStreamId() + " " + m.getName());
    // After the rebuild, live rows come back in this order of stream id.
    assertEquals(List.of("101 News One", "102 World News 24", "201 Sport Live", "202 Football TV", "301 Cartoon Time"), live);
  }

  /** The last-updates pages show the catalogue with their headings; a tile opens the movie, the series or the channel. */
  @Test public void lastUpdatesPagesShowTheCatalogueAndOpenATile() {
    HomeActivity a = home();
    // Both counts are waited for, as the grids fill asynchronously after the sync.
    assertTrue(until(20000, () -> tiles(a, 3) == 14 && tiles(a, 2) == 5));
    String[] headings = {"Movies", "Series", "Live TV", "Last update"};
    for (int p = 0; p < 4; p++) {
      assertEquals(headings[p], text(page(a, p).getView(), R.id.selectedPageText));
      // All four phone grids use three columns, against five on TV.
      assertEquals(3, ((GridLayoutManager) grid(a, p).getLayoutManager()).getSpanCount());
    }
    assertEquals(5, tiles(a, 0));
    assertEquals(4, tiles(a, 1));
    // Half a second of idling lets the grid lay out its children before they are read.
    idle(500);
    // The first movie tile is Deep Blue Planet, which is movie 1005.
    assertEquals("Deep Blue Planet", text(grid(a, 0).getChildAt(0), R.id.itemName));

    tile(a, 0, "Night Chase").performClick();
    Intent i = started(a);
    assertEquals(MoviesInfoActivity.class.getName(), i.getComponent().getClassName());
    assertEquals("1001", i.getStringExtra("VodId"));
    tile(a, 1, "Cold Case Unit").performClick();
    i = started(a);
    assertEquals(SeriesInfoActivity.class.getName(), i.getComponent().getClassName());
    assertEquals("2002", i.getStringExtra("SeriesId"));
    tile(a, 2, "Sport Live").performClick();
    i = started(a);
    assertEquals(PlayerExo.class.getName(), i.getComponent().getClassName());
    // A live tile opens the player with the stream address built from the server base, user,
    // password and channel id.
    assertEquals(server.base() + "/live/demo/demo123/201.ts", i.getStringExtra("url"));
    assertEquals("live", i.getStringExtra("type"));
  }
}
