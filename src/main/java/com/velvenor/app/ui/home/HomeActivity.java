/*
 * Drives a home screen whose four section tabs and settings icon each map to a page of one
 * ViewPager: vod 0, series 1, live 2, last update 3 and settings 4. Focus on a tab colours it and
 * scrolls the pager there. A click while that page is showing opens the section instead. onCreate
 * picks a phone or other layout, wires the click and focus listeners, sets up the pager with a
 * replaced scroller, and fills the expiry date, clock and date texts. Views are looked up by id on
 * each call, so the methods work with whichever layout was set.
 */
package com.velvenor.app.ui.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewpager.widget.ViewPager;

import com.mytvnew.app.R;
import com.velvenor.app.ui.MainViewModel;
import com.velvenor.app.ui.live.LiveZalPlayer;
import com.velvenor.app.ui.movies.MoviesActivity;
import com.velvenor.app.ui.newSettings.SettingsDialog;
import com.velvenor.app.ui.series.SeriesActivity;

import com.velvenor.app.data.source.local.PreferencesHelper;
import app.home.HomeBaseActivity;
import app.home.HomePageChangeListener;
import app.home.MainActivityLaunchObserver;
import app.ui.pager.DepthPageTransformer;
import app.ui.pager.PagerCountAdapter;
import app.ui.pager.SlowScroller;
import app.utils.AppUtils;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class HomeActivity extends HomeBaseActivity implements View.OnFocusChangeListener, View.OnClickListener {
   public final Lazy<MainViewModel> mainViewModel;
   public PreferencesHelper helper;
   public PagerCountAdapter pagerAdapter;

   /**
    * Reads the pager's selected index; onClick compares it with a tab's page to tell a first click
    * from a repeat one.
    */
   public final int getCurrentPage() {
      ViewPager chooseVp = (ViewPager)this.findViewById(R.id.chooseVp);
      Integer currentItem;
      if (chooseVp == null) {
         currentItem = null;
      } else {
         currentItem = chooseVp.getCurrentItem();
      }

      return currentItem;
   }

   public final PreferencesHelper getHelper() {
      return this.helper;
   }

   /**
    * Animates to the page, and does nothing when the layout has no pager.
    */
   public final void goToPage(int page) {
      ViewPager chooseVp = (ViewPager)this.findViewById(R.id.chooseVp);
      if (chooseVp != null) {
         chooseVp.setCurrentItem(page, true);
      }

   }

   /**
    * First greys all four tabs and the settings icon, then colours the one tab for the page. For
    * example, page 2 colours the live tab, shows its line and scrolls to page 2. Page 4 only tints
    * the settings icon and scrolls. Any other page leaves everything grey.
    */
   public final void highlightTab(int page) {
      this.setTabSelected((ImageView)this.findViewById(R.id.liveImg), (TextView)this.findViewById(R.id.liveText), (ImageView)this.findViewById(R.id.liveLine), false, page);
      this.setTabSelected((ImageView)this.findViewById(R.id.vodImg), (TextView)this.findViewById(R.id.vodText), (ImageView)this.findViewById(R.id.vodLine), false, page);
      this.setTabSelected((ImageView)this.findViewById(R.id.seriesImg), (TextView)this.findViewById(R.id.seriesText), (ImageView)this.findViewById(R.id.seriesLine), false, page);
      this.setTabSelected((ImageView)this.findViewById(R.id.lastUpdateImg), (TextView)this.findViewById(R.id.lastUpdateText), (ImageView)this.findViewById(R.id.lastUpdateLine), false, page);
      this.tintSettingsIcon((ImageView)this.findViewById(R.id.imgSettings), false);
      ImageView img;
      TextView tv;
      ImageView line;
      switch(page) {
      case 0:
         img = (ImageView)this.findViewById(R.id.vodImg);
         tv = (TextView)this.findViewById(R.id.vodText);
         line = (ImageView)this.findViewById(R.id.vodLine);
         break;
      case 1:
         img = (ImageView)this.findViewById(R.id.seriesImg);
         tv = (TextView)this.findViewById(R.id.seriesText);
         line = (ImageView)this.findViewById(R.id.seriesLine);
         break;
      case 2:
         img = (ImageView)this.findViewById(R.id.liveImg);
         tv = (TextView)this.findViewById(R.id.liveText);
         line = (ImageView)this.findViewById(R.id.liveLine);
         break;
      case 3:
         img = (ImageView)this.findViewById(R.id.lastUpdateImg);
         tv = (TextView)this.findViewById(R.id.lastUpdateText);
         line = (ImageView)this.findViewById(R.id.lastUpdateLine);
         break;
      case 4:
         this.tintSettingsIcon((ImageView)this.findViewById(R.id.imgSettings), true);
         this.goToPage(4);
         return;
      default:
         return;
      }

      this.setTabSelected(img, tv, line, true, page);
   }

   /**
    * Accent colour when selected, light grey otherwise; the same pair is used by setTabSelected.
    */
   public final void tintSettingsIcon(ImageView imageView, boolean isSelected) {
      imageView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, isSelected ? R.color.colorAccent : R.color.colorGrayLight)));
   }


   /**
    * A first click on a tab only moves the pager there. A click while that page is already showing
    * opens the section's activity. lastUpdate has no activity, so a repeat click does nothing, and
    * a repeat click on settings opens the settings dialog.
    */
   @Override
   @SuppressLint({"NonConstantResourceId"})
   public void onClick(View v) {
      int viewId = v.getId();
      int newPage;
      switch(viewId) {
      // Every case reads the current page before moving, so a repeat click can be told apart from
      // the first.
      case R.id.imgSettings:
         newPage = this.getCurrentPage();
         if (newPage == 4) {
            new SettingsDialog().show(this.getSupportFragmentManager(), null);
            return;
         }

         newPage = 4;
         break;
      case R.id.lastUpdateLayout:
         newPage = this.getCurrentPage();
         if (newPage == 3) {
            return;
         }

         newPage = 3;
         break;
      case R.id.liveLayout:
         newPage = this.getCurrentPage();
         if (newPage == 2) {
            this.startActivity(new Intent(this, LiveZalPlayer.class));
            return;
         }

         newPage = 2;
         break;
      case R.id.seriesLayout:
         newPage = this.getCurrentPage();
         if (newPage == 1) {
            this.startActivity(new Intent(this, SeriesActivity.class));
            return;
         }

         newPage = 1;
         break;
      case R.id.vodLayout:
         newPage = this.getCurrentPage();
         if (newPage == 0) {
            this.startActivity(new Intent(this, MoviesActivity.class));
            return;
         }

         newPage = 0;
         break;
      default:
         return;
      }

      // Reached only on a first click on a tab, which just moves the pager.
      this.goToPage(newPage);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
        // Device type 0 gets the phone layout and has tab 0 highlighted at once; other layouts get
        // their highlight from focus.
        if(AppUtils.getDeviceType(this) == 0) {
            this.setContentView(R.layout.activity_new_choose_phone);
            this.highlightTab(0);
        }
        else
            this.setContentView(R.layout.activity_new_choose);
      // The view model is created here on first access, and the same instance is returned
      // afterwards.
      this.mainViewModel.getValue().errorMessage.observe(this, new MainActivityLaunchObserver(this));
      // The null checks let a layout leave out any of the four tabs.
      ConstraintLayout liveLayout = (ConstraintLayout)this.findViewById(R.id.liveLayout);
      if (liveLayout != null) {
         liveLayout.setOnClickListener(this);
      }

      ConstraintLayout vodLayout = (ConstraintLayout)this.findViewById(R.id.vodLayout);
      if (vodLayout != null) {
         vodLayout.setOnClickListener(this);
      }

      ConstraintLayout seriesLayout = (ConstraintLayout)this.findViewById(R.id.seriesLayout);
      if (seriesLayout != null) {
         seriesLayout.setOnClickListener(this);
      }

      ConstraintLayout lastUpdateLayout = (ConstraintLayout)this.findViewById(R.id.lastUpdateLayout);
      if (lastUpdateLayout != null) {
         lastUpdateLayout.setOnClickListener(this);
      }

      ImageView imgSettings = (ImageView)this.findViewById(R.id.imgSettings);
      // No null check here, so every layout must contain imgSettings.
      imgSettings.setOnClickListener(this);
      FragmentManager fragmentManager = this.getSupportFragmentManager();
      // With this behaviour only the current page's fragment is resumed; the others stay started.
      this.pagerAdapter = new PagerCountAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
      ViewPager chooseVp = (ViewPager)this.findViewById(R.id.chooseVp);
      if (chooseVp != null) {
         chooseVp.setAdapter(this.pagerAdapter);
      }

      ViewPager vpCh = (ViewPager)this.findViewById(R.id.chooseVp);
      if (vpCh != null) {
         // Pages within 4 of the current one stay created, so a pager of up to five pages keeps
         // every page alive.
         vpCh.setOffscreenPageLimit(4);
      }

      ViewPager pager = (ViewPager)this.findViewById(R.id.chooseVp);
      if (pager != null) {
         pager.setPageTransformer(true, new DepthPageTransformer());
      }

      // Replace the pager's private scroller through reflection
      try {
         // If no field "mScroller" exists or it cannot be set, the exception is swallowed and the pager
         // keeps its own scroller.
         Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
         scrollerField.setAccessible(true);
         // ViewPager drives its animated page changes with this scroller, so SlowScroller sets the
         // speed of the smooth scrolls made by goToPage and setTabSelected.
         scrollerField.set((ViewPager)this.findViewById(R.id.chooseVp), new SlowScroller(this));
      } catch (IllegalAccessException | IllegalArgumentException | NoSuchFieldException e) {
      }

      ViewPager listenerPager = (ViewPager)this.findViewById(R.id.chooseVp);
      if (listenerPager != null) {
         // The listener gets the activity, so page changes can call back into it.
         listenerPager.addOnPageChangeListener(new HomePageChangeListener(this));
      }

      // A missing PIN is stored as a default, so later reads get a value.
      if (this.getHelper().getPin() == null) {
         this.getHelper().setPin("0000");
      }

      String date = String.valueOf(this.getHelper().getExpireDate());
      boolean hasDate = true;
      // An empty string means no expiry date, and the text view keeps what the layout gives it.
      if (date.length() == 0) {
         hasDate = false;
      }

      if (hasDate) {
         // The stored value must be decimal seconds, or parseLong throws NumberFormatException.
         long timestamp = Long.parseLong(date);
         TextView expireDate = (TextView)this.findViewById(R.id.expireDateTv);
         String pattern = "dd MMMM yyyy";
         Locale locale = new Locale("en");
         SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, locale);
         Calendar calendar = Calendar.getInstance();
         calendar.setTimeInMillis(timestamp * 1000L);
         TimeZone tz = TimeZone.getDefault();
         // The offset is taken at the original instant, so daylight saving is included. For
         // example, at UTC+3 an instant of 22:00 UTC becomes 01:00 of the next UTC day, which is
         // the local date shown.
         calendar.add(Calendar.MILLISECOND, tz.getOffset(calendar.getTimeInMillis()));
         // The shifted instant is formatted in UTC, so the offset counts once.
         dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
         String formattedDate = dateFormat.format(calendar.getTime());
         expireDate.setText(formattedDate);
      }

      TextView currentTimeTv = (TextView)this.findViewById(R.id.currentTimeTv);
      Locale timeLocale = new Locale("en");
      // Set once at creation: a 12-hour time without AM/PM, in the default time zone, which does
      // not update on this screen.
      currentTimeTv.setText((new SimpleDateFormat("hh:mm", timeLocale)).format(new Date()));
      TextView currentDateTv = (TextView)this.findViewById(R.id.currentDateTv);
      Locale dateLocale = new Locale("en");
      currentDateTv.setText((new SimpleDateFormat("dd MMMM yyyy", dateLocale)).format(new Date()));
      // Focus listeners mirror the click listeners above, with the same null rules for tabs and
      // none for the settings icon.
      ConstraintLayout layout = (ConstraintLayout)this.findViewById(R.id.liveLayout);
      if (layout != null) {
         layout.setOnFocusChangeListener(this);
      }

      layout = (ConstraintLayout)this.findViewById(R.id.vodLayout);
      if (layout != null) {
         layout.setOnFocusChangeListener(this);
      }

      layout = (ConstraintLayout)this.findViewById(R.id.seriesLayout);
      if (layout != null) {
         layout.setOnFocusChangeListener(this);
      }

      layout = (ConstraintLayout)this.findViewById(R.id.lastUpdateLayout);
      if (layout != null) {
         layout.setOnFocusChangeListener(this);
      }

      ImageView settingsIcon = (ImageView)this.findViewById(R.id.imgSettings);
      settingsIcon.setOnFocusChangeListener(this);
      layout = (ConstraintLayout)this.findViewById(R.id.vodLayout);
      if (layout != null) {
         // Starting focus on vod makes onFocusChange highlight that tab and select page 0.
         layout.requestFocus();
      }

   }

   @Override
   public void onStart() {
      super.onStart();
      // Reapplied on every start, so full screen returns after the user leaves and comes back.
      View decorView = this.getWindow().getDecorView();
      // Sticky immersive full-screen mode
      decorView.setSystemUiVisibility(4871);
   }

   @Override
   @SuppressLint({"NonConstantResourceId"})
   public void onFocusChange(View v, boolean hasFocus) {
      // Only gaining focus is handled; a tab that loses focus keeps its colours in this method.
      if (hasFocus) {
         int viewId = v.getId();
         ImageView img;
         TextView tv;
         ImageView line;
         int page;
         switch(viewId) {
         case R.id.imgSettings:
            // Settings has no text or line, so only the icon is tinted before the pager moves to
            // page 4.
            this.tintSettingsIcon((ImageView)this.findViewById(R.id.imgSettings), hasFocus);
            this.goToPage(4);
            return;
         case R.id.lastUpdateLayout:
            img = (ImageView)this.findViewById(R.id.lastUpdateImg);
            tv = (TextView)this.findViewById(R.id.lastUpdateText);
            line = (ImageView)this.findViewById(R.id.lastUpdateLine);
            page = 3;
            break;
         case R.id.liveLayout:
            img = (ImageView)this.findViewById(R.id.liveImg);
            tv = (TextView)this.findViewById(R.id.liveText);
            line = (ImageView)this.findViewById(R.id.liveLine);
            page = 2;
            break;
         case R.id.seriesLayout:
            img = (ImageView)this.findViewById(R.id.seriesImg);
            tv = (TextView)this.findViewById(R.id.seriesText);
            line = (ImageView)this.findViewById(R.id.seriesLine);
            page = 1;
            break;
         case R.id.vodLayout:
            img = (ImageView)this.findViewById(R.id.vodImg);
            tv = (TextView)this.findViewById(R.id.vodText);
            line = (ImageView)this.findViewById(R.id.vodLine);
            page = 0;
            break;
         default:
            return;
         }

         this.setTabSelected(img, tv, line, hasFocus, page);
      }

   }

   /**
    * When selected, the icon and text turn to the accent colour, the line shows, and the pager
    * scrolls to the page. When not selected, they turn grey and the page is ignored; INVISIBLE
    * keeps the line's space, so the tab does not shift. Exceptions from the scroll are logged and
    * not rethrown.
    */
   public final void setTabSelected(ImageView imgView, TextView textView, ImageView lineView, boolean isSelected, int page) {
      if (isSelected) {
         imgView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorAccent)));
         textView.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorAccent)));
         lineView.setVisibility(View.VISIBLE);

         try {
            ViewPager chooseVp = (ViewPager)this.findViewById(R.id.chooseVp);
            if (chooseVp != null) {
               chooseVp.setCurrentItem(page, true);
            }
         } catch (Exception e) {
            String message = e.getMessage();
            Log.e("Exception", message);
         }
      } else {
         imgView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorGrayLight)));
         textView.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorGrayLight)));
         lineView.setVisibility(View.INVISIBLE);
      }

   }

   /**
    * The lambdas delay reading the store and factory until first access, because the activity
    * cannot supply them before it is attached to its application.
    */
   public HomeActivity() {
      this.mainViewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(MainViewModel.class),
              () -> getViewModelStore(), () -> getDefaultViewModelProviderFactory());
   }
}
