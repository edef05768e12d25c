/*
 * Drives the live-TV screen LiveZalPlayer under Robolectric in a landscape 960×540 configuration,
 * reaching it as a user would: sign in, let HomeActivity sync the channels into the database,
 * click the live tab and open the intent it starts. Key presses go through dispatchKeyEvent, and
 * each is followed by step, which idles and draws the window so MotionLayout transitions advance.
 * Assertions read the activity's fields and views directly. They compare them with the requests
 * the test server received and with EPG listings fetched from that server through the same API
 * call. Tests that change the default time zone restore it in finally so later tests see the usual
 * zone.
 */
package com.mytvnew.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.di.AppComponent;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velvenor.app.MyApp;
import com.velvenor.app.data.model.guide.EpgListing;
import com.velvenor.app.data.model.live.ChannelModel;
import com.velvenor.app.data.model.live.LiveCategoriesModel;
import com.velvenor.app.ui.dialogs.SubtitleOptions;
import com.velvenor.app.ui.guide.GuideActivity;
import com.velvenor.app.ui.home.HomeActivity;
import com.velvenor.app.ui.live.LiveZalPlayer;
import com.velvenor.app.ui.player.PlayerExo;
import com.velvenor.app.ui.search.SearchActivity;
import com.velvenor.app.ui.settings.NewSettingsActivity;
import java.io.InputStreamReader;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 6: the live player screen, its side menu, EPG and controls, and the one-channel guide, on the stand-in. */
@Config(qualifiers = "w960dp-h540dp-land")
public class LiveTest extends AppTest {
  /** Signs in, lets Home sync, opens the live screen with the intent Home's live tab sends and waits for the EPG. */
  private LiveZalPlayer live() {
    // Skips signing in when the stored user name is already demo, so a test that signed in itself
    // and then set preferences, as infoBarAndNowNextInTheStoredTimeZone does, keeps that session
    // and those settings.
    if (!"demo".equals(prefs().getUsername())) signedIn();
    HomeActivity home = open(HomeActivity.class);
    // Five is the full channel list the later asserts expect, News One to Cartoon Time, so the
    // clicks below run only once the sync has written every channel.
    assertTrue(until(30000, () -> ((AppComponent) ((MyApp) app()).generatedComponent()).getDatabase()
        .favoriteCategoryStore().getAllChannels().size() == 5));
    // The live tab is clicked twice before the started intent is read; a single click is not
    // relied on to start the screen.
    home.findViewById(R.id.liveLayout).performClick();
    home.findViewById(R.id.liveLayout).performClick();
    // The intent is taken from what Home started rather than built by hand, so the test also
    // covers the component and extras Home puts on it.
    Intent i = started(home);
    assertEquals(LiveZalPlayer.class.getName(), i.getComponent().getClassName());
    LiveZalPlayer a = open(LiveZalPlayer.class, i);
    // The screen counts as ready once it has a current channel and an EPG adapter; 15 s covers the
    // asynchronous channel load and the first EPG request.
    assertTrue(until(15000, () -> a.currentChannel != null && a.epgAdapter != null));
    // A last half second of drawing lets the initial MotionLayout states settle before the tests
    // press keys.
    step(a, 500);
    return a;
  }

  /** MotionLayout moves between states only when drawn: idles and draws the screen in turns. */
  private static void step(Activity a, long ms) {
    // The decor view is the top of the window's hierarchy, so drawing it draws every MotionLayout
    // inside.
    View root = a.getWindow().getDecorView();
    // Runs in 100 ms slices, so ms is rounded up to a multiple of 100: step(a, 250) idles three
    // times, 300 ms in all.
    for (long t = 0; t < ms; t += 100) {
      idle(100);
      // The draw is skipped until the window has been laid out, because Bitmap.createBitmap throws
      // on a zero width or height.
      if (root.getWidth() > 0) root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    }
  }

