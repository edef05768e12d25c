/*
 * Checks the favourites screens and the add-to-favourites dialog against the app's database.
 * Helpers sign in and wait for Home's catalogue sync, write favourites and categories straight
 * into the store, then open FavoriteActivity for a type and inspect its two lists. Other tests
 * long-press cards in the movie and series browsers. Rows are read after forcing a layout, and
 * waits poll the looper because database work and LiveData updates arrive asynchronously.
 */
package com.mytvnew.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.di.AppComponent;
import app.favourites.category.AddToFavoriteDialog;
import com.velvenor.app.MyApp;
import com.velvenor.app.data.model.favorite.FavoriteCategory;
import com.velvenor.app.data.model.favorite.FavoriteItem;
import com.velvenor.app.data.source.local.dao.FavoriteCategoryStore;
import com.velvenor.app.ui.favourites.FavoriteActivity;
import com.velvenor.app.ui.home.HomeActivity;
import com.velvenor.app.ui.movies.MoviesActivity;
import com.velvenor.app.ui.movies.info.MoviesInfoActivity;
import com.velvenor.app.ui.player.PlayerExo;
import com.velvenor.app.ui.series.SeriesActivity;
import com.velvenor.app.ui.series.info.SeriesInfoActivity;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FavoritesTest extends AppTest {
  private static FavoriteCategoryStore store() {
    // Reaches the database through the application's Hilt component, so the tests read and write
    // the same store the screens use.
    return ((AppComponent) ((MyApp) app()).generatedComponent()).getDatabase().favoriteCategoryStore();
  }

  /** Signs in and lets Home copy the stand-in's catalogue into the database; returns Home. */
  private HomeActivity synced() {
    signedIn();
    HomeActivity home = open(HomeActivity.class);
    // The sync is taken as finished once movie 1005 exists and there are four series; up to thirty
    // seconds are allowed.
    assertTrue(until(30000, () -> store().getMovie(1005) != null && store().getSeries().size() == 4));
    return home;
  }

  private static FavoriteActivity favourites(String type) {
    // The type extra picks which favourites the screen lists, "movie" or "series" here.
    Intent i = new Intent(app(), FavoriteActivity.class).putExtra("type", type);
    FavoriteActivity a = open(FavoriteActivity.class, i);
    // The loading view going away is the sign that the first lists have been shown.
    assertTrue(until(3000, () -> a.findViewById(R.id.loginLoadingView).getVisibility() == View.GONE));
    return a;
  }

  private static List<FavoriteCategory> categories(String type) {
    // A one-element array lets the lambda store the value; the observer is never removed.
    List<FavoriteCategory>[] c = new List[1];
    store().getFavoriteCategories(type).observeForever(l -> c[0] = l);
    // Waits until LiveData has delivered a list at least once, then returns the latest list seen
    // when the wait ended.
    assertTrue(until(3000, () -> c[0] != null));
    return c[0];
  }

  private static View row(RecyclerView rv, int position) {
    // Without a measure and layout pass the RecyclerView has no view holders, and
    // findViewHolderForAdapterPosition would return null; the fixed 1280 by 720 box makes the
    // first rows exist.
    rv.measure(0, 0);
    rv.layout(0, 0, 1280, 720);
    return rv.findViewHolderForAdapterPosition(position).itemView;
  }

  private static String name(RecyclerView items, int position) {
    return ((TextView) row(items, position).findViewById(R.id.itemName)).getText().toString();
  }

  /** Phone: categories with the first selected, the movie favourites, a click opens the details, a long press removes. */
  @Test public void movieFavouritesShowOpenAndRemove() {
    synced();
    store().insertCategory(new FavoriteCategory("Weekend", "movie"));
    store().insertCategory(new FavoriteCategory("Kids", "movie"));
    store().updateFavorite(1001, 1);
    store().updateFavorite(1003, 1);
    // Both movies go to the first movie category in store order, which the screen lists first as
    // Weekend.
    store().setMovieFavoriteCategory(1001, categories("movie").get(0).getCategoryId());
    store().setMovieFavoriteCategory(1003, categories("movie").get(0).getCategoryId());
    FavoriteActivity a = favourites("movie");

    RecyclerView cats = a.findViewById(R.id.categories_rv);
    assertTrue(until(3000, () -> cats.getAdapter() != null && cats.getAdapter().getItemCount() == 2));
    assertEquals("Weekend", ((TextView) row(cats, 0)).getText().toString());
    // The screen selects the first category when it opens.
    assertEquals(categories("movie").get(0).getCategoryId(), (int) a.getViewModel().categoryId.getValue());
    assertEquals(View.GONE, a.findViewById(R.id.loginLoadingView).getVisibility());
    assertEquals(View.GONE, a.findViewById(R.id.no_content_txt).getVisibility());
    RecyclerView items = a.findViewById(R.id.items_rv);
    assertEquals(2, items.getAdapter().getItemCount());
    assertEquals("Night Chase", name(items, 0));
    assertEquals("Lucky Day", name(items, 1));
    // The movie screen on a phone uses layout type "0"; the TV series case below expects "2".
    assertEquals("0", a.adapter.layoutType);

    row(items, 1).findViewById(R.id.itemMovieCard).performClick();
    Intent next = started(a);
    assertEquals(MoviesInfoActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("1003", next.getStringExtra("VodId"));

    // The list object is kept so the identity check below can tell when the adapter has received a
    // freshly loaded list.
    List<FavoriteItem> before = a.adapter.items;
    row(items, 0).findViewById(R.id.itemMovieCard).performLongClick();
    idle(300);
    assertEquals(a.getString(R.string.remove_from_favourites), ShadowToast.getTextOfLatestToast());
    assertEquals(0, store().getMovie(1001).getFavorite());
    // The row disappears at once, before the reload from the database arrives.
    assertEquals(1, items.getAdapter().getItemCount());
    assertEquals("Lucky Day", name(items, 0));
    assertTrue(until(3000, () -> a.adapter.items != before)); // reloaded from the database
    row(items, 0).findViewById(R.id.itemMovieCard).performClick();
    // After the removal, position 0 holds movie 1003.
    assertEquals("1003", started(a).getStringExtra("VodId"));
  }

  /** TV: focusing or clicking a category selects it; series favourites open their details and are removed. */
  @Test public void seriesFavouritesOnTv() {
    shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_LEANBACK, true);
    synced();
    store().insertCategory(new FavoriteCategory("Crime", "series"));
    store().insertCategory(new FavoriteCategory("Family", "series"));
    // Only series 2002 is marked as a favourite and filed under Crime; Family stays empty.
    store().setFavorite(2002, 1);
    List<FavoriteCategory> c = categories("series");
    store().setSeriesFavoriteCategory(2002, c.get(0).getCategoryId());
    FavoriteActivity a = favourites("series");

    RecyclerView cats = a.findViewById(R.id.categories_rv);
    assertTrue(until(3000, () -> cats.getAdapter() != null && cats.getAdapter().getItemCount() == 2));
    assertEquals(c.get(0).getCategoryId(), (int) a.getViewModel().categoryId.getValue());
    // On TV, focus alone changes the selected category; a click selects one as well.
    row(cats, 1).requestFocus();
    assertEquals(c.get(1).getCategoryId(), (int) a.getViewModel().categoryId.getValue());
    row(cats, 0).performClick();
    assertEquals(c.get(0).getCategoryId(), (int) a.getViewModel().categoryId.getValue());

    // Gives the item list time to reload for the reselected category.
    idle(300);
    RecyclerView items = a.findViewById(R.id.items_rv);
    assertEquals(1, items.getAdapter().getItemCount());
    View card = row(items, 0).findViewById(R.id.itemMovieCard);
    assertEquals("Cold Case Unit", name(items, 0));
    assertEquals("2", a.adapter.layoutType);
    card.performClick();
    Intent next = started(a);
    assertEquals(SeriesInfoActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("2002", next.getStringExtra("SeriesId"));

    card.performLongClick();
    idle(300);
    assertEquals(a.getString(R.string.remove_from_favourites), ShadowToast.getTextOfLatestToast());
    assertEquals(0, store().getSeriesById(2002).getFavorite());
    // The adapter empties once its only favourite is removed.
    assertEquals(0, items.getAdapter().getItemCount());
  }

  /** A screen lists only favourites of its own type; with none it shows the empty text. With no language chosen it keeps the system's. */
  @Test public void onlyFavouritesOfTheScreensTypeShow() {
    synced();
    // Only movie 1002 is a favourite, so the series screen has nothing and the movie screen has
    // one item.
    store().updateFavorite(1002, 1);
    FavoriteActivity series = favourites("series");
    // With no stored language, the resources keep the English locale of the Robolectric
    // environment.
    assertEquals("en", series.getResources().getConfiguration().getLocales().get(0).getLanguage());
    assertEquals(View.VISIBLE, series.findViewById(R.id.no_content_txt).getVisibility());
    assertEquals(View.GONE, series.findViewById(R.id.items_rv).getVisibility());
    assertEquals(View.GONE, series.findViewById(R.id.loginLoadingView).getVisibility());

    FavoriteActivity movies = favourites("movie");
    RecyclerView items = movies.findViewById(R.id.items_rv);
    assertEquals(1, items.getAdapter().getItemCount());
    assertEquals("Iron Harbour", name(items, 0));
  }

  /** A live favourite plays its stream in the player. */
  @Test public void liveFavouritePlays() {
    // Signed in without a sync; the live item is built by hand and sent straight to the click
    // listener, so the screen's type does not matter.
    signedIn();
    FavoriteActivity a = favourites("movie");
    FavoriteItem live = new FavoriteItem();
    live.setType("live");
    live.setId("101");
    a.itemListener.onItemClick(live);
    Intent next = started(a);
    assertEquals(PlayerExo.class.getName(), next.getComponent().getClassName());
    assertEquals("live", next.getStringExtra("type"));
    // The stream address is the server base, then /live/, the user, the password and the stream id
    // with .ts.
    assertEquals(server.base() + "/live/demo/demo123/101.ts", next.getStringExtra("url"));
  }

  /** Opens the movies browser from Home's tab and waits for its grid. */
  private MoviesActivity moviesBrowser() {
    HomeActivity home = synced();
    // The first tab click moves Home's pager and the second starts the movies browser, whose
    // intent is then opened here.
    home.findViewById(R.id.vodLayout).performClick();
    home.findViewById(R.id.vodLayout).performClick();
    MoviesActivity m = open(MoviesActivity.class, started(home));
    RecyclerView grid = m.findViewById(R.id.rv_Series);
    assertTrue(until(5000, () -> grid.getAdapter().getItemCount() > 0));
    return m;
  }

  private static AddToFavoriteDialog picker(AppCompatActivity a) {
    // Idling first lets the dialog fragment's transaction commit; null means no dialog is shown
    // under that tag.
    idle(300);
    return (AddToFavoriteDialog) a.getSupportFragmentManager().findFragmentByTag("AddToFavoriteDialog");
  }

  /** Adding a movie in the browser asks for a favourite category; the pick adds it and closes the dialog. */
  @Test public void addingAMovieAsksForACategory() {
    MoviesActivity m = moviesBrowser();
    // Added after the browser opened.
    store().insertCategory(new FavoriteCategory("Weekend", "movie"));
    RecyclerView grid = m.findViewById(R.id.rv_Series);
    row(grid, 0).findViewById(R.id.itemMovieCard).performLongClick();
    // The first card's stream id, read after the long press, identifies the movie to check in the
    // store.
    int id = m.moviesAdapter.movies.get(0).getStreamId();
    AddToFavoriteDialog d = picker(m);
    assertNotNull(d);
    // Opening the picker alone does not mark the movie as a favourite.
    assertEquals(0, store().getMovie(id).getFavorite());
    RecyclerView cats = d.getView().findViewById(R.id.categories_rv);
    assertTrue(until(3000, () -> cats.getAdapter().getItemCount() == 1));
    assertEquals("Weekend", ((TextView) row(cats, 0)).getText().toString());

    row(cats, 0).performClick();
    idle(300);
    assertNull(picker(m));
    // Closing the dialog also removed its observers on the categories LiveData.
    assertFalse(d.getFavoriteViewModel().categories.hasObservers());
    assertEquals(1, store().getMovie(id).getFavorite());
    assertEquals(m.getString(R.string.added_to_fav), ShadowToast.getTextOfLatestToast());
  }

  /** "Add new": a name under three letters is refused with write_category, a longer one is stored with the type; close adds nothing. */
  @Test public void newCategoryNeedsThreeLetters() {
    MoviesActivity m = moviesBrowser();
    RecyclerView grid = m.findViewById(R.id.rv_Series);
    row(grid, 0).findViewById(R.id.itemMovieCard).performLongClick();
    AddToFavoriteDialog d = picker(m);
    d.getView().findViewById(R.id.add_new_cat).performClick();
    idle(200);
    AlertDialog add = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(add.isShowing());
    EditText name = add.findViewById(R.id.et_category);

    // Two letters are refused; the dialog stays open and nothing is stored.
    name.setText("ab");
    add.findViewById(R.id.tv_ok).performClick();
    idle(200);
    assertEquals(m.getString(R.string.write_category), ShadowToast.getTextOfLatestToast());
    assertTrue(add.isShowing());
    assertTrue(categories("movie").isEmpty());

    name.setText("Drama");
    add.findViewById(R.id.tv_ok).performClick();
    idle(300);
    // A valid name closes the dialog, and the category is stored with the dialog's type.
    assertFalse(add.isShowing());
    List<FavoriteCategory> c = categories("movie");
    assertEquals(1, c.size());
    assertEquals("Drama", c.get(0).getCategoryName());
    assertEquals("movie", c.get(0).getType());
    // The open picker updates to show the new category.
    assertTrue(until(3000, () -> ((RecyclerView) d.getView().findViewById(R.id.categories_rv)).getAdapter().getItemCount() == 1));

    d.getView().findViewById(R.id.tv_close).performClick();
    idle(200);
    assertNull(picker(m));
    // Closing the picker without a pick leaves the first movie as not a favourite.
    assertEquals(0, m.moviesAdapter.movies.get(0).getFavorite());
  }

  /** Long-presses a card and picks the category at a position in the add-to-favourites dialog, which lists two. */
  private static void addUnder(AppCompatActivity a, View card, int category) {
    card.performLongClick();
    RecyclerView cats = picker(a).getView().findViewById(R.id.categories_rv);
    // The dialog must list exactly two categories before one is picked by position.
    assertTrue(until(3000, () -> cats.getAdapter().getItemCount() == 2));
    row(cats, category).performClick();
    idle(300);
  }

  private static boolean onlyShows(RecyclerView items, String item) {
    // True only when the list is visible, has one row, and that row shows the given name.
    return items.getVisibility() == View.VISIBLE && items.getAdapter().getItemCount() == 1 && item.equals(name(items, 0));
  }

  /**
   * After a second catalogue sync from Home, the favourites screen of the type lists its two
   * categories, and clicking or focusing one shows only the favourite added under it.
   */
  private void eachCategoryShowsItsOwn(String type, String first, String second) {
    // Clears series 2001's details; the wait below treats its year coming back as "2020" as the
    // end of the second sync, which opening Home starts.
    store().updateSeriesDetails(2001, null, null, null); // back when the second sync has ended
    open(HomeActivity.class);
    assertTrue(until(30000, () -> "2020".equals(store().getSeriesById(2001).getYear())));
    FavoriteActivity a = favourites(type);
    RecyclerView cats = a.findViewById(R.id.categories_rv);
    RecyclerView items = a.findViewById(R.id.items_rv);
    assertTrue(until(3000, () -> cats.getAdapter() != null && cats.getAdapter().getItemCount() == 2));
    // The first category is selected on open, so only its item shows; focusing the second and then
    // clicking the first switches the list each way.
    assertTrue(until(3000, () -> onlyShows(items, first)));
    row(cats, 1).requestFocus();
    assertTrue(until(3000, () -> onlyShows(items, second)));
    row(cats, 0).performClick();
    assertTrue(until(3000, () -> onlyShows(items, first)));
  }

  /** Movies added from the browser under "Cowboys" and "Classics" show under their own category only; series categories are not offered. */
  @Test public void eachMovieCategoryListsItsOwnFavourites() {
    MoviesActivity m = moviesBrowser();
    store().insertCategory(new FavoriteCategory("Cowboys", "movie"));
    // The movie picker does not offer the series category between them, so positions 0 and 1 are
    // Cowboys and Classics.
    store().insertCategory(new FavoriteCategory("Crime", "series"));
    store().insertCategory(new FavoriteCategory("Classics", "movie"));
    RecyclerView grid = m.findViewById(R.id.rv_Series);
    // The first two grid cards go under the first and the second offered category respectively.
    addUnder(m, row(grid, 0).findViewById(R.id.itemMovieCard), 0);
    addUnder(m, row(grid, 1).findViewById(R.id.itemMovieCard), 1);
    eachCategoryShowsItsOwn("movie", "Night Chase", "Iron Harbour");
  }

  /** The same for series added from the series browser. */
  @Test public void eachSeriesCategoryListsItsOwnFavourites() {
    HomeActivity home = synced();
    home.findViewById(R.id.seriesLayout).performClick();
    home.findViewById(R.id.seriesLayout).performClick();
    SeriesActivity s = open(SeriesActivity.class, started(home));
    RecyclerView grid = s.findViewById(R.id.rv_Series);
    // The browser grid must show both series before any card is long-pressed.
    assertTrue(until(5000, () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2));
    store().insertCategory(new FavoriteCategory("Mysteries", "series"));
    store().insertCategory(new FavoriteCategory("Epics", "series"));
    addUnder(s, row(grid, 0).findViewById(R.id.itemMovieCard), 0);
    addUnder(s, row(grid, 1).findViewById(R.id.itemMovieCard), 1);
    eachCategoryShowsItsOwn("series", "Harbour Lights", "The Long Road");
  }
}
