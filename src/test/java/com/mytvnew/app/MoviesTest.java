/*
 * Runs the movies screens against the test server. synced signs in and waits until Home has
 * written the catalogue to the store; browser turns on the leanback feature so the TV browser
 * opens from Home's VOD tab; details opens MoviesInfoActivity directly with a VodId extra. Tests
 * click and focus views, send keys through dispatchKeyEvent, and check texts, focus areas, started
 * intents and the requests the server received. Some edit stored movies first so the filter and
 * favourite code see chosen data.
 */
package com.mytvnew.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.di.AppComponent;
import app.favourites.category.AddToFavoriteDialog;
import com.velvenor.app.MyApp;
import com.velvenor.app.data.model.movie.MoviesModel;
import com.velvenor.app.data.source.local.dao.FavoriteCategoryStore;
import com.velvenor.app.ui.favourites.FavoriteActivity;
import com.velvenor.app.ui.home.HomeActivity;
import com.velvenor.app.ui.movies.MoviesActivity;
import com.velvenor.app.ui.movies.info.MoviesInfoActivity;
import com.velvenor.app.ui.player.PlayerExo;
import com.velvenor.app.ui.search.SearchActivity;
import com.velvenor.app.ui.vlcPlayer.PlayerActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The movies browser (TV), its filter and panel, and the movie details screen (TV and phone). */
public class MoviesTest extends AppTest {
  static FavoriteCategoryStore store() {
    // Reaches the store through the app's generated component, the same database the screens read
    // and write.
    return ((AppComponent) ((MyApp) app()).generatedComponent()).getDatabase().favoriteCategoryStore();
  }

  /** Signs in and lets Home sync the catalogue into the database; returns Home. */
  private HomeActivity synced() {
    signedIn();
    HomeActivity home = open(HomeActivity.class);
    // Movie 1005 and three movie categories are what later tests rely on, so waiting on both means
    // movies and categories are both written.
    assertTrue(until(30000, () -> store().getMovie(1005) != null && store().getAllMovieCategories().size() == 3));
    return home;
  }