  /**
   * Draws until the side menu's transition has ended in the given state. MotionLayout runs it in real time, and
   * a row bound while the panels grow keeps the height it had then, so a day row bound too early has none and
   * can't take focus.
   */
  private static void menuAtRest(LiveZalPlayer a, int state) {
    // At most 30 rounds of 100 ms, about 3 s of drawing; after that the assert fails and reports
    // the state actually reached.
    for (int k = 0; k < 30 && a.motionSubMenu.getCurrentState() != state; k++) step(a, 100);
    assertEquals(state, a.motionSubMenu.getCurrentState());
  }

  private static void key(LiveZalPlayer a, int code) {
    // Sends a full press, down then up, so code that acts on either half sees it; the 400 ms of
    // drawing afterwards lets the zap or menu change and its transition show.
    a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
    a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    step(a, 400);
  }

  private static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

  private static View item(RecyclerView list, int position) {
    // Measures and lays out the list at 600×20000 px so every row a test reaches is bound;
    // findViewHolderForAdapterPosition returns null for a row not laid out, and itemView would
    // then throw.
    list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 600, 20000);
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  private static List<String> names(List<?> items) {
    List<String> out = new ArrayList<>();
    // Accepts a mixed list: anything that is not a ChannelModel is cast to LiveCategoriesModel, so
    // a list of any other type throws ClassCastException.
    for (Object o : items) out.add(o instanceof ChannelModel ? ((ChannelModel) o).getName() : ((LiveCategoriesModel) o).getCategoryName());
    return out;
  }

  private static Intent next(Activity a, Class<?> type) {
    // Fails when the activity started nothing, then checks the target class by name and returns
    // the intent so the caller can check its extras.
    Intent i = started(a);
    assertNotNull(i);
    assertEquals(type.getName(), i.getComponent().getClassName());
    return i;
  }

  /** The stand-in's listings of a channel, read as the app reads them. */
  private JsonArray listings(int streamId) throws Exception {
    // The same player_api request the app sends for a channel's EPG, with the demo credentials, so
    // the expected titles and times come from the very data the app received.
    URL u = new URL(server.base() + "/player_api.php?username=demo&password=demo123&action=get_simple_data_table&stream_id=" + streamId);
    try (InputStreamReader r = new InputStreamReader(u.openStream())) {
      // The reply is an object whose epg_listings array holds one object per programme, with
      // title, description and start and stop timestamps in seconds.
      return new JsonParser().parse(r).getAsJsonObject().getAsJsonArray("epg_listings");
    }
  }

  /** Categories and channels from the database; the first channel plays full screen through ExoPlayer. */
  @Test public void opensWithCategoriesAndChannelsAndPlaysThroughExoPlayer() {
    // The language is set before the screen opens so the texts shown are the English ones the
    // asserts expect.
    prefs().setLanguage("en");
    LiveZalPlayer a = live();
    // Favourites and All Channels come before the three categories News, Sports and Kids.
    assertEquals(Arrays.asList("Favourites", "All Channels", "News", "Sports", "Kids"), names(a.categories));
    assertEquals(Arrays.asList("News One", "World News 24", "Sport Live", "Football TV", "Cartoon Time"), names(a.channels));
    // channelsNum shows the count followed by a space, hence "5 ".
    assertEquals("5 ", text(a, R.id.channelsNum));
    assertEquals(View.GONE, a.findViewById(R.id.zalPlayerLoadingView).getVisibility());
    // Stream 101 is News One; a live channel is requested as /live/user/password/id.ts.
    assertTrue(server.requests().contains("/live/demo/demo123/101.ts"));
    assertNotNull(a.exoPlayer);
    assertEquals(View.VISIBLE, a.playerView.getVisibility());
    assertTrue(a.exoPlayer.getPlayWhenReady());
    // Search starts another activity; pausing and resuming afterwards must leave the category list
    // as it was, with no rows lost or doubled.
    a.findViewById(R.id.searchIcon).performClick();
    a.onPause();
    a.onResume();
    assertEquals(Arrays.asList("Favourites", "All Channels", "News", "Sports", "Kids"), names(a.categories));
  }

