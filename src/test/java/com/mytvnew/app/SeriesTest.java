/*
 * Drives the TV series browser and the series details screen against the stub server under the
 * television qualifier. browser() signs in, waits for Home to store the four series with their
 * details, clicks Home's series tab and opens the SeriesActivity that Home starts. It returns once
 * the first series fills the panel and the seasons list has an adapter. The item helpers lay a
 * list out at 1920x1080 before asking for a view holder, because a RecyclerView binds holders only
 * for positions it has laid out. The tests then check category and grid contents, D-pad focus
 * areas, favourites, the filter, playback intents and the episodes stored from get_series_info.
 */
package com.mytvnew.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.di.AppComponent;
import app.favourites.category.AddToFavoriteDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velvenor.app.MyApp;
import com.velvenor.app.data.model.favorite.FavoriteCategory;
import com.velvenor.app.data.model.series.EpisodeModel;
import com.velvenor.app.data.model.series.SeriesModel;
import com.velvenor.app.data.source.local.dao.FavoriteCategoryStore;
import com.velvenor.app.ui.home.HomeActivity;
import com.velvenor.app.ui.player.PlayerExo;
import com.velvenor.app.ui.series.SeriesActivity;
import com.velvenor.app.ui.series.SeriesActivity.FocusArea;
import com.velvenor.app.ui.series.info.SeriesInfoActivity;
import com.velvenor.app.ui.vlcPlayer.PlayerActivity;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import stubs.StubServer;

/** Issue 8: the series browser (TV) and the series details screen, on the stand-in server. */
@Config(qualifiers = "television")
public class SeriesTest extends AppTest {
  /**
   * This store also answers series and episode queries, so every test uses it to read and seed
   * those tables.
   */
  private static FavoriteCategoryStore store() {
    return ((AppComponent) ((MyApp) app()).generatedComponent()).getDatabase().favoriteCategoryStore();
  }

  /** Signs in, lets Home sync the catalogue and opens the series browser from its tab. */
  private SeriesActivity browser() {
    signedIn();
    HomeActivity home = open(HomeActivity.class);
    // The genre check ensures the series details, not only the list of four, are stored before the
    // browser opens, since the panel shows them.
    assertTrue(until(30000, () -> store().getSeries().size() == 4 && store().getSeriesById(2001).getGenre() != null));
    // The tab is clicked twice before an activity start is expected, as with Home's settings icon;
    // started(home) then reads the intent that results.
    home.findViewById(R.id.seriesLayout).performClick();
    home.findViewById(R.id.seriesLayout).performClick();
    Intent next = started(home);
    assertEquals(SeriesActivity.class.getName(), next.getComponent().getClassName());
    SeriesActivity a = open(SeriesActivity.class, next);
    // Both conditions are needed because the tests read the panel text and the seasons list
    // straight after this returns.
    assertTrue(until(10000, () -> "Harbour Lights".equals(text(a, R.id.itemName))
        && ((RecyclerView) a.findViewById(R.id.rvSeasonsEpisodes)).getAdapter() != null));
    return a;
  }

  private static String text(Activity a, int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  /** The item view at a position of a list, laid out first. */
  private static View item(RecyclerView list, int position) {
    // A fixed exact measure and layout make the list bind holders; without them
    // findViewHolderForAdapterPosition has nothing to return in a test with no real frame.
    list.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1920, 1080);
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  private static View item(Activity a, int listId, int position) {
    return item((RecyclerView) a.findViewById(listId), position);
  }

  private static List<String> texts(RecyclerView list, int textId) {
    List<String> out = new ArrayList<>();
    // Walks every adapter position rather than the children, laying the list out again through
    // item() for each one.
    for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
      out.add(((TextView) item(list, i).findViewById(textId)).getText().toString());
    }
    return out;
  }

  private static void key(Activity a, int code) {
    // A full press is sent as a down event then an up event, so handlers watching either see it;
    // the pause lets the focus change settle.
    a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
    a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    idle(500);
  }

