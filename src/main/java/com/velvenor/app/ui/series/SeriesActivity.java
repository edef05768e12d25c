/*
 * Drives a d-pad TV screen for browsing series: a category list, a grid of series cards shown
 * through SeriesAdapter, a details panel and a filter dialog. onCreate registers observers on the
 * view models' live data. Clicks and focus changes from both adapters come back through the
 * callback methods here, which push the chosen category or series id into SeriesViewModel. The
 * focusArea field is the shared state: key handling, resetFocusArea and moveFocusToCategories
 * change it along with MotionLayout transitions, and most changes also reach both adapters through
 * setMode. Category focus is debounced through scrollTimer, which onDestroy cancels.
 */
package com.velvenor.app.ui.series;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;

import com.mytvnew.app.R;
import com.velvenor.app.data.model.series.EpisodeModel;
import com.velvenor.app.data.model.series.SeriesCategoriesModel;
import com.velvenor.app.data.model.series.SeriesModel;
import com.velvenor.app.ui.TrailerViewModel;
import com.velvenor.app.ui.favourites.FavoriteActivity;
import com.velvenor.app.ui.player.PlayerExo;
import com.velvenor.app.ui.search.SearchActivity;
import com.velvenor.app.ui.series.info.SeriesInfoActivity;

import app.data.local.base.util.CoroutineUtils;
import app.favourites.category.AddToFavoriteDialog;
import app.series.adapters.AddFavoriteTask;
import app.tv.core.ui.series.BaseActivity;
import app.series.adapters.CategoriesAdapter;
import app.series.adapters.DetailButtonsClickListener;
import app.series.adapters.FilterDialogShowListener;
import app.tv.core.ui.series.CenterSmoothScroller;
import app.series.adapters.MotionTransitionListener;
import app.series.adapters.PlayButtonObserver;
import app.series.adapters.RemoveFavoriteContinuation;
import app.series.adapters.SeasonsObserver;
import app.series.adapters.SeriesAdapter;
import app.series.adapters.SeriesCategoriesObserver;
import app.series.adapters.SeriesEventObserver;
import app.series.adapters.SeriesInfoObserver;
import app.series.adapters.SeriesItemsObserver;
import app.utils.AppUtils;

import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.internal.MainDispatcherLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Implements the callbacks of both adapters, so category clicks and focus, series card focus,
 * favourite toggles and info requests all arrive here.
 */
public final class SeriesActivity extends BaseActivity implements CategoriesAdapter.CategoryCallback, SeriesAdapter.SeriesItemListener {
    public final Lazy<SeriesViewModel> seriesViewModelLazy;
    public final Lazy<TrailerViewModel> trailerViewModelLazy;
    public SeriesAdapter seriesAdapter;
    public final ArrayList<SeriesCategoriesModel> categories;
    public Bitmap posterBitmap;
    public CategoriesAdapter categoriesAdapter;
    /**
     * Zero-based index of the focused card. The on-screen counter shows it plus one, and key
     * handling treats multiples of five as the left edge and 0–4 as the top row.
     */
    public int currentItemPosition;
    public boolean movingForward;
    public LinearLayout filterView;
    public LinearLayout filterContent;
    public AlertDialog filterDialog;
    /**
     * Starts as Normal. Back-key handling switches on this value's ordinal.
     */
    public SeriesActivity.FocusArea focusArea;
    public SeriesCategoriesModel selectedCategory;

    public static final int INITIAL_POSITION = 0;
    /**
     * Set to the code of every key that reaches onKeyDown, back included; before any key it holds
     * d-pad right.
     */
    public int lastKeyCode;
    /**
     * The single pending category-focus timer; a new focus cancels it before starting another.
     */
    public CountDownTimer scrollTimer;