  /** With player type 1 the channel plays through libVLC (the stand-in) and no ExoPlayer is built. */
  @Test public void playsThroughVlcWithPlayerType1() {
    prefs().setPlayerType(1);
    LiveZalPlayer a = live();
    // The VLC player starts asynchronously, so isPlaying is polled rather than checked once.
    assertTrue(until(5000, () -> a.vlcPlayer.isPlaying()));
    // exoPlayer stays null, which shows that player type 1 builds no ExoPlayer at all.
    assertNull(a.exoPlayer);
    assertTrue(server.requests().contains("/live/demo/demo123/101.ts"));
  }

  /** Up and down zap inside the category with messages at the ends; typed digits jump to that channel number. */
  @Test public void zapsWithUpAndDownAndJumpsByNumber() {
    LiveZalPlayer a = live();
    // DPAD_DOWN moves toward the first channel and DPAD_UP toward the last, so Down on News One,
    // the first, only shows the start-of-category toast.
    key(a, KeyEvent.KEYCODE_DPAD_DOWN);
    assertEquals("First Channels in Category", ShadowToast.getTextOfLatestToast());
    key(a, KeyEvent.KEYCODE_DPAD_UP);
    assertEquals("World News 24", a.currentChannel.getName());
    assertTrue(server.requests().contains("/live/demo/demo123/102.ts"));
    // Three more Ups go World News 24 → Sport Live → Football TV → Cartoon Time, the last of five.
    for (int k = 0; k < 3; k++) key(a, KeyEvent.KEYCODE_DPAD_UP);
    assertEquals("Cartoon Time", a.currentChannel.getName());
    key(a, KeyEvent.KEYCODE_DPAD_UP);
    assertEquals("Last Channels in Category", ShadowToast.getTextOfLatestToast());
    // Down from Cartoon Time steps back one, to Football TV.
    key(a, KeyEvent.KEYCODE_DPAD_DOWN);
    assertEquals("Football TV", a.currentChannel.getName());

    // A digit starts number entry: the overlay shows it at once, while the channel changes only
    // after a pause.
    key(a, KeyEvent.KEYCODE_3);
    assertEquals(View.VISIBLE, a.channelNumView.getVisibility());
    assertEquals("3", text(a, R.id.tv_channel_number));
    // Four seconds with no further digit commits the entry; channel number 3 is Sport Live, stream
    // 201.
    step(a, 4000);
    assertEquals("Sport Live", a.currentChannel.getName());
    assertTrue(server.requests().contains("/live/demo/demo123/201.ts"));
  }

  /** Number entry: a leading 0 is not typed, up to four digits show, a fifth clears the entry. */
  @Test public void numberEntryRules() {
    LiveZalPlayer a = live();
    // 0 as the first digit is not entered: a hint toast shows and numberInput stays empty.
    key(a, KeyEvent.KEYCODE_0);
    assertEquals("long press to record", ShadowToast.getTextOfLatestToast());
    assertEquals("", a.numberInput);
    // A 0 after a leading 1 is kept, giving 1204.
    for (int code : new int[] {KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_4}) key(a, code);
    assertEquals("1204", text(a, R.id.tv_channel_number));
    assertEquals(View.VISIBLE, a.channelNumView.getVisibility());
    // A fifth digit clears the entry and hides the overlay instead of making 12045.
    key(a, KeyEvent.KEYCODE_5);
    assertEquals(View.GONE, a.channelNumView.getVisibility());
    assertEquals("", a.numberInput);
    // After the delay nothing zaps, so the channel stays on News One, the one first played.
    step(a, 4000);
    assertEquals("News One", a.currentChannel.getName());
  }

