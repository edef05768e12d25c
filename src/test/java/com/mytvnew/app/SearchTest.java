/*
 * Covers the search screen over a catalogue that Home syncs from the stub server. Each test signs
 * in, waits for the sync, opens SearchActivity with a type extra, types into the search field and
 * reads the result rows on screen. Clicks are checked through the intent the screen starts. Long
 * clicks are checked through the favourite flag in the database and the favourite posts the server
 * recorded, which are kept in arrival order.
 */
package com.mytvnew.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.velvenor.app.ui.home.HomeActivity;
import com.velvenor.app.ui.movies.info.MoviesInfoActivity;
import com.velvenor.app.ui.player.PlayerExo;
import com.velvenor.app.ui.search.SearchActivity;
import com.velvenor.app.ui.series.info.SeriesInfoActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;

/** The search screen for channels, movies and series over the synced catalogue. */
public class SearchTest extends AppTest {
  /** Signs in and lets Home sync the catalogue into the database. */
  private void synced() {
    signedIn();
    open(HomeActivity.class);
    // All three parts of the catalogue must be stored before searching, because each test searches
    // a different type and a partial sync would give empty results instead of a failure here.
    assertTrue(until(30000, () -> MoviesTest.store().getMovie(1005) != null
        && MoviesTest.store().getSeries().size() == 4 && MoviesTest.store().getAllChannels().size() == 5));
  }

  /** Opens the search as the browsers' Search rows (and the live settings' search) open it. */
  private static SearchActivity search(String type) {
    // The type extra picks the catalogue searched; the tests use movie, live and series, and each
    // call opens a fresh screen.
    return open(SearchActivity.class, new Intent(app(), SearchActivity.class).putExtra("type", type));
  }

  private static RecyclerView type(SearchActivity a, String text) {
    ((EditText) a.findViewById(R.id.searchEt)).setText(text);
    // The results appear only after the text change has been handled, so the looper runs for a
    // second before the list is read.
    idle(1000);
    return a.findViewById(R.id.searchResultsRv);
  }

  private static List<String> names(RecyclerView rv) {
    List<String> out = new ArrayList<>();
    // Reads laid-out children rather than the adapter, so it returns only rows on screen, which
    // covers the few matches these tests expect.
    for (int i = 0; i < rv.getChildCount(); i++) out.add(((TextView) rv.getChildAt(i).findViewById(R.id.itemName)).getText().toString());
    return out;
  }

  private static View card(RecyclerView rv, int position) {
    // The tests fire clicks and long clicks on this card view inside the row, not on the row
    // itself.
    return rv.getChildAt(position).findViewById(R.id.itemMovieCard);
  }

  /**
   * The flag goes under the key id, 1 for an add and 0 for a removal, and the item's id goes under
   * category, the shape the recorded posts are compared with.
   */
  private static Map<String, String> fav(String type, String flag, String id) {
    Map<String, String> m = new LinkedHashMap<>();
    m.put("username", "demo");
    m.put("type", type);
    m.put("id", flag);
    m.put("category", id);
    return m;
  }

  /** Typed text lists the matching movies, channels or series; no match shows nothing. */
  @Test public void typedTextListsMatchesOfEachType() {
    synced();
    SearchActivity movies = search("movie");
    // "ch" finds Night Chase only through "Chase", so matching ignores case.
    assertEquals(Arrays.asList("Night Chase"), names(type(movies, "ch")));
    assertEquals(Arrays.asList("Iron Harbour", "The Wrong Wedding"), names(type(movies, "r")));
    RecyclerView none = type(movies, "zzz");
    // No match is checked on both the adapter and the laid-out children, so rows left from the
    // previous query would fail the test.
    assertEquals(0, none.getAdapter().getItemCount());
    assertEquals(0, none.getChildCount());
    assertEquals(Arrays.asList("News One", "World News 24"), names(type(search("live"), "news")));
    assertEquals(Arrays.asList("Harbour Lights"), names(type(search("series"), "harb")));
  }