  private static Intent next(Activity a, Class<?> type) {
    // A one-element array lets the lambda store the intent, because a lambda can only capture
    // effectively final locals; the start is polled for up to 5 s because it may not be immediate.
    Intent[] i = {null};
    assertTrue(until(5000, () -> (i[0] = started(a)) != null));
    assertEquals(type.getName(), i[0].getComponent().getClassName());
    return i[0];
  }

  /** Categories with the extra rows, the 5-column grid of the first category, the panel of the focused series. */
  @Test public void browserShowsCategoriesGridAndThePanelOfTheFocusedSeries() {
    SeriesActivity a = browser();
    // Favourites and Search come before the server's categories, and Last update and Filter come
    // after them; seven rows, so Filter is at index 6.
    assertEquals(Arrays.asList("Favourites", "Search", "Drama", "Crime", "Family", "Last update", "Filter"),
        texts(a.findViewById(R.id.rv_Categories), R.id.tv_movie_category_name_item));
    RecyclerView grid = a.findViewById(R.id.rv_Series);
    assertEquals(5, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
    assertEquals(Arrays.asList("Harbour Lights", "The Long Road"), texts(grid, R.id.itemName));
    assertEquals("Drama", text(a, R.id.categoryNameTV));
    // The count shows the grid size for the current category: 2 for Drama.
    assertEquals("2", text(a, R.id.itemsCountTV));
    assertEquals(View.VISIBLE, a.findViewById(R.id.infoLayout).getVisibility());
    assertEquals("2020", text(a, R.id.itemYear));
    assertEquals("8.1", text(a, R.id.itemRating));
    assertEquals("Drama, Mystery", text(a, R.id.itemGenre));
    assertEquals("Ella Moore, Ian Roy", text(a, R.id.itemCast));
    assertEquals("Kate Lund", text(a, R.id.itemDirector));
    assertEquals("A coastal town keeps its secrets until the lighthouse goes dark.", text(a, R.id.itemDescription));
    // The backdrop is checked through the image request the server received, not through the view.
    assertTrue(server.requests().contains("/images/backdrop_drama.png"));
    // The duration field shows the season count followed by "seasons": 2 seasons here, and "1
    // seasons" for the one-season series below.
    assertEquals("2 seasons", text(a, R.id.itemDuration));
    RecyclerView seasons = a.findViewById(R.id.rvSeasonsEpisodes);
    assertEquals(Arrays.asList("Season 1", "Season 2"), texts(seasons, R.id.seasonName));
    // Browser episode rows put a 1-based number before the episode title; the details screen lists
    // the same title without it.
    assertEquals("1. Harbour Lights - S01E01 - The Dark Tower",
        texts(item(seasons, 0).findViewById(R.id.rv_Episodes), R.id.itemName).get(0));

    // Focus on the second card: the panel shows that series from get_series_info.
    item(grid, 1).findViewById(R.id.itemMovieCard).requestFocus();
    // Focus alone makes the screen ask get_series_info for series 2003 and show its answer, so the
    // wait covers both the name and the season count.
    assertTrue(until(10000, () -> "The Long Road".equals(text(a, R.id.itemName)) && "1 seasons".equals(text(a, R.id.itemDuration))));
    assertTrue(server.requests().stream().anyMatch(r -> r.contains("series_id=2003&action=get_series_info")));
    // The position counter is 1-based: the second card shows 2.
    assertEquals("2", text(a, R.id.currentItemPositionTV));
  }

  /** A click or a resting focus opens a category; the D-pad and back move between the areas. */
  @Test public void categoriesOpenByClickOrRestingFocusAndKeysMoveBetweenAreas() {
    SeriesActivity a = browser();
    // From the second card back to the categories: the new category's first card is the current one.
    item(a, R.id.rv_Series, 1).findViewById(R.id.itemMovieCard).requestFocus();
    assertTrue(until(10000, () -> "The Long Road".equals(text(a, R.id.itemName))));
    // Back from the grid leaves the grid but not the screen; the activity is still running at the
    // end of this test.
    key(a, KeyEvent.KEYCODE_BACK);
    // Row 3 is Crime, because Favourites and Search occupy rows 0 and 1.
    item(a, R.id.rv_Categories, 3).findViewById(R.id.linear_movie_category_item).performClick();
    // Crime holds a single series.
    assertTrue(until(5000, () -> a.seriesAdapter.getItemCount() == 1));
    assertEquals("Cold Case Unit", a.seriesAdapter.items.get(0).getName());
    assertEquals("Crime", text(a, R.id.categoryNameTV));

    key(a, KeyEvent.KEYCODE_DPAD_LEFT);
    // Left from the grid moves the D-pad into the categories area, recorded in focusArea.
    assertEquals(FocusArea.Categories, a.focusArea);
    item(a, R.id.rv_Categories, 4).findViewById(R.id.linear_movie_category_item).requestFocus();
    idle(500);
    // Focus does not switch category at once: after 500 ms Crime is still shown, and Family
    // arrives only once focus has rested.
    assertEquals("Crime", text(a, R.id.categoryNameTV));
    assertTrue(until(2000, () -> "Family".equals(text(a, R.id.categoryNameTV))));
    assertTrue(until(5000, () -> "Pocket Farm".equals(a.seriesAdapter.items.get(0).getName())));
    // The panel shows this series, which has neither backdrop nor cover, and the next one after it.
    assertTrue(until(5000, () -> "Pocket Farm".equals(text(a, R.id.itemName))));
    // Moving focus back to Crime shows its only series in the panel again.
    item(a, R.id.rv_Categories, 3).findViewById(R.id.linear_movie_category_item).requestFocus();
    assertTrue(until(5000, () -> "Cold Case Unit".equals(text(a, R.id.itemName))));

    key(a, KeyEvent.KEYCODE_DPAD_RIGHT);
    // Right from the categories goes to Normal, down goes to Items, and up returns to Normal.
    assertEquals(FocusArea.Normal, a.focusArea);
    key(a, KeyEvent.KEYCODE_DPAD_DOWN);
    assertEquals(FocusArea.Items, a.focusArea);
    key(a, KeyEvent.KEYCODE_DPAD_UP);
    assertEquals(FocusArea.Normal, a.focusArea);
    key(a, KeyEvent.KEYCODE_BACK);
    // Back first steps from Normal to Categories, and only a second Back finishes the activity.
    assertEquals(FocusArea.Categories, a.focusArea);
    assertFalse(a.isFinishing());
    key(a, KeyEvent.KEYCODE_BACK);
    assertTrue(a.isFinishing());
  }

  /**
   * A long press on a card asks for a favourite category of type "series"; the pick stores the
   * favourite with its message, and the panel's button removes it.
   */
  @Test public void favouriteToggleIsStoredWithItsMessage() {
    SeriesActivity a = browser();
    // Inserting one series-type category gives the favourite dialog exactly one row to pick.
    store().insertCategory(new FavoriteCategory("Crime", "series"));
    item(a, R.id.rv_Series, 0).findViewById(R.id.itemMovieCard).performLongClick();
    idle(300);
    // The dialog is found by its fragment tag; its categoryName field holds the favourite type,
    // here series.
    AddToFavoriteDialog d = (AddToFavoriteDialog) a.getSupportFragmentManager().findFragmentByTag("AddToFavoriteDialog");
    assertEquals("series", d.categoryName);
    RecyclerView cats = d.getView().findViewById(R.id.categories_rv);
    assertTrue(until(3000, () -> cats.getAdapter().getItemCount() == 1));
    // Picking the row stores series 2001 as a favourite and shows the add message.
    cats.findViewHolderForAdapterPosition(0).itemView.performClick();
    assertTrue(until(2000, () -> store().getSeriesById(2001).getFavorite() == 1));
    assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());
    assertEquals(View.VISIBLE, item(a, R.id.rv_Series, 0).findViewById(R.id.imgMovieFav).getVisibility());

    // The panel's button acts on the view model's selectedSeries, so the test waits until that
    // object also reads as a favourite before clicking.
    assertTrue(until(5000, () -> a.getSeriesViewModel().selectedSeries.getFavorite() == 1));
    a.findViewById(R.id.addToFavorite).performClick();
    assertTrue(until(2000, () -> store().getSeriesById(2001).getFavorite() == 0));
    assertEquals("Removed from favourites", ShadowToast.getTextOfLatestToast());
  }