  /** After a zap the info bar shows number, logo, group and name; the now/next panel its times in the stored time zone. */
  @Test public void infoBarAndNowNextInTheStoredTimeZone() throws Exception {
    // The JVM zone is forced to UTC and restored in finally, so the shown times can match the
    // Tokyo-formatted expectations only if the app formats them in the stored zone rather than the
    // default one.
    TimeZone zone = TimeZone.getDefault();
    TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    try {
      signedIn();
      // Set after sign-in and before live(), which then skips signing in, so this zone is in
      // effect when the screen opens.
      prefs().setTimezone("Asia/Tokyo");
      LiveZalPlayer a = live();
      // Up then Down zaps away and back, so the info bar is shown again for News One.
      key(a, KeyEvent.KEYCODE_DPAD_UP);
      key(a, KeyEvent.KEYCODE_DPAD_DOWN);
      // Draws until the info MotionLayout reaches its channelInfo state, for at most about 3 s.
      for (int k = 0; k < 30 && a.motionChannelInfo.getCurrentState() != R.id.channelInfo; k++) step(a, 100);
      assertEquals(R.id.channelInfo, a.motionChannelInfo.getCurrentState());
      // The channel number is zero-padded to three digits, and the name line adds the group in
      // parentheses after two spaces.
      assertEquals("001", text(a, R.id.tv_channel_num));
      assertEquals("News One  (News)", text(a, R.id.tv_channel_name));
      assertEquals("News", text(a, R.id.tv_group_name));
      assertTrue(until(5000, () -> server.requests().contains("/images/ch101.png")));

      // Seconds since the epoch, the same unit as the listings' timestamps.
      long now = System.currentTimeMillis() / 1000;
      JsonArray l = listings(101);
      int i = 0;
      while (l.get(i).getAsJsonObject().get("stop_timestamp").getAsLong() <= now) i++;
      // The loop above skips every listing that has already stopped, so index i is the programme
      // on now and i + 1 the next; if none is left, get throws.
      JsonObject cur = l.get(i).getAsJsonObject(), nxt = l.get(i + 1).getAsJsonObject();
      // hh:mm a gives 12-hour times such as 09:30 PM, and Locale.ENGLISH fixes the AM/PM text.
      SimpleDateFormat f = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
      f.setTimeZone(TimeZone.getTimeZone("Asia/Tokyo"));
      assertEquals(cur.get("title").getAsString(), text(a, R.id.info_now_title));
      assertEquals(cur.get("description").getAsString(), text(a, R.id.epg_disc));
      assertEquals(f.format(new Date(cur.get("start_timestamp").getAsLong() * 1000)), text(a, R.id.now_epg_from));
      assertEquals(f.format(new Date(cur.get("stop_timestamp").getAsLong() * 1000)), text(a, R.id.now_epg_to));
      assertEquals(nxt.get("title").getAsString(), text(a, R.id.info_next_title));
      assertEquals(f.format(new Date(nxt.get("start_timestamp").getAsLong() * 1000)), text(a, R.id.next_epg_from));
      // A positive progress shows the elapsed share of the current programme was computed from its
      // start and stop.
      assertTrue(a.epg_time_progress.getProgress() > 0);
      assertTrue(server.requests().stream().anyMatch(r -> r.contains("get_simple_data_table") && r.contains("stream_id=101")));
    } finally {
      TimeZone.setDefault(zone);
    }
  }