  /** A movie opens its details, a series its details, a channel plays. */
  @Test public void clickOpensOrPlaysResult() {
    synced();
    SearchActivity movies = search("movie");
    // "night" matches one movie, and clicking its card opens details with VodId 1001 passed as a
    // string.
    card(type(movies, "night"), 0).performClick();
    Intent movie = started(movies);
    assertEquals(MoviesInfoActivity.class.getName(), movie.getComponent().getClassName());
    assertEquals("1001", movie.getStringExtra("VodId"));

    SearchActivity series = search("series");
    card(type(series, "cold"), 0).performClick();
    Intent show = started(series);
    assertEquals(SeriesInfoActivity.class.getName(), show.getComponent().getClassName());
    assertEquals("2002", show.getStringExtra("SeriesId"));

    SearchActivity live = search("live");
    card(type(live, "sport"), 0).performClick();
    Intent play = started(live);
    assertEquals(PlayerExo.class.getName(), play.getComponent().getClassName());
    // The live URL joins the server base, the signed-in user name and password, and the channel id
    // with a .ts suffix.
    assertEquals(server.base() + "/live/demo/demo123/201.ts", play.getStringExtra("url"));
    assertEquals("live", play.getStringExtra("type"));
  }

  /** A long click on a movie stores it as a favourite and tells the server; another removes it. */
  @Test public void longClickAddsThenRemovesMovieFavourite() {
    synced();
    RecyclerView rv = type(search("movie"), "lucky");
    card(rv, 0).performLongClick();
    // The favourite reaches the server after the click returns, so the test waits for the post
    // before reading the database.
    assertTrue(until(3000, () -> server.favourites().size() == 1));
    assertEquals(1, MoviesTest.store().getMovie(1003).getFavorite());
    assertEquals(fav("movie", "1", "1003"), server.favourites().get(0));
    // The row's favourite mark updates after the stored flag changes, so this is waited for as
    // well.
    assertTrue(until(2000, () -> rv.getChildAt(0).findViewById(R.id.imgMovieFav).getVisibility() == View.VISIBLE));
    // The same long click toggles: with movie 1003 now a favourite it sends 0 and clears the flag.
    card(rv, 0).performLongClick();
    assertTrue(until(3000, () -> server.favourites().size() == 2));
    assertEquals(0, MoviesTest.store().getMovie(1003).getFavorite());
    assertEquals(fav("movie", "0", "1003"), server.favourites().get(1));
    // Removal hides the mark with INVISIBLE, which keeps its space in the card, rather than GONE.
    assertTrue(until(2000, () -> rv.getChildAt(0).findViewById(R.id.imgMovieFav).getVisibility() == View.INVISIBLE));
  }

  /** Series and channels are sent with their own type; a channel already a favourite is removed. */
  @Test public void longClickSendsSeriesAndChannelFavourites() {
    synced();
    // A series is posted with type series and its own id, 2004.
    card(type(search("series"), "pocket"), 0).performLongClick();
    assertTrue(until(3000, () -> server.favourites().size() == 1));
    assertEquals(1, MoviesTest.store().getSeriesById(2004).getFavorite());
    assertEquals(fav("series", "1", "2004"), server.favourites().get(0));

    RecyclerView channels = type(search("live"), "cartoon");
    card(channels, 0).performLongClick();
    assertTrue(until(3000, () -> server.favourites().size() == 2));
    assertEquals(1, MoviesTest.store().getChannel(301).getFavorite());
    assertEquals(fav("live", "1", "301"), server.favourites().get(1));
    // server.favourites() keeps every post, so the second long click on channel 301 makes the
    // count 3, and the last post carries 0.
    card(channels, 0).performLongClick();
    assertTrue(until(3000, () -> server.favourites().size() == 3));
    assertEquals(0, MoviesTest.store().getChannel(301).getFavorite());
    assertEquals(fav("live", "0", "301"), server.favourites().get(2));
  }
}