  /** The Filter row lists the category's genres from the filter data; a genre narrows the grid. */
  @Test public void filterNarrowsTheGrid() {
    SeriesActivity a = browser();
    // Row 6 is Filter, the last category row, and it opens a dialog instead of a category.
    item(a, R.id.rv_Categories, 6).findViewById(R.id.linear_movie_category_item).performClick();
    idle(200);
    assertTrue(a.filterDialog.isShowing());
    ViewGroup options = a.filterContent;
    assertEquals("Genre", ((TextView) options.getChildAt(0)).getText().toString());
    // The first level lists the filter kinds, only Genre here; clicking it replaces the options
    // with the current category's genres, Drama and Mystery.
    options.getChildAt(0).performClick();
    assertTrue(until(5000, () -> options.getChildCount() == 2 && "Drama".equals(((TextView) options.getChildAt(0)).getText().toString())));
    assertEquals("Mystery", ((TextView) options.getChildAt(1)).getText().toString());

    // Mystery narrows Drama's two series to Harbour Lights, whose genres are Drama and Mystery;
    // the header becomes Filtered Drama and the dialog closes.
    options.getChildAt(1).performClick();
    assertTrue(until(5000, () -> a.seriesAdapter.getItemCount() == 1));
    assertEquals("Harbour Lights", a.seriesAdapter.items.get(0).getName());
    assertEquals("Filtered Drama", text(a, R.id.categoryNameTV));
    assertFalse(a.filterDialog.isShowing());
  }