  /** The side menu: categories and channels, a category chosen by click, the days and listings, catch-up of an archived listing. */
  @Test public void sideMenuCategoriesChannelsDaysListingsAndCatchUp() throws Exception {
    LiveZalPlayer a = live();
    // Center opens the side menu with focus on the channel list.
    key(a, KeyEvent.KEYCODE_DPAD_CENTER);
    assertEquals("sub_menu_cha", a.focusState.getValue());
    assertEquals(View.VISIBLE, a.motionSubMenu.getVisibility());
    // The menu opens on the playing channel's category, News.
    assertEquals("News", text(a, R.id.catName));

    RecyclerView epg = a.rv_epg;
    // The EPG list shows the listings of whichever day the days adapter has selected.
    assertEquals(a.daysAdapter.days.get(a.daysAdapter.selectedPosition).getEpgListings(), a.epgAdapter.listings);
    // The first day is wholly past, so it has archived listings at any hour.
    key(a, KeyEvent.KEYCODE_DPAD_RIGHT);
    // Right opens the EPG panel; after it rests, Left moves focus onto the days list.
    menuAtRest(a, R.id.submenuEPG);
    key(a, KeyEvent.KEYCODE_DPAD_LEFT);
    // requestFocus returns true only when the view took focus, so this checks that the day row
    // could be focused.
    assertTrue(item(a.rv_days, 0).findViewById(R.id.linear_channel_item).requestFocus());
    step(a, 300);
    // Focusing day 0 swaps the EPG list to that day's listings.
    assertEquals(a.daysAdapter.days.get(0).getEpgListings(), a.epgAdapter.listings);
    int archived = -1;
    // Stops at the first listing with has_archive 1; if there is none, archived stays -1 and the
    // get below throws.
    for (int p = 0; p < epg.getAdapter().getItemCount() && archived < 0; p++) {
      if (a.epgAdapter.listings.get(p).getHas_archive() == 1) archived = p;
    }
    EpgListing listing = a.epgAdapter.listings.get(archived);
    // Clicking an archived listing starts catch-up playback in PlayerExo instead of zapping.
    item(epg, archived).findViewById(R.id.epgItemContent).performClick();
    Intent i = next(a, PlayerExo.class);
    SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd:HH-mm", Locale.ENGLISH);
    // The expected timeshift URL carries the listing's start formatted in Europe/London as
    // yyyy-MM-dd:HH-mm, followed by stream 101 as m3u8.
    f.setTimeZone(TimeZone.getTimeZone("Europe/London"));
    assertEquals(server.base() + "/timeshift/demo/demo123/60/" + f.format(new Date(Long.parseLong(listing.getStartTimestamp()) * 1000)) + "/101.m3u8",
        i.getStringExtra("url"));

    // Two Lefts go from the days back through the channels to the category list.
    key(a, KeyEvent.KEYCODE_DPAD_LEFT);
    key(a, KeyEvent.KEYCODE_DPAD_LEFT);
    assertEquals("sub_menu_cat", a.focusState.getValue());
    // Row 3 is Sports: Favourites, All Channels, News, Sports.
    item(a.rv_categoryS, 3).findViewById(R.id.linear_channel_item).performClick();
    step(a, 1000);
    assertEquals("Sports", text(a, R.id.catName));
    assertEquals(Arrays.asList("Sport Live", "Football TV"), names(a.channels));
    // Clicking a channel plays it, closes the menu and returns focus to the player.
    item(a.rv_channels, 1).findViewById(R.id.linear_channel_item).performClick();
    step(a, 1000);
    assertEquals("player", a.focusState.getValue());
    assertEquals("Football TV", a.currentChannel.getName());
    assertTrue(server.requests().contains("/live/demo/demo123/202.ts"));
  }