    public SeriesActivity() {
        // The lambdas defer the ViewModelStore and factory lookup to the first getValue, so no
        // view model is created while the activity is being constructed.
        seriesViewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SeriesViewModel.class), () -> getViewModelStore(), () -> getDefaultViewModelProviderFactory());
        trailerViewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(TrailerViewModel.class), () -> getViewModelStore(), () -> getDefaultViewModelProviderFactory());
        // The series adapter exists from construction, while the categories adapter is assigned
        // elsewhere and is null-checked at every use in this class.
        seriesAdapter = new SeriesAdapter(this);
        categories = new ArrayList<>();
        focusArea = SeriesActivity.FocusArea.Normal;
        lastKeyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
    }

    @Override
    public void onCategoryClick(SeriesCategoriesModel category, int position) {
        // Every click marks the list for reload and clears the filter flag, even for the special
        // ids that leave this screen.
        this.getSeriesViewModel().refreshRequired = true;
        this.getSeriesViewModel().filterApplied = false;
        String categoryId;
        if (category == null) {
            categoryId = null;
        } else {
            categoryId = category.getCategoryId();
        }

        // Ids -1, -4 and -5 open favourites, search and the filter dialog instead of a category
        if (categoryId != null) {
            // The hash picks the branch and equals confirms it; for "-1", '-' is 45 and '1' is 49,
            // so 45*31+49 = 1444, and "-4", "-5" and "-6" give 1447, 1448 and 1449.
            switch (categoryId.hashCode()) {
                case 1444:
                    if (categoryId.equals("-1")) {
                        Intent favoritesIntent = new Intent(this, FavoriteActivity.class);
                        favoritesIntent.putExtra("type", "series");
                        this.startActivity(favoritesIntent);
                        return;
                    }
                    break;
                case 1447:
                    if (categoryId.equals("-4")) {
                        Intent searchIntent = new Intent(this, SearchActivity.class);
                        searchIntent.putExtra("type", "series");
                        this.startActivity(searchIntent);
                        return;
                    }
                    break;
                case 1448:
                    if (categoryId.equals("-5")) {
                        this.showFilterDialog(true);
                        return;
                    }
                    break;
                case 1449:
                    if (categoryId.equals("-6")) {
                        // Id -6 goes through selectCategory even if it is already selected, and
                        // does not reset the counter, highlight or scroll position below.
                        this.selectCategory(category);
                        this.resetFocusArea();
                        return;
                    }
            }
        }

        // Clicking the category that is already selected only recomputes the focus area;
        // Objects.equals also treats two nulls as equal.
        if (!Objects.equals(this.selectedCategory, category)) {
            this.selectedCategory = category;
            this.getSeriesViewModel().categoryId.setValue(category != null ? category.getCategoryId() : null);
            TextView categoryNameView = this.findViewById(R.id.categoryNameTV);
            SeriesCategoriesModel selected = this.selectedCategory;
            // Reaching this line needs a non-null category, since its name is read directly.
            categoryNameView.setText(selected.getCategoryName());
            CategoriesAdapter adapter = this.categoriesAdapter;
            if (adapter != null) {
                adapter.setSelectedPosition(position);
            }

            ((TextView)this.findViewById(R.id.currentItemPositionTV)).setText("1");
            // A new category restarts at the first card: index 0 with the counter showing 1, and
            // the adapter's scroll position reset.
            this.currentItemPosition = INITIAL_POSITION;
            this.seriesAdapter.resetScrollPosition();
        }

        this.resetFocusArea();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.setup(this);
        this.setContentView(R.layout.activity_series_tv);
        // The observers are bound to this activity's lifecycle, so they get values only while it
        // is started and are removed when it is destroyed.
        this.getSeriesViewModel().categoriesLiveData.observe(this, new SeriesCategoriesObserver(this));
        this.getSeriesViewModel().itemsLiveData.observe(this, new SeriesItemsObserver(this));
        this.getSeriesViewModel().uiState.observe(this, new SeriesInfoObserver(this));
        this.trailerViewModelLazy.getValue().trailerLiveData.observe(this, new SeriesEventObserver(this));
        this.getSeriesViewModel().seasonsLiveData.observe(this, new SeasonsObserver(this));
        this.getSeriesViewModel().playButtonLiveData.observe(this, new PlayButtonObserver(this));
        ((RecyclerView)this.findViewById(R.id.rv_Series)).setAdapter(this.seriesAdapter);
        ((MotionLayout)this.findViewById(R.id.contentLayout)).setTransitionListener(new MotionTransitionListener(this));
        // Both detail buttons get separate instances of the same listener class.
        this.findViewById(R.id.trailerBtn).setOnClickListener(new DetailButtonsClickListener(this));
        this.findViewById(R.id.addToFavorite).setOnClickListener(new DetailButtonsClickListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        SeriesActivity.FocusArea categoriesArea = SeriesActivity.FocusArea.Categories;
        SeriesActivity.FocusArea itemsArea = SeriesActivity.FocusArea.Items;
        SeriesActivity.FocusArea normalArea = SeriesActivity.FocusArea.Normal;
        boolean handled = false;
        this.lastKeyCode = keyCode;
        // Back, or the d-pad up, down, left and right keys
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    this.movingForward = false;
                    // Up from indices 0–4 of the grid leaves it: the list is made unfocusable,
                    // scrolled back to the adapter's selected position, and the content layout
                    // animates from progress 0.1 to the end of the start4→start3 transition. From
                    // index 5 on, the key goes to the base class.
                    if (this.focusArea == itemsArea && this.currentItemPosition < 5) {
                        SeriesAdapter adapter = this.seriesAdapter;
                        View listView = adapter.recyclerView;
                        if (listView != null) {
                            listView.setFocusable(false);
                        }

                        // The centering scroller is created once from the application context and
                        // reused for later scrolls.
                        if (adapter.smoothScroller == null) {
                            Context applicationContext = adapter.context.getApplicationContext();
                            adapter.smoothScroller = new CenterSmoothScroller(applicationContext);
                        }

                        RecyclerView.SmoothScroller scroller = adapter.smoothScroller;
                        if (scroller != null) {
                            scroller.setTargetPosition(adapter.selectedPosition);
                        }

                        RecyclerView recyclerView = adapter.recyclerView;
                        if (recyclerView != null) {
                            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                            if (layoutManager != null) {
                                layoutManager.startSmoothScroll(adapter.smoothScroller);
                            }
                        }

                        this.focusArea = normalArea;
                        ((MotionLayout)this.findViewById(R.id.contentLayout)).setTransition(R.id.start4, R.id.start3);
                        MotionLayout upLayout = this.findViewById(R.id.contentLayout);
                        if (upLayout != null) {
                            upLayout.setProgress(0.1F);
                        }

                        ((MotionLayout)this.findViewById(R.id.contentLayout)).transitionToEnd();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    this.movingForward = true;
                    // Down enters the grid only from Normal; from any other area it reaches the
                    // base class. The layout is placed at progress 0.99 of start4→start3 and
                    // animated back to its start.
                    if (this.focusArea == normalArea) {
                        this.focusArea = itemsArea;
                        ((MotionLayout)this.findViewById(R.id.contentLayout)).setTransition(R.id.start4, R.id.start3);
                        MotionLayout downLayout = this.findViewById(R.id.contentLayout);
                        if (downLayout != null) {
                            downLayout.setProgress(0.99F);
                        }

                        ((MotionLayout)this.findViewById(R.id.contentLayout)).transitionToStart();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    this.movingForward = false;
                    // Left from the first column of the grid moves focus to the categories
                    if (this.currentItemPosition % 5 == 0) {
                        SeriesActivity.FocusArea currentArea = this.focusArea;
                        if (currentArea == normalArea || currentArea == itemsArea) {
                            this.moveFocusToCategories();
                            return true;
                        }
                    }

                    if (this.focusArea == categoriesArea) {
                        CategoriesAdapter adapter = this.categoriesAdapter;
                        // In Categories, left is consumed once the category focus position is
                        // above 3; otherwise it reaches the base class.
                        if (adapter != null && adapter.focusPosition > 3) {
                            return true;
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    this.movingForward = true;
                    // Right from the categories returns to the content, with the area recomputed
                    // from the layout state. In other areas right goes to the base class.
                    if (this.focusArea == categoriesArea) {
                        this.resetFocusArea();
                        return true;
                    }
                    break;
                default:
                    break;
            }
        } else {
            // Back switches on ordinal. Normal (0) and Items (3) move to the categories. Controls
            // (2) returns to Normal, putting start3→end3 at 0.99 and animating to its start. Only
            // Categories (1) reaches the base class; the other cases return false without calling
            // it.
            int ordinal = this.focusArea.ordinal();
            if (ordinal == 0) {
                this.moveFocusToCategories();
                return handled;
            }
            if (ordinal != 1) {
                if (ordinal == 2) {
                    this.focusArea = normalArea;
                    this.seriesAdapter.setMode(normalArea);
                    CategoriesAdapter adapter = this.categoriesAdapter;
                    if (adapter != null) {
                        adapter.setMode(this.focusArea);
                    }

                    ((MotionLayout)this.findViewById(R.id.contentLayout)).setTransition(R.id.start3, R.id.end3);
                    MotionLayout backLayout = this.findViewById(R.id.contentLayout);
                    if (backLayout != null) {
                        backLayout.setProgress(0.99F);
                    }

                    ((MotionLayout)this.findViewById(R.id.contentLayout)).transitionToStart();
                    return handled;
                }
                if (ordinal != 3) {
                    // Unreachable while the enum has four constants, since ordinals 0–3 are all
                    // handled.
                    throw new NoWhenBranchMatchedException();
                }
                this.moveFocusToCategories();
                return handled;
            }
        }

        // Keys not consumed above, and back while in Categories, go to the base class.
        handled = super.onKeyDown(keyCode, event);
        return handled;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the flags are applied again whenever the screen becomes visible
        // after another activity.
        View decorView = this.getWindow().getDecorView();
        // Sticky immersive fullscreen
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    @Override
    public void onDestroy() {
        // A category switch still pending would otherwise run against the finished screen.
        if (this.scrollTimer != null) this.scrollTimer.cancel();
        super.onDestroy();
    }

    /**
     * Collapses the main layout to its start and derives the area from where the content layout
     * rests. The states startB, endB, start2B, end2B and start4 give Items; any other state gives
     * Normal. The result then goes to both adapters.
     */
    public final void resetFocusArea() {
        ((MotionLayout)this.findViewById(R.id.mainMotionLayout)).transitionToStart();
        SeriesActivity.FocusArea area;
        if (((MotionLayout)this.findViewById(R.id.contentLayout)).getCurrentState() != R.id.startB && ((MotionLayout)this.findViewById(R.id.contentLayout)).getCurrentState() != R.id.endB && ((MotionLayout)this.findViewById(R.id.contentLayout)).getCurrentState() != R.id.start2B && ((MotionLayout)this.findViewById(R.id.contentLayout)).getCurrentState() != R.id.end2B && ((MotionLayout)this.findViewById(R.id.contentLayout)).getCurrentState() != R.id.start4) {
            area = SeriesActivity.FocusArea.Normal;
        } else {
            area = SeriesActivity.FocusArea.Items;
        }

        this.focusArea = area;
        this.seriesAdapter.setMode(area);
        CategoriesAdapter adapter = this.categoriesAdapter;
        if (adapter != null) {
            adapter.setMode(this.focusArea);
        }

    }

    /**
     * The counterpart of resetFocusArea: it animates the main layout to its end and sets
     * Categories on both adapters.
     */
    public final void moveFocusToCategories() {
        ((MotionLayout)this.findViewById(R.id.mainMotionLayout)).transitionToEnd();
        SeriesActivity.FocusArea area = this.focusArea = SeriesActivity.FocusArea.Categories;
        this.seriesAdapter.setMode(area);
        CategoriesAdapter adapter = this.categoriesAdapter;
        if (adapter != null) {
            adapter.setMode(this.focusArea);
        }

    }

    /**
     * Needs a non-null category. Unlike onCategoryClick, it leaves the highlight, counter and
     * scroll position alone. The title is overwritten only when the filter's last-update flag is
     * set, which showFilterDialog records.
     */
    public final void selectCategory(SeriesCategoriesModel category) {
        this.selectedCategory = category;
        this.getSeriesViewModel().categoryId.setValue(this.selectedCategory.getCategoryId());
        this.getSeriesViewModel().refreshRequired = true;
        if (this.getSeriesViewModel().filter.lastUpdate) {
            ((TextView)this.findViewById(R.id.categoryNameTV)).setText(this.getResources().getString(R.string.last_update));
        }

    }

    /**
     * Tracks the focused card for the counter and the grid-edge checks; position 4 shows "5".
     * Details reload only when the card's id, as a string, differs from the one held in the view
     * model, so refocusing the same series makes no request.
     */
    @Override
    public void onSeriesClick(SeriesModel series, int position) {
        this.currentItemPosition = position;
        int displayPosition = position + 1;
        ((TextView)this.findViewById(R.id.currentItemPositionTV)).setText(String.valueOf(displayPosition));
        // The details panel follows the focused card.
        if (!Objects.equals(this.getSeriesViewModel().getSeriesId(), String.valueOf(series.getSeriesId()))) {
            this.getSeriesViewModel().setSeriesId(String.valueOf(series.getSeriesId()));
            this.getSeriesViewModel().selectedSeriesIdLiveData.setValue(this.getSeriesViewModel().getSeriesId());
            this.getSeriesViewModel().loadSeriesDetails();
        }
    }

    @Override
    public void onCategoryFocus(int position) {
        // Cancelling the earlier timer means a quick run through several categories starts a
        // switch only for the last one.
        CountDownTimer timer = this.scrollTimer;
        if (timer != null) {
            timer.cancel();
        }

        // Open the focused category only after focus has rested on it for a second
        this.scrollTimer = (new CategoryScrollTimer(position, this)).start();
    }

    /**
     * The flag is stored before the null check, so it changes even when no category is selected
     * and no dialog opens. Each call inflates a new dialog and replaces filterDialog, filterView
     * and filterContent.
     */
    public final void showFilterDialog(boolean lastUpdate) {
        this.getSeriesViewModel().filter.lastUpdate = lastUpdate;
        if (this.selectedCategory == null) {
            return;
        }
        View dialogView = LayoutInflater.from(this).inflate(R.layout.filter_layout_tv, null);
        this.filterDialog = (new AlertDialog.Builder(this)).setView(dialogView).create();
        this.filterView = dialogView.findViewById(R.id.filter_View);
        this.filterContent = dialogView.findViewById(R.id.filterContent);
        this.filterView.setVisibility(View.VISIBLE);
        this.filterDialog.setOnShowListener(new FilterDialogShowListener(this));
        Window window = this.filterDialog.getWindow();
        // Gravity is written into the window's attribute object before show, placing the dialog at
        // the top-start corner.
        window.getAttributes().gravity = Gravity.TOP | Gravity.START;
        this.filterDialog.show();
    }

    @Override
    public void onFavoriteClick(SeriesModel series, int position) {
        String message;
        // A favourite (1) is removed at once: the model flag goes to 0 before the removal
        // coroutine starts on the main dispatcher, and then a toast and a redraw of the card
        // follow.
        if (series.getFavorite() == 1) {
            SeriesViewModel viewModel = this.getSeriesViewModel();
            series.setFavorite(0);
            CoroutineUtils.launch(CoroutineUtils.createScope(MainDispatcherLoader.dispatcher), null, 0, new RemoveFavoriteContinuation(viewModel, series, null), 3, null);
            message = this.getString(R.string.remove_from_favourites);
        } else {
            // Adding asks for a favourite category first; the pick adds the series.
            AddToFavoriteDialog dialog = new AddToFavoriteDialog();
            dialog.categoryName = "series";
            // Stores the picked category for this series id in the favourite store before setting
            // the flag to 1 and starting the add coroutine, then shows the toast and redraws the
            // card at the clicked position.
            dialog.categorySelectionListener = categoryId -> {
            SeriesViewModel viewModel = this.getSeriesViewModel();
            viewModel.favoriteStore.setSeriesFavoriteCategory(series.getSeriesId(), categoryId);
            series.setFavorite(1);
            CoroutineUtils.launch(CoroutineUtils.createScope(MainDispatcherLoader.dispatcher), null, 0, new AddFavoriteTask(viewModel, series, null), 3, null);
            AppUtils.showToast(this, this.getString(R.string.added_to_fav));
            this.seriesAdapter.notifyItemChanged(position);
            };
            dialog.show(this.getSupportFragmentManager(), "AddToFavoriteDialog");
            // Returns early because the toast and redraw for an add happen inside the listener.
            return;
        }

        AppUtils.showToast(this, message);
        this.seriesAdapter.notifyItemChanged(position);
    }

    /**
     * Every view-model access goes through this lazy, which creates the view model on the first
     * call and returns the same instance after that.
     */
    public final SeriesViewModel getSeriesViewModel() {
        return this.seriesViewModelLazy.getValue();
    }

    @Override
    public void openSeriesInfo(SeriesModel series) {
        Intent intent = new Intent(this, SeriesInfoActivity.class);
        // With a null series the extra becomes the text "null", since String.valueOf of a null
        // reference gives that string.
        intent.putExtra("SeriesId", String.valueOf(series == null ? null : series.getSeriesId()));
        this.startActivity(intent);
    }

    /**
     * episodes is indexed by season and then by episode, and both indexes must be in range. With
     * no episodes loaded, nothing happens. The player gets the episode's own season value but the
     * list index as the episode position, and then the view model records the selection.
     */
    public final void playEpisode(int seasonIndex, int episodeIndex) {
        if (this.getSeriesViewModel().episodes != null) {
            List<? extends List<? extends EpisodeModel>> episodes = this.getSeriesViewModel().episodes;
            EpisodeModel episode = episodes.get(seasonIndex).get(episodeIndex);
            PlayerExo.play(this, "series", episode.getSeriesId(), episode.getSeason(), episodeIndex, "");
            this.getSeriesViewModel().selectEpisode(seasonIndex, episodeIndex);
        }

    }

    /**
     * Back handling switches on ordinal rather than on the constructor values, so reordering the
     * constants changes what back does.
     */
    public static enum FocusArea {
        Normal(1),
        Categories(2),
        Controls(3),
        Items(4);

        FocusArea(int value) {
        }
    }
}