  /** Play plays the first, then the saved episode; an episode card plays that one; the trailer plays when there is one. */
  @Test public void playFromThePanel() {
    SeriesActivity a = browser();
    // With no saved episode, the button offers the first season's first episode.
    assertTrue(until(5000, () -> "Play S1 E1".equals(text(a, R.id.playBtn))));
    a.findViewById(R.id.playBtn).performClick();
    Intent first = next(a, PlayerExo.class);
    assertEquals("series", first.getStringExtra("type"));
    // Play passes the series id as an int extra, while a card click to the details screen passes
    // it as a string.
    assertEquals(2001, first.getIntExtra("id", 0));
    open(PlayerExo.class, first);
    // Opening the player is what requests the stream; the path carries the user name, password and
    // episode id 50101.
    assertTrue(until(5000, () -> server.requests().contains("/series/demo/demo123/50101.mp4")));

    // The second episode card of the Season 2 row plays it and is kept as the last watched.
    View season2 = item(a, R.id.rvSeasonsEpisodes, 1);
    // Season 2 is the second row of the seasons list, and its own episode list is nested inside
    // it.
    RecyclerView row = season2.findViewById(R.id.rv_Episodes);
    item(row, 1).findViewById(R.id.itemSeriesCard).requestFocus();
    // The row's counter is 1-based: the second card shows 2.
    assertEquals("2", ((TextView) season2.findViewById(R.id.currentItemPositionTV)).getText().toString());
    item(row, 1).findViewById(R.id.itemSeriesCard).performClick();
    Intent episode = next(a, PlayerExo.class);
    // The intent's season is 1-based (2) but its episode is 0-based (1 for the second card); the
    // stored selection is 0-based for both, season 1 and episode 1.
    assertEquals(2, episode.getIntExtra("season", 0));
    assertEquals(1, episode.getIntExtra("episode", 0));
    SeriesModel saved = store().getSeriesById(2001);
    assertEquals(1, saved.getSelectedSeason());
    assertEquals(1, saved.getSelectedEpisod());
    // The button then names the saved episode in 1-based form, S2 E2, and plays 50202.
    assertTrue(until(5000, () -> "Play S2 E2".equals(text(a, R.id.playBtn))));
    a.findViewById(R.id.playBtn).performClick();
    open(PlayerExo.class, next(a, PlayerExo.class));
    assertTrue(until(5000, () -> server.requests().contains("/series/demo/demo123/50202.mp4")));

    a.findViewById(R.id.trailerBtn).performClick();
    Intent trailer = next(a, PlayerExo.class);
    // The trailer URL comes from youtubetrailer.php asked with the series' trailer id, and the
    // player receives the URL it answers.
    assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("/api/youtubetrailer.php") && r.contains("video_id=harbour20")));
    assertEquals(server.base() + "/trailers/harbour20.mp4", trailer.getStringExtra("url"));

    item(a, R.id.rv_Series, 1).findViewById(R.id.itemMovieCard).requestFocus();
    assertTrue(until(10000, () -> "The Long Road".equals(text(a, R.id.itemName))));
    a.findViewById(R.id.trailerBtn).performClick();
    idle(500);
    // The Long Road has no trailer, so the button gives only a toast.
    assertEquals("No trailer available", ShadowToast.getTextOfLatestToast());
  }

  /**
   * Reads the details screen's episode titles through the same layout helper.
   */
  private static List<String> titles(SeriesInfoActivity s) {
    return texts(s.findViewById(R.id.rv_Episodes), R.id.session_title);
  }

  /** A card opens the details screen: seasons, that season's episodes; an episode plays by its URL and is kept. */
  @Test public void detailsScreenPlaysAnEpisodeAndKeepsTheLastWatched() {
    SeriesActivity b = browser();
    // A click, unlike focus, opens the details screen.
    item(b, R.id.rv_Series, 0).findViewById(R.id.itemMovieCard).performClick();
    Intent info = next(b, SeriesInfoActivity.class);
    assertEquals("2001", info.getStringExtra("SeriesId"));
    SeriesInfoActivity s = open(SeriesInfoActivity.class, info);
    // The wait is on two seasons; the episode list starts on season 1 with its three titles.
    assertTrue(until(10000, () -> s.seasonsAdapter.getItemCount() == 2));
    assertEquals(Arrays.asList("Season 1", "Season 2"), texts(s.findViewById(R.id.rv_Seasons), R.id.session_title));
    assertEquals(Arrays.asList("Harbour Lights - S01E01 - The Dark Tower", "Harbour Lights - S01E02 - Low Tide",
        "Harbour Lights - S01E03 - Fog"), titles(s));

    // Clicking Season 2 replaces the episode list in place.
    item(s, R.id.rv_Seasons, 1).findViewById(R.id.session_item).performClick();
    idle(200);
    assertEquals("Harbour Lights - S02E02 - Storm Warning", titles(s).get(1));
    item(s, R.id.rv_Episodes, 1).findViewById(R.id.session_item).performClick();
    Intent play = next(s, PlayerExo.class);
    // The details screen passes the full stream URL, with season 2 as 2 and the second episode as
    // 1, the same as the browser does.
    assertEquals(server.base() + "/series/demo/demo123/50202.mp4", play.getStringExtra("url"));
    assertEquals(2, play.getIntExtra("season", 0));
    assertEquals(1, play.getIntExtra("episode", 0));
    SeriesModel saved = store().getSeriesById(2001);
    // The selection is stored as 0-based indexes, the same as a play from the browser.
    assertEquals(1, saved.getSelectedSeason());
    assertEquals(1, saved.getSelectedEpisod());

    // Opened again, the screen shows the last watched season.
    SeriesInfoActivity again = open(SeriesInfoActivity.class, info);
    // A second screen opened with the same intent starts on the saved season, so its list begins
    // at S02E01.
    assertTrue(until(10000, () -> again.episodesAdapter.getItemCount() > 0));
    assertEquals("Harbour Lights - S02E01 - New Keeper", titles(again).get(0));
  }

  /** Player type 1 plays the episode's stream in the VLC screen. */
  @Test public void playerType1PlaysTheEpisodeInVlc() {
    signedIn();
    // Player type 1 selects the VLC screen, which takes the series id as movieId and the 0-based
    // episode index as selectedEpisode.
    prefs().setPlayerType(1);
    // The details screen is opened directly for series 2002, without the browser.
    SeriesInfoActivity s = open(SeriesInfoActivity.class,
        new Intent(app(), SeriesInfoActivity.class).putExtra("SeriesId", "2002"));
    assertTrue(until(10000, () -> s.episodesAdapter.getItemCount() == 2));
    item(s, R.id.rv_Episodes, 0).findViewById(R.id.session_item).performClick();
    Intent play = next(s, PlayerActivity.class);
    assertEquals(server.base() + "/series/demo/demo123/60101.mp4", play.getStringExtra("url"));
    assertEquals("series", play.getStringExtra("type"));
    assertEquals(2002, play.getIntExtra("movieId", 0));
    assertEquals(0, play.getIntExtra("selectedEpisode", -1));
  }

  /** get_series_info's episodes are stored tagged with their series and season, once each, keeping the saved position. */
  @Test public void episodesAreTaggedDeduplicatedAndKeepTheirSavedState() throws Exception {
    // A copy of the stand-in's data in which season 2 of series 2002 repeats episode 60101.
    Path dir = Files.createTempDirectory("series");
    // Every JSON file of the stub data is copied so that the edited series.json sits beside the
    // rest.
    for (File f : new File("stubs/server/data").listFiles((d, n) -> n.endsWith(".json"))) {
      Files.copy(f.toPath(), dir.resolve(f.getName()));
    }
    JsonArray all = new JsonParser().parse(Files.readString(dir.resolve("series.json"))).getAsJsonArray();
    // The edit works by position (series element 1, seasons 0 and 1), so reordering series.json
    // would change which episode is repeated.
    JsonArray seasons = all.get(1).getAsJsonObject().getAsJsonArray("seasons");
    JsonObject repeat = seasons.get(0).getAsJsonObject().getAsJsonArray("episodes").get(0).getAsJsonObject();
    seasons.get(1).getAsJsonObject().getAsJsonArray("episodes").add(repeat);
    Files.writeString(dir.resolve("series.json"), all.toString());
    // stub.data is set only around start(0) and then cleared so it does not reach later servers;
    // server.override is set from base() read after the restart, because the new server's address
    // may differ.
    server.stop();
    System.setProperty("stub.data", dir.toString());
    server = StubServer.start(0);
    System.clearProperty("stub.data");
    System.setProperty("server.override", server.base());

    signedIn();
    // A stored episode with a play time and an update mark lets the test check that the sync keeps
    // these fields instead of overwriting them.
    EpisodeModel watched = new EpisodeModel();
    watched.setId("60102");
    watched.setSeriesId(2002);
    watched.setSeason(1);
    watched.setPlayerTime(90000);
    watched.setUpdatedAt("1700000000");
    store().insertEpisodes(Collections.singletonList(watched));
    SeriesInfoActivity s = open(SeriesInfoActivity.class,
        new Intent(app(), SeriesInfoActivity.class).putExtra("SeriesId", "2002"));
    // The loading view turning GONE marks the end of loading and storing.
    assertTrue(until(10000, () -> s.findViewById(R.id.loadingView).getVisibility() == View.GONE));
    List<EpisodeModel> first = store().getEpisodes(2002, 1);
    // Season 1 keeps both episodes in id order, and 60102 still carries the time and mark stored
    // before the load.
    assertEquals(Arrays.asList("60101", "60102"), Arrays.asList(first.get(0).getId(), first.get(1).getId()));
    assertEquals(90000, first.get(1).getPlayerTime());
    assertEquals("1700000000", first.get(1).getUpdatedAt());
    List<EpisodeModel> second = store().getEpisodes(2002, 2);
    // Season 2 holds only 60201 and 60202: the repeated 60101 is not stored as a third row there.
    assertEquals(Arrays.asList("60201", "60202"), Arrays.asList(second.get(0).getId(), second.get(1).getId()));
    assertEquals(2, second.size());
  }
}