  /** Focus resting in the side menu: a channel plays muted in the preview, a day shows its listings, a category lists its channels. */
  @Test public void sideMenuFollowsFocus() {
    LiveZalPlayer a = live();
    key(a, KeyEvent.KEYCODE_DPAD_CENTER);
    // Focus only, no click: row 2 is Sport Live, stream 201.
    assertTrue(item(a.rv_channels, 2).findViewById(R.id.linear_channel_item).requestFocus());
    step(a, 300);
    // The preview plays on a second ExoPlayer at volume 0, while the main player stays on News
    // One.
    assertEquals(0f, a.secondaryExoPlayer.getVolume(), 0f);
    assertEquals(View.VISIBLE, a.playerViewSmall.getVisibility());
    assertTrue(until(5000, () -> server.requests().contains("/live/demo/demo123/201.ts")));
    assertEquals("News One", a.currentChannel.getName());

    key(a, KeyEvent.KEYCODE_DPAD_RIGHT);
    menuAtRest(a, R.id.submenuEPG);
    key(a, KeyEvent.KEYCODE_DPAD_LEFT);
    // focusState names the area that holds focus, EPGDAYS while on the days list.
    assertEquals("EPGDAYS", a.focusState.getValue());
    assertTrue(item(a.rv_days, 0).findViewById(R.id.linear_channel_item).requestFocus());
    step(a, 300);
    assertEquals(a.daysAdapter.days.get(0).getEpgListings(), a.epgAdapter.listings);
    key(a, KeyEvent.KEYCODE_DPAD_LEFT);
    key(a, KeyEvent.KEYCODE_DPAD_LEFT);
    // Row 4 is Kids; focus resting on it for 1.5 s loads its channels without a click.
    assertTrue(item(a.rv_categoryS, 4).findViewById(R.id.linear_channel_item).requestFocus());
    step(a, 1500);
    assertEquals("Kids", text(a, R.id.catName));
    assertEquals(Arrays.asList("Cartoon Time"), names(a.channels));
  }

  /** Issue 16: the EPG follows the playing channel and the focused one (card, listings, catch-up); the small player shows with the switch on. */
  @Test public void guideFollowsThePlayingAndTheFocusedChannel() throws Exception {
    // With the player switch on, the small player card is visible as soon as the screen opens.
    prefs().setPlayerSwitchEnabled(true);
    LiveZalPlayer a = live();
    assertEquals(View.VISIBLE, a.playerCard.getVisibility());
    key(a, KeyEvent.KEYCODE_DPAD_UP);
    // Zapping up to World News 24 must trigger an EPG request for stream 102.
    assertTrue(until(5000, () -> server.requests().stream().anyMatch(r -> r.contains("get_simple_data_table") && r.contains("stream_id=102"))));
    long now = System.currentTimeMillis() / 1000;
    JsonArray l = listings(102);
    int n = 0;
    while (l.get(n).getAsJsonObject().get("stop_timestamp").getAsLong() <= now) n++;
    String title = l.get(n).getAsJsonObject().get("title").getAsString();
    // The info bar's now title follows the newly playing channel, found by the same skip-ended
    // loop as above.
    assertTrue(until(5000, () -> title.equals(text(a, R.id.info_now_title))));

    key(a, KeyEvent.KEYCODE_DPAD_CENTER);
    // Focusing Sport Live, 201, without playing it: the card name and the loaded listings follow
    // the focus.
    assertTrue(item(a.rv_channels, 2).findViewById(R.id.linear_channel_item).requestFocus());
    step(a, 1000);
    assertEquals("Sport Live", text(a, R.id.currentChannelName));
    int count = listings(201).size();
    // epgListings now holds the focused channel's listings, checked by count against the server's.
    assertTrue(until(5000, () -> a.epgListings.size() == count));
    key(a, KeyEvent.KEYCODE_DPAD_RIGHT);
    menuAtRest(a, R.id.submenuEPG);
    key(a, KeyEvent.KEYCODE_DPAD_LEFT);
    // Yesterday is wholly past and inside the channel's two archive days, so it has archived listings at any hour.
    assertTrue(item(a.rv_days, 1).findViewById(R.id.linear_channel_item).requestFocus());
    step(a, 300);
    int archived = 0;
    while (a.epgAdapter.listings.get(archived).getHas_archive() != 1) archived++;
    // Catch-up from the focused channel's guide plays stream 201, not 102, which is the one
    // playing.
    item(a.rv_epg, archived).findViewById(R.id.epgItemContent).performClick();
    assertTrue(next(a, PlayerExo.class).getStringExtra("url").endsWith("/201.m3u8"));
  }