  /** Opens the browser from Home's VOD tab (a click shows its page, or opens it when shown). */
  private MoviesActivity browser() {
    // Declaring leanback before Home opens makes the app act as on a TV, so the VOD tab leads to
    // the TV browser.
    shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_LEANBACK, true);
    HomeActivity home = synced();
    home.findViewById(R.id.vodLayout).performClick();
    Intent next = started(home);
    // started returns null when nothing was started, which is how the one-click and two-click
    // cases are told apart.
    if (next == null) {
      home.findViewById(R.id.vodLayout).performClick();
      next = started(home);
    }
    assertEquals(MoviesActivity.class.getName(), next.getComponent().getClassName());
    MoviesActivity a = open(MoviesActivity.class, next);
    // 1.5 s of idling lets the first category load into the grid before tests read it.
    idle(1500);
    return a;
  }

  private static String text(Activity a, int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  private static List<String> names(RecyclerView rv, int textId) {
    List<String> out = new ArrayList<>();
    // Reads only attached children, so rows the RecyclerView has not laid out are missing from the
    // list.
    for (int i = 0; i < rv.getChildCount(); i++) out.add(((TextView) rv.getChildAt(i).findViewById(textId)).getText().toString());
    return out;
  }

  private static List<String> filterButtons(MoviesActivity a) {
    List<String> out = new ArrayList<>();
    // filterContent holds one TextView per button in display order; any other child type fails the
    // cast.
    for (int i = 0; i < a.filterContent.getChildCount(); i++) out.add(((TextView) a.filterContent.getChildAt(i)).getText().toString());
    return out;
  }

  private static View row(MoviesActivity a, int position) {
    // getChildAt counts attached rows, which match adapter positions only while the list is not
    // scrolled.
    return ((RecyclerView) a.findViewById(R.id.rv_Categories)).getChildAt(position);
  }

  private static View poster(MoviesActivity a, int position) {
    return ((RecyclerView) a.findViewById(R.id.rv_Series)).getChildAt(position).findViewById(R.id.itemMovieCard);
  }

  private static void key(Activity a, int code) {
    a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
    a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    // 300 ms after each press lets posted focus and selection changes run.
    idle(300);
  }

  private boolean asked(String part) {
    // A substring match, so a part such as a query fragment matches any URL that contains it.
    return server.requests().stream().anyMatch(r -> r.contains(part));
  }

  /** Category rows, a category's posters with the counter, the focused movie's panel, the latest. */
  @Test public void browserShowsCategoriesPostersAndPanel() {
    MoviesActivity a = browser();
    RecyclerView grid = a.findViewById(R.id.rv_Series);
    // Favourites and Search lead the three categories, and Last update and Filter follow them.
    assertEquals(Arrays.asList("Favourites", "Search", "Action", "Comedy", "Documentary", "Last update", "Filter"),
        names(a.findViewById(R.id.rv_Categories), R.id.tv_movie_category_name_item));
    assertEquals("Action", text(a, R.id.categoryNameTV));
    assertEquals(Arrays.asList("Night Chase", "Iron Harbour"), names(grid, R.id.itemName));
    // Waits for both the info panel and the backdrop bitmap of the first movie, which follow its
    // get_vod_info request checked next.
    assertTrue(until(5000, () -> a.findViewById(R.id.infoLayout).getVisibility() == View.VISIBLE && a.backgroundBitmap != null));
    assertTrue(asked("vod_id=1001&action=get_vod_info"));
    assertEquals("Night Chase", text(a, R.id.itemName));
    assertEquals("2019", text(a, R.id.itemYear));
    // Duration is shown as hours and minutes.
    assertEquals("1h 42m", text(a, R.id.itemDuration));
    assertEquals("Action, Thriller", text(a, R.id.itemGenre));
    assertEquals("Lee Park", text(a, R.id.itemDirector));

    poster(a, 1).requestFocus();
    assertTrue(until(3000, () -> "Iron Harbour".equals(text(a, R.id.itemName))));
    // Focusing the second poster moves the panel to it and sets the one-based counter to 2.
    assertEquals("2", text(a, R.id.currentItemPositionTV));

    // Back to the categories and another one: its first poster is the current one.
    key(a, KeyEvent.KEYCODE_BACK);
    // Row 3 is Comedy in the list above.
    row(a, 3).performClick();
    idle(1000);
    assertEquals("Comedy", text(a, R.id.categoryNameTV));
    assertEquals("1", text(a, R.id.currentItemPositionTV));
    key(a, KeyEvent.KEYCODE_DPAD_LEFT);
    // Left from the grid leaves focus in the category rows.
    assertEquals(MoviesActivity.FocusArea.Categories, a.focusArea);
    assertEquals(Arrays.asList("Lucky Day", "The Wrong Wedding"), names(grid, R.id.itemName));
    assertTrue(until(3000, () -> "Lucky Day".equals(text(a, R.id.itemName))));

    poster(a, 0).performClick();
    Intent info = started(a);
    assertEquals(MoviesInfoActivity.class.getName(), info.getComponent().getClassName());
    // The poster opens the details with VodId as a String, 1003 for Lucky Day.
    assertEquals("1003", info.getStringExtra("VodId"));

    // Row 5 is Last update, which fills the grid with five movies, Deep Blue Planet first.
    row(a, 5).performClick();
    assertTrue(until(2000, () -> names(grid, R.id.itemName).size() == 5));
    assertEquals("Deep Blue Planet", names(grid, R.id.itemName).get(0));
    // The panel shows this movie, which has no duration and no images, and the next one after it.
    assertTrue(until(3000, () -> "Deep Blue Planet".equals(text(a, R.id.itemName))));
    poster(a, 1).requestFocus();
    assertTrue(until(3000, () -> "The Wrong Wedding".equals(text(a, R.id.itemName))));
  }

  /** D-pad between grid and categories; a category row that keeps focus one second opens. */
  @Test public void categoryOpensWhenFocusRestsOneSecond() {
    MoviesActivity a = browser();
    RecyclerView cats = a.findViewById(R.id.rv_Categories);
    poster(a, 0).requestFocus();
    idle(300);
    // Left from the grid moves focus into the category rows.
    key(a, KeyEvent.KEYCODE_DPAD_LEFT);
    assertEquals(MoviesActivity.FocusArea.Categories, a.focusArea);
    while (!row(a, 3).isFocused()) cats.getFocusedChild().focusSearch(View.FOCUS_DOWN).requestFocus();
    // Comedy, row 3, focused for 600 ms does not open.
    idle(600);
    assertEquals("Action", text(a, R.id.categoryNameTV));
    // Moves on to Documentary, which does not open after 600 ms but does by 1200 ms, so the delay
    // lies between the two.
    row(a, 3).focusSearch(View.FOCUS_DOWN).requestFocus();
    idle(600);
    assertEquals("Action", text(a, R.id.categoryNameTV));
    idle(600);
    assertEquals("Documentary", text(a, R.id.categoryNameTV));
    // The slide of the open list needs drawing, which this host skips, so the grid's layout waits:
    // its adapter holds the new list.
    assertTrue(until(2000, () -> a.moviesAdapter.getItemCount() == 1 && a.moviesAdapter.movies.get(0).getStreamId() == 1005));
    assertEquals(MoviesActivity.FocusArea.Categories, a.focusArea);
    // Right from the categories goes to the Normal area, and Down from there into Items.
    key(a, KeyEvent.KEYCODE_DPAD_RIGHT);
    assertEquals(MoviesActivity.FocusArea.Normal, a.focusArea);
    key(a, KeyEvent.KEYCODE_DPAD_DOWN);
    assertEquals(MoviesActivity.FocusArea.Items, a.focusArea);
    // Back from the items returns focus to the categories instead of closing the screen.
    key(a, KeyEvent.KEYCODE_BACK);
    assertEquals(MoviesActivity.FocusArea.Categories, a.focusArea);
    assertFalse(a.isFinishing());
  }

  /** A long click on a favourite's poster removes it, says so and unmarks the poster (adding asks a category). */
  @Test public void longClickOnFavouritePosterRemovesIt() {
    MoviesActivity a = browser();
    // Marks movie 1002, Iron Harbour, as a favourite directly in the store; the wait checks that
    // the grid picks up that change.
    store().updateFavorite(1002, 1);
    assertTrue(until(2000, () -> poster(a, 1).findViewById(R.id.imgMovieFav).getVisibility() == View.VISIBLE));
    poster(a, 1).performLongClick();
    assertEquals("Removed from favourites", ShadowToast.getTextOfLatestToast());
    // Both the stored flag and the poster's mark must change; the mark becomes INVISIBLE.
    assertTrue(until(2000, () -> store().getMovie(1002).getFavorite() == 0
        && poster(a, 1).findViewById(R.id.imgMovieFav).getVisibility() == View.INVISIBLE));
  }

  /** The filter row lists the four types; Rating lists the category's ratings; one filters the grid. */
  @Test public void filterByRatingFiltersGridAndSetsHeading() {
    MoviesActivity a = browser();
    // Row 6 is Filter, which opens filterDialog instead of a category.
    row(a, 6).performClick();
    idle(300);
    assertTrue(a.filterDialog.isShowing());
    // The four filter types, with year in lower case as the app labels it.
    assertEquals(Arrays.asList("Genre", "year", "Country", "Rating"), filterButtons(a));
    // Rating is the fourth button; its values replace the buttons.
    a.filterContent.getChildAt(3).performClick();
    // The category's distinct ratings, 7.4 before 6.1.
    assertTrue(until(3000, () -> filterButtons(a).equals(Arrays.asList("7.4", "6.1"))));
    // Choosing 6.1 closes the dialog and leaves only Iron Harbour under a Filtered movies heading.
    a.filterContent.getChildAt(1).performClick();
    idle(1000);
    assertFalse(a.filterDialog.isShowing());
    assertEquals("Filtered movies", text(a, R.id.categoryNameTV));
    assertEquals(Arrays.asList("Iron Harbour"), names(a.findViewById(R.id.rv_Series), R.id.itemName));
  }

  /** Values are split on commas, trimmed, kept once and sorted (years descending); none closes the dialog. */
  @Test public void filterValuesAreSplitTrimmedAndSorted() {
    MoviesActivity a = browser();
    MoviesModel m1 = store().getMovie(1001), m2 = store().getMovie(1002);
    // Night Chase and Iron Harbour get genres with extra spaces, mixed order and an empty trailing
    // part, and different years.
    m1.setGenre("Thriller, Action");
    m1.setYear("2019");
    m2.setGenre(" Drama,Action , ");
    m2.setYear("2021");
    store().insertMovies(Arrays.asList(m1, m2));
    row(a, 6).performClick();
    idle(300);
    a.filterContent.getChildAt(0).performClick();
    // Split on commas, trimmed, blanks dropped, duplicates kept once, then sorted: Action, Drama,
    // Thriller.
    assertTrue(until(3000, () -> filterButtons(a).equals(Arrays.asList("Action", "Drama", "Thriller"))));
    // Drama, at index 1, matches only Iron Harbour.
    a.filterContent.getChildAt(1).performClick();
    idle(1000);
    assertEquals(Arrays.asList("Iron Harbour"), names(a.findViewById(R.id.rv_Series), R.id.itemName));

    row(a, 6).performClick();
    idle(300);
    a.filterContent.getChildAt(1).performClick();
    // Years are listed newest first.
    assertTrue(until(3000, () -> filterButtons(a).equals(Arrays.asList("2021", "2019"))));
    a.filterDialog.dismiss();

    row(a, 6).performClick();
    idle(300);
    // Country is button 2; with no values to list, the dialog closes instead.
    a.filterContent.getChildAt(2).performClick();
    assertTrue(until(3000, () -> !a.filterDialog.isShowing()));
  }

  /** The Favourites and Search rows open their screens for movies. */
  @Test public void favouritesAndSearchRowsOpenTheirScreens() {
    MoviesActivity a = browser();
    row(a, 0).performClick();
    Intent fav = started(a);
    assertEquals(FavoriteActivity.class.getName(), fav.getComponent().getClassName());
    // The type extra movie tells the shared screen which catalogue to show.
    assertEquals("movie", fav.getStringExtra("type"));
    row(a, 1).performClick();
    Intent search = started(a);
    assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
    assertEquals("movie", search.getStringExtra("type"));
  }

  /** The panel's buttons play the focused movie, play its trailer and ask a favourite category for it. */
  @Test public void panelButtonsPlayTrailerAndFavourite() {
    MoviesActivity a = browser();
    // The panel must show Night Chase before Play, since the buttons act on the movie the panel
    // shows.
    assertTrue(until(5000, () -> "Night Chase".equals(text(a, R.id.itemName))));
    a.findViewById(R.id.playBtn).performClick();
    Intent play = started(a);
    assertEquals(PlayerExo.class.getName(), play.getComponent().getClassName());
    // A movie URL has the form base/movie/user/password/id.mp4.
    assertEquals(server.base() + "/movie/demo/demo123/1001.mp4", play.getStringExtra("url"));
    assertEquals("Night Chase", play.getStringExtra("title"));

    a.findViewById(R.id.trailerBtn).performClick();
    // An array holder, so the lambda can keep the intent it finds.
    Intent[] trailer = {null};
    assertTrue(until(5000, () -> (trailer[0] = started(a)) != null));
    // The trailer id from the movie info is sent to youtubetrailer.php, and the URL from that
    // reply is what plays.
    assertTrue(asked("youtubetrailer.php?&video_id=nchase2019"));
    assertEquals(server.base() + "/trailers/nchase2019.mp4", trailer[0].getStringExtra("url"));

    a.findViewById(R.id.addToFavorite).performClick();
    idle(300);
    AddToFavoriteDialog picker = (AddToFavoriteDialog) a.getSupportFragmentManager().findFragmentByTag("AddToFavoriteDialog");
    // The picker is the AddToFavoriteDialog fragment, and its categoryName field holds movie.
    assertEquals("movie", picker.categoryName);
  }

  /** The details screen (TV layout, from a poster) shows the movie; play starts its stream. */
  @Test public void detailsScreenShowsMovieAndPlaysIt() {
    MoviesActivity browser = browser();
    poster(browser, 0).performClick();
    MoviesInfoActivity a = open(MoviesInfoActivity.class, started(browser));
    assertTrue(until(5000, () -> a.findViewById(R.id.contentLayout).getVisibility() == View.VISIBLE));
    // The progress view is hidden once the content shows.
    assertEquals(View.GONE, a.findViewById(R.id.progressInfo).getVisibility());
    assertEquals("Night Chase", text(a, R.id.movieName));
    assertEquals("2019", text(a, R.id.releasedate));
    assertEquals("Action, Thriller", text(a, R.id.genretxt));
    assertEquals("A courier is chased across the city in one long night.", text(a, R.id.plottxt));
    // The backdrop image of the movie is requested from the server.
    assertTrue(until(3000, () -> asked("/images/backdrop_action.png")));
    a.findViewById(R.id.play_move).performClick();
    Intent play = started(a);
    assertEquals(PlayerExo.class.getName(), play.getComponent().getClassName());
    assertEquals(server.base() + "/movie/demo/demo123/1001.mp4", play.getStringExtra("url"));
    assertEquals("Night Chase", play.getStringExtra("title"));

    // A movie whose info has no duration and no images shows and plays as well.
    MoviesInfoActivity bare = details("1005");
    // Movie 1005, whose info has no duration and no images, still plays its own stream.
    bare.findViewById(R.id.play_move).performClick();
    assertEquals(server.base() + "/movie/demo/demo123/1005.mp4", started(bare).getStringExtra("url"));
  }

  /** Player type 1 plays the movie's stream in the VLC screen, as an episode does. */
  @Test public void playerType1PlaysTheMovieInVlc() {
    synced();
    // Synced first, then player type 1, so the details screen opens with that setting.
    prefs().setPlayerType(1);
    MoviesInfoActivity a = details("1003");
    a.findViewById(R.id.play_move).performClick();
    Intent play = started(a);
    // The VLC PlayerActivity gets the url, type movie and the numeric movieId 1003 as an int
    // extra, although VodId is a String.
    assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
    assertEquals(server.base() + "/movie/demo/demo123/1003.mp4", play.getStringExtra("url"));
    assertEquals("movie", play.getStringExtra("type"));
    assertEquals(1003, play.getIntExtra("movieId", 0));
    // Opening that screen must request the movie's stream.
    open(PlayerActivity.class, play);
    assertTrue(until(5000, () -> asked("/movie/demo/demo123/1003.mp4")));
  }

  private MoviesInfoActivity details(String vodId) {
    // Opens the details screen with only the VodId extra; the wait covers its info request.
    MoviesInfoActivity a = open(MoviesInfoActivity.class, new Intent(app(), MoviesInfoActivity.class).putExtra("VodId", vodId));
    assertTrue(until(5000, () -> a.findViewById(R.id.contentLayout).getVisibility() == View.VISIBLE));
    return a;
  }

  /**
   * Details screen (phone layout, opened as the last updates and favourites open it): a trailer the
   * service knows plays; no trailer id says so without asking; an id it does not know plays nothing.
   */
  @Test public void detailsTrailerPlaysOrSaysThereIsNone() {
    synced();
    MoviesInfoActivity a = details("1003");
    // Movie 1003, Lucky Day, has a trailer id the service knows.
    assertEquals("Lucky Day", text(a, R.id.movieName));
    a.findViewById(R.id.play_trailer).performClick();
    Intent[] trailer = {null};
    assertTrue(until(5000, () -> (trailer[0] = started(a)) != null));
    assertEquals(PlayerExo.class.getName(), trailer[0].getComponent().getClassName());
    assertEquals(server.base() + "/trailers/luckyday18.mp4", trailer[0].getStringExtra("url"));
    assertEquals("Lucky Day", trailer[0].getStringExtra("title"));

    MoviesInfoActivity none = details("1002");
    none.findViewById(R.id.play_trailer).performClick();
    // 1002 has no trailer id, so the toast comes without a request.
    assertEquals("No trailer available", ShadowToast.getTextOfLatestToast());
    idle(500);
    // The only youtubetrailer.php request is Lucky Day's, and nothing is started.
    assertEquals(1, server.requests().stream().filter(r -> r.contains("youtubetrailer.php")).count());
    assertNull(started(none));

    MoviesInfoActivity unknown = details("1004");
    unknown.findViewById(R.id.play_trailer).performClick();
    // 1004's trailer id is looked up, but the service does not know it, so even after another
    // second nothing is started.
    assertTrue(until(3000, () -> asked("youtubetrailer.php?&video_id=notknown01")));
    idle(1000);
    assertNull(started(unknown));
  }
}