  /** Issue 16: Back with the focus on a row past the end of the playing category's list closes the menu. */
  @Test public void backFromALaterRowOfAllChannels() {
    LiveZalPlayer a = live();
    key(a, KeyEvent.KEYCODE_DPAD_CENTER);
    // The open menu lists five channels, while the playing category, News, has two.
    assertEquals(5, a.channels.size());
    // Row 3 lies past the end of News's two-channel list, which is the case under test.
    assertTrue(item(a.rv_channels, 3).findViewById(R.id.linear_channel_item).requestFocus());
    step(a, 300);
    key(a, KeyEvent.KEYCODE_BACK);
    step(a, 1000);
    assertEquals("player", a.focusState.getValue());
    // After Back the list is the playing category's again, not the five rows it showed.
    assertEquals(Arrays.asList("News One", "World News 24"), names(a.channels));
  }

  /** In the side menu Up on the first channel goes to the last, Down on the last to the first. */
  @Test public void sideMenuWrapsAtTheListEnds() {
    LiveZalPlayer a = live();
    key(a, KeyEvent.KEYCODE_DPAD_CENTER);
    // The menu opens with the first channel selected.
    assertEquals(0, a.channelsAdapter.selectedPosition);
    key(a, KeyEvent.KEYCODE_DPAD_UP);
    // Up from position 0 wraps to the last index, 4 with five channels.
    assertEquals(a.channels.size() - 1, a.channelsAdapter.selectedPosition);
    key(a, KeyEvent.KEYCODE_DPAD_DOWN);
    assertEquals(0, a.channelsAdapter.selectedPosition);
    key(a, KeyEvent.KEYCODE_BACK);
    assertEquals("player", a.focusState.getValue());
  }

  /** A guide whose listings have all ended, an ended programme kept from before: the bar hides, and shows for the next channel. */
  @Test public void guideWithEveryListingEnded() {
    LiveZalPlayer a = live();
    List<EpgListing> past = a.daysAdapter.days.get(0).getEpgListings();
    // Injects day 0's listings, all ended, and its last programme as the current one, as if it
    // were left over from before.
    a.currentEpg = past.get(past.size() - 1);
    a.epgListings = past;
    // The assert then shows that after 1.5 s the screen found no running programme, cleared
    // currentEpg and hid the bar.
    step(a, 1500);
    assertNull(a.currentEpg);
    assertEquals(View.GONE, a.epg_time_progress.getVisibility());
    // Zapping loads fresh listings for the next channel, so a current programme and the bar
    // return.
    key(a, KeyEvent.KEYCODE_DPAD_UP);
    assertTrue(until(5000, () -> a.currentEpg != null && a.epg_time_progress.getVisibility() == View.VISIBLE));
  }

  /** The listings are grouped by the local day they start on, one row per day. */
  @Test public void listingsAreGroupedByDay() {
    TimeZone zone = TimeZone.getDefault();
    // With London as the default zone, that zone decides what a local day is for this check.
    TimeZone.setDefault(TimeZone.getTimeZone("Europe/London"));
    try {
      LiveZalPlayer a = live();
      int total = 0;
      for (int d = 0; d < a.daysAdapter.days.size(); d++) {
        long start = a.daysAdapter.days.get(d).getStartTime();
        for (EpgListing l : a.daysAdapter.days.get(d).getEpgListings()) {
          long s = Long.parseLong(l.getStartTimestamp());
          // Each listing must start inside its day's window; 25 hours rather than 24 allows for
          // the long day at a daylight-saving change.
          assertTrue(s >= start && s < start + 25 * 3600);
          total++;
        }
      }
      // Four day rows are expected for the server's listings.
      assertEquals(4, a.daysAdapter.days.size());
      // The counts match, so the days together hold as many listings as the flat list.
      assertEquals(a.epgListings.size(), total);
    } finally {
      TimeZone.setDefault(zone);
    }
  }

  /** The controls bar: audio, subtitles on the player's track selector, screen fit, replay, settings, search; back asks to exit. */
  @Test public void controlsBarAndExitDialog() {
    LiveZalPlayer a = live();
    a.findViewById(R.id.subtitleBtn).performClick();
    step(a, 300);
    // The subtitle button adds a SubtitleOptions fragment.
    assertTrue(a.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SubtitleOptions));
    // Reference equality: the dialog must work on the very track selector the ExoPlayer uses.
    assertTrue(a.exoPlayer.getTrackSelector() == a.subtitleSelector);
    String fit = text(a, R.id.screenFitTV);
    a.findViewById(R.id.screenFitBtn).performClick();
    step(a, 300);
    // Screen fit changes mode, so its label must differ from before the click.
    assertTrue(!fit.equals(text(a, R.id.screenFitTV)));
    a.findViewById(R.id.tvReplayBtn).performClick();
    step(a, 300);
    // Replay starts catch-up of the playing channel: a timeshift URL for stream 101 with 480 and a
    // start formatted yyyy-MM-dd:HH-mm.
    assertTrue(next(a, PlayerExo.class).getStringExtra("url").matches(".*/timeshift/demo/demo123/480/\\d{4}-\\d\\d-\\d\\d:\\d\\d-\\d\\d/101\\.m3u8"));
    a.findViewById(R.id.settingsBtn).performClick();
    step(a, 300);
    next(a, NewSettingsActivity.class);
    a.findViewById(R.id.searchIcon).performClick();
    step(a, 300);
    // Search opens with type live, so it searches channels.
    assertEquals("live", next(a, SearchActivity.class).getStringExtra("type"));
    a.findViewById(R.id.audioBtn).performClick();
    step(a, 300);
    // The audio button leaves focus in the side menu on the channel list.
    assertEquals("sub_menu_cha", a.focusState.getValue());
    // The first Back closes the menu; the second asks to exit.
    key(a, KeyEvent.KEYCODE_BACK);
    key(a, KeyEvent.KEYCODE_BACK);
    // Confirming the exit dialog finishes the activity.
    ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
    assertTrue(a.isFinishing());
  }

  /** The guide icon of an archived channel opens the one-channel guide: logo, name, listings with times and archive marks. */
  @Test public void guideIconOpensTheChannelGuide() throws Exception {
    LiveZalPlayer a = live();
    // The icon shows for News One, a channel with archive.
    assertEquals(View.VISIBLE, a.guideIcon.getVisibility());
    a.guideIcon.performClick();
    Intent i = next(a, GuideActivity.class);
    // The channel is passed as a Parcelable ChannelModel under the channel key.
    assertEquals("News One", ((ChannelModel) i.getParcelableExtra("channel")).getName());
    GuideActivity g = open(GuideActivity.class, i);
    // The guide loads its listings asynchronously, and the adapter is set when they arrive.
    assertTrue(until(10000, () -> g.epg_rv.getAdapter() != null));
    assertEquals("News One", text(g, R.id.channelName));
    // One row per listing the server holds for stream 101.
    assertEquals(listings(101).size(), g.epg_rv.getAdapter().getItemCount());
    View row = item(g.epg_rv, 0);
    // The first row shows the archive mark and the last hides it.
    assertEquals(View.VISIBLE, row.findViewById(R.id.is_archive).getVisibility());
    // Start times are 12-hour with AM or PM.
    assertTrue(((TextView) row.findViewById(R.id.epg_time_s)).getText().toString().matches("\\d\\d:\\d\\d [AP]M"));
    assertEquals(View.GONE, item(g.epg_rv, g.epg_rv.getAdapter().getItemCount() - 1).findViewById(R.id.is_archive).getVisibility());
    assertTrue(server.requests().contains("/images/ch101.png"));
  }
}
