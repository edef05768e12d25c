/*
 * Runs the TV movie-browsing screen: a category list, a movie grid read as rows of five, and
 * detail buttons for play, trailer and favourites. onCreate connects view-model LiveData to
 * observers and the buttons to listeners. Focusing a movie updates the 1-based counter and asks
 * the view model for its info. Focusing a category starts a one-second CategorySwitchTimer, while
 * a click applies it at once; ids -1, -4, -5 and -6 instead open favourites, search, the filter
 * dialog or a plain selection. D-pad keys move the shared focusArea between Normal, Categories,
 * Items and Controls, and resetFocusState and focusCategories push that area to both adapters
 * alongside MotionLayout transitions.
 */
package com.velvenor.app.ui.movies;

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
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;

import kotlinx.coroutines.internal.MainDispatcherLoader;

import com.mytvnew.app.R;
import com.velvenor.app.data.model.movie.MoviesCategoriesModel;
import com.velvenor.app.data.model.movie.MoviesModel;
import com.velvenor.app.ui.TrailerViewModel;
import com.velvenor.app.ui.favourites.FavoriteActivity;
import com.velvenor.app.ui.movies.info.MoviesInfoActivity;
import com.velvenor.app.ui.search.SearchActivity;

import app.tv.core.ui.movies.BaseActivity;
import app.favourites.category.AddToFavoriteDialog;
import app.movies.ui.CategoriesAdapter;
import app.tv.core.ui.movies.CategoryObserver;
import app.tv.core.ui.movies.CenterSmoothScroller;
import app.movies.ui.DetailButtonsClickListener;
import app.movies.ui.FavoriteMovieCoroutine;
import app.movies.ui.MotionTransitionListener;
import app.movies.ui.MovieCategoriesObserver;
import app.movies.ui.MovieInfoObserver;
import app.tv.core.ui.movies.OnDialogShowListener;
import app.tv.core.ui.movies.MoviesAdapter;
import app.tv.core.ui.movies.TrailerObserver;

import app.data.local.base.util.CoroutineUtils;
import app.utils.AppUtils;

import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;

public final class MoviesActivity extends BaseActivity implements CategoriesAdapter.CategoryCallback, MoviesAdapter.OnMovieListener {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Both view models are created on first getValue from this activity's ViewModelStore and
     * default factory, so they outlive configuration changes like any ViewModel.
     */
    public final Lazy<MoviesViewModel> moviesViewModelLazy;
    public final Lazy<TrailerViewModel> trailerViewModelLazy;
    public MoviesAdapter moviesAdapter;
    /**
     * CategorySwitchTimer looks entries up by the focused row position, so this list is expected
     * in the same order as the category rows.
     */
    public final ArrayList<MoviesCategoriesModel> categories;
    /**
     * 0-based index of the focused movie; onKeyDown treats values below 5 as the first row and
     * multiples of 5 as the first column.
     */
    public int selectedItemPosition;
    public MoviesCategoriesModel selectedCategory;
    
    public CategoriesAdapter categoriesAdapter;
    /**
     * Kept so a newer category focus, or onDestroy, can cancel the timer still pending.
     */
    public CountDownTimer categorySwitchTimer;
    public AlertDialog filterDialog;
    public LinearLayout filterView;
    public LinearLayout filterContent;
    public boolean movingForward;

    public Bitmap backgroundBitmap;

    /**
     * Decides how onKeyDown reacts to each key; it starts as Normal.
     */
    public FocusArea focusArea;

    public enum FocusArea {
        Normal(1),
        Categories(2),
        Controls(3),
        Items(4);

        FocusArea(int value) {}
    }

    /**
     * Overwritten at the start of every onKeyDown, before any handling.
     */
    public int lastKeyCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.setupScreen(this);
        setContentView(R.layout.activity_vod_tv);
        // Observers use this activity as lifecycle owner, so they only receive values while it is
        // started and are removed when it is destroyed.
        getMoviesViewModel().movieCategories.observe(this, new MovieCategoriesObserver(this));
        getMoviesViewModel().currentCategory.observe(this, new CategoryObserver(this));
        getMoviesViewModel().movieInfo.observe(this, new MovieInfoObserver(this));
        trailerViewModelLazy.getValue().trailer.observe(this, new TrailerObserver(this));
        RecyclerView recyclerView = findViewById(R.id.rv_Series);
        // moviesAdapter already exists from the constructor, so it is attached before any data
        // arrives.
        recyclerView.setAdapter(moviesAdapter);
        MotionLayout motionLayout = findViewById(R.id.contentLayout);
        motionLayout.setTransitionListener(new MotionTransitionListener(this));
        // All three buttons get their own DetailButtonsClickListener instance bound to this
        // activity.
        findViewById(R.id.playBtn).setOnClickListener(new DetailButtonsClickListener(this));
        findViewById(R.id.trailerBtn).setOnClickListener(new DetailButtonsClickListener(this));
        findViewById(R.id.addToFavorite).setOnClickListener(new DetailButtonsClickListener(this));
    }


    @Override
    public void onItemFocused(MoviesModel moviesModel, int position) {
        // Example: focusing position 7 stores 7 and shows 8, then hands that movie to the view
        // model's loadMovieInfo.
        selectedItemPosition = position;
        TextView currentItemPositionTV = findViewById(R.id.currentItemPositionTV);
        currentItemPositionTV.setText(String.valueOf(position + 1));
        getMoviesViewModel().loadMovieInfo(moviesModel);
    }

    public MoviesActivity() {
        super();
        // Store and factory are passed as lambdas because they are only usable once the activity
        // is attached; the first getValue happens in onCreate.
        this.moviesViewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(MoviesViewModel.class),
                () -> getViewModelStore(), () -> getDefaultViewModelProviderFactory());
        this.trailerViewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(TrailerViewModel.class),
                () -> getViewModelStore(), () -> getDefaultViewModelProviderFactory());
        this.moviesAdapter = new MoviesAdapter(this);
        this.categories = new ArrayList<>();
        this.focusArea = FocusArea.Normal;
        // track last pressed key for directional logic
        this.lastKeyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
    }

    public final MoviesViewModel getMoviesViewModel() {
        return moviesViewModelLazy.getValue();
    }

    @Override
    public void openMovieInfo(MoviesModel movie) {
        Intent intent = new Intent(this, MoviesInfoActivity.class);
        // A null movie, or a null stream id, sends the text null as the VodId extra, since
        // String.valueOf turns null into that word.
        intent.putExtra("VodId", String.valueOf(movie == null ? null : movie.getStreamId()));
        startActivity(intent);
    }

    @Override
    public void toggleFavorite(MoviesModel movie, int position) {
        boolean removeFromFav;
        // Only a favorite value of 1 counts as a favourite; any other value takes the add path.
        if (movie.getFavorite() == 1) {
            removeFromFav = true;
        } else {
            removeFromFav = false;
        }
        String message;
        if (removeFromFav) {
            // On removal the flag is cleared on the model before the coroutine is launched, so
            // FavoriteMovieCoroutine receives the movie with favorite already 0.
            MoviesViewModel viewModel = getMoviesViewModel();
            movie.setFavorite(0);
            CoroutineUtils.launch(CoroutineUtils.scopeOf(MainDispatcherLoader.dispatcher), null, 0,
                    new FavoriteMovieCoroutine(viewModel, movie, null), 3, null);
            message = getString(R.string.remove_from_favourites);
        } else {
            // Adding asks for a favourite category first; the pick adds the movie.
            AddToFavoriteDialog dialog = new AddToFavoriteDialog();
            dialog.categoryName = "movie";
            // The listener runs later, after the user picks a category. It stores that category
            // for the stream id, sets favorite to 1 and launches the same coroutine, then shows a
            // toast and refreshes the row. It uses the movie and position captured from this call.
            dialog.categorySelectionListener = categoryId -> {
            MoviesViewModel viewModel = getMoviesViewModel();
            viewModel.store.setMovieFavoriteCategory(movie.getStreamId(), categoryId);
            movie.setFavorite(1);
            CoroutineUtils.launch(CoroutineUtils.scopeOf(MainDispatcherLoader.dispatcher), null, 0,
                    new FavoriteMovieCoroutine(viewModel, movie, null), 3, null);
            AppUtils.showToast(this, getString(R.string.added_to_fav));
            moviesAdapter.notifyItemChanged(position);
            };
            dialog.show(getSupportFragmentManager(), "AddToFavoriteDialog");
            // Returning here keeps the toast and row refresh below for the removal path only; the
            // add path does its own inside the listener.
            return;
        }
        AppUtils.showToast(this, message);
        moviesAdapter.notifyItemChanged(position);
    }

    @Override
    public void onCategoryFocus(int position) {
        // Example: focusing rows 4, 5 and 6 within one second cancels the first two timers, so
        // only row 6 is applied, one second after it was focused.
        CountDownTimer timer = this.categorySwitchTimer;
        if (timer != null) {
            timer.cancel();
        }
        categorySwitchTimer = new CategorySwitchTimer(position, this).start();
    }


    @Override
    public void onCategoryClick(MoviesCategoriesModel category, int position) {
        // 1) Reset the view model's loading flags
        MoviesViewModel viewModel = getMoviesViewModel();
        // The flags are set before the special ids are checked, so favourites, search and filter
        // clicks set them too.
        viewModel.categoryChanged = true;
        viewModel.filtered = false;

        // 2) Handle the special-case ids (favorites, search, filter, -6) immediately
        String catId = category != null ? category.getCategoryId() : null;

        if (catId != null) {
            switch (catId) {
                case "-1":
                    // ------- Favorites -------
                    Intent favIntent = new Intent(this, FavoriteActivity.class);
                    favIntent.putExtra("type", "movie");
                    startActivity(favIntent);
                    return;
                case "-4":
                    // ------- Search -------
                    Intent searchIntent = new Intent(this, SearchActivity.class);
                    searchIntent.putExtra("type", "movie");
                    startActivity(searchIntent);
                    return;
                case "-5":
                    // ------- Filter -------
                    showFilterDialog(true);
                    return;
                case "-6":
                    // The -6 id skips the equality check below and always selects the category,
                    // even if it is already selected.
                    selectCategory(category);
                    resetFocusState();
                    return;
            }
        }

        // 3) “Normal” category click logic:

        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.selectedCategory, category)) {
            this.selectedCategory = category;
            String newCatId = (category != null)
                    ? category.getCategoryId()
                    : null;
            getMoviesViewModel().categoryId.setValue(newCatId);
            CategoriesAdapter adapter = this.categoriesAdapter;
            if (adapter != null) {
                adapter.selectPosition(position);
            }

            // category is dereferenced through selectedCategory here, so this branch expects a
            // non-null category.
            String categoryName = this.selectedCategory.getCategoryName();
            TextView tvCategoryName = findViewById(R.id.categoryNameTV);
            tvCategoryName.setText(categoryName);
            TextView currentItemPositionTV = findViewById(R.id.currentItemPositionTV);
            currentItemPositionTV.setText("1");
            selectedItemPosition = 0;
            // The counter text and index are reset before the adapter is told that the category
            // changed.
            moviesAdapter.onCategoryChanged();
        }

        resetFocusState();
    }

    /**
     * Unlike a normal click, this sets the id without comparing against the current selection and
     * without writing the category name. While a filter is active, the title shows the last-update
     * label instead. category must be non-null because its id is read.
     */
    public final void selectCategory(MoviesCategoriesModel category) {
        selectedCategory = category;
        MoviesViewModel viewModel = getMoviesViewModel();
        String categoryId = selectedCategory.getCategoryId();
        viewModel.categoryId.setValue(categoryId);
        viewModel.categoryChanged = true;
        if (viewModel.filterState.active) {
            TextView categoryNameTV = findViewById(R.id.categoryNameTV);
            categoryNameTV.setText(getResources().getString(R.string.last_update));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        View decorView = getWindow().getDecorView();
        // Set again on every start because system UI flags can be cleared when the screen returns
        // to the foreground; sticky immersive keeps the bars hidden except for a brief swipe
        // reveal.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    @Override
    public void onDestroy() {
        // A category switch still pending would otherwise run against the finished screen.
        if (categorySwitchTimer != null) categorySwitchTimer.cancel();
        super.onDestroy();
    }

    // ─────────────────────────────────────────────────────────────────────────────
    // Helper to reset focus/state
    // ─────────────────────────────────────────────────────────────────────────────
    public final void resetFocusState() {
        // Collapses the main layout to its start state, then reads the content layout's state. In
        // startB, endB, start2B, end2B or start4 focus goes to Items; in any other state it goes
        // to Normal. Both adapters then receive the same area so their highlighting agrees.
        MotionLayout mainMotionLayout = findViewById(R.id.mainMotionLayout);
        mainMotionLayout.transitionToStart();
        MotionLayout contentLayout = findViewById(R.id.contentLayout);
        if (contentLayout.getCurrentState() != R.id.startB
                && contentLayout.getCurrentState() != R.id.endB
                && contentLayout.getCurrentState() != R.id.start2B
                && contentLayout.getCurrentState() != R.id.end2B
                && contentLayout.getCurrentState() != R.id.start4) {
            focusArea = FocusArea.Normal;
        } else {
            focusArea = FocusArea.Items;
        }
        moviesAdapter.setFocusArea(focusArea);
        CategoriesAdapter adapter = categoriesAdapter;
        if (adapter != null) {
            adapter.setViewMode(focusArea);
        }
    }

    // ─────────────────────────────────────────────────────────────────────────────
    // Helper to focus on categories (left side)
    // ─────────────────────────────────────────────────────────────────────────────
    public final void focusCategories() {
        // Opens the main layout to its end state for the categories and tells both adapters;
        // unlike resetFocusState, no content-layout state is checked.
        MotionLayout mainMotionLayout = findViewById(R.id.mainMotionLayout);
        mainMotionLayout.transitionToEnd();
        focusArea = FocusArea.Categories;
        moviesAdapter.setFocusArea(focusArea);
        CategoriesAdapter adapter = categoriesAdapter;
        if (adapter != null) {
            adapter.setViewMode(focusArea);
        }
    }

    // ─────────────────────────────────────────────────────────────────────────────
    // onKeyDown (handles D-Pad and Back)
    // ─────────────────────────────────────────────────────────────────────────────
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        lastKeyCode = keyCode;
        View currentFocus = getCurrentFocus();
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP: {
                // ── UP on the first row of items while focusArea == Items ──
                movingForward = false;
                // Example: items 0 to 4 form the first row, so UP from position 3 leaves the grid,
                // while UP from position 7 falls through to the default handling.
                if (focusArea == FocusArea.Items && selectedItemPosition < 5) {
                    MoviesAdapter adapter = moviesAdapter;

                    ViewGroup viewGroup = adapter.recyclerView;
                    if (viewGroup != null) {
                        // Stops the movie list container from taking focus while focus leaves the
                        // items.
                        viewGroup.setFocusable(false);
                    }
                    // The scroller is built once from the application context and kept on the
                    // adapter for later presses.
                    if (adapter.smoothScroller == null) {
                        Context ctx = adapter.context.getApplicationContext();
                        adapter.smoothScroller = new CenterSmoothScroller(ctx);
                    }
                    RecyclerView.SmoothScroller scroller = adapter.smoothScroller;

                    // Point the scroller at the adapter's current position
                    if (scroller != null) {
                        scroller.setTargetPosition(adapter.currentPosition);
                    }
                    RecyclerView categoriesRv = adapter.recyclerView;
                    if (categoriesRv != null) {
                        RecyclerView.LayoutManager lManager = categoriesRv.getLayoutManager();
                        if (lManager != null) {
                            // Scrolls the list back to the adapter's current position while the
                            // layout changes.
                            lManager.startSmoothScroll(scroller);
                        }
                    }
                    // … then set focusArea = Normal and trigger MotionLayout transitions
                    focusArea = FocusArea.Normal;
                    MotionLayout contentLayout = findViewById(R.id.contentLayout);
                    // With the start4-to-start3 transition set, starting at progress 0.1 and
                    // calling transitionToEnd animates the remaining 90 percent toward start3.
                    contentLayout.setTransition(R.id.start4, R.id.start3);
                    MotionLayout contentLayout2 = findViewById(R.id.contentLayout);
                    if (contentLayout2 != null) {
                        contentLayout2.setProgress(0.1f);
                    }
                    MotionLayout contentLayout3 = findViewById(R.id.contentLayout);
                    contentLayout3.transitionToEnd();

                    return true;
                }
                break;
            }


            case KeyEvent.KEYCODE_DPAD_DOWN: {
                movingForward = true;
                // Runs the same transition the other way, from progress 0.99 back to start4, a
                // state that resetFocusState counts as Items.
                if (focusArea == FocusArea.Normal) {
                    focusArea = FocusArea.Items;
                    MotionLayout contentLayout = findViewById(R.id.contentLayout);
                    contentLayout.setTransition(R.id.start4, R.id.start3);
                    MotionLayout contentLayout2 = findViewById(R.id.contentLayout);
                    if (contentLayout2 != null) {
                        contentLayout2.setProgress(0.99f);
                    }
                    MotionLayout contentLayout3 = findViewById(R.id.contentLayout);
                    contentLayout3.transitionToStart();

                   return true;
                }
                break;
            }


            case KeyEvent.KEYCODE_DPAD_LEFT:
                movingForward = false;
                // User pressed “left” → move into categories from the first column.

                if (selectedItemPosition % 5 == 0
                        && (focusArea == FocusArea.Normal || focusArea == FocusArea.Items)) {

                    focusCategories();
                    return true;

                } else if (focusArea == FocusArea.Categories
                        && categoriesAdapter != null
                        && categoriesAdapter.focusPosition > 3) {
                    return true;
                }
                break;

            case KeyEvent.KEYCODE_DPAD_RIGHT: {
                // User pressed “right” inside categories → leave them
                movingForward = true;
                // RIGHT from the categories returns focus to the items or the normal area,
                // whichever the content layout's state implies.
                if (focusArea == FocusArea.Categories) {
                    resetFocusState();
                    return true;
                }
                break;
            }


            case KeyEvent.KEYCODE_BACK: {
                // In Normal, Controls and Items, BACK only moves focus and returns false without
                // calling super; only Categories breaks out to the activity's default key
                // handling.
                switch (focusArea) {
                    case Normal:
                        focusCategories();
                        return false;
                    case Categories:
                        break;
                    case Controls:
                        // Leaving the controls pushes Normal to both adapters, then plays the
                        // start3-to-end3 transition backwards from 0.99 to start3.
                        focusArea = FocusArea.Normal;
                        moviesAdapter.setFocusArea(focusArea);
                        CategoriesAdapter adapter = categoriesAdapter;
                        if (adapter != null) {
                            adapter.setViewMode(focusArea);
                        }
                        MotionLayout contentLayout = findViewById(R.id.contentLayout);
                        contentLayout.setTransition(R.id.start3, R.id.end3);
                        MotionLayout contentLayout2 = findViewById(R.id.contentLayout);
                        if (contentLayout2 != null) {
                            contentLayout2.setProgress(0.99f);
                        }
                        MotionLayout contentLayout3 = findViewById(R.id.contentLayout);
                        contentLayout3.transitionToStart();
                        return false;
                    case Items:
                        focusCategories();
                        return false;
                    default:
                        // Every FocusArea constant has its own case, so this line is reached only
                        // if a constant is added without one.
                        throw new NoWhenBranchMatchedException();
                }
                break;
            }
        }


        return super.onKeyDown(keyCode,event);
    }

    // ─────────────────────────────────────────────────────────────────────────────
    // FILTER DIALOG
    // ─────────────────────────────────────────────────────────────────────────────
    public final void showFilterDialog(boolean filterItem) {
        MoviesViewModel vm = getMoviesViewModel();
        // The active flag is stored before the null check, so it is set even when no dialog
        // appears.
        vm.filterState.active = filterItem;

        // If no category is selected, we can’t show a filter at all
        if (selectedCategory == null) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with a null parent because the AlertDialog supplies its own container through
        // setView.
        View dialogView = inflater.inflate(
                R.layout.filter_layout_tv,
                null
        );

        // Create a new AlertDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        // Each call builds a new dialog and views, and the fields then point at the latest ones.
        filterDialog = builder.create();

        filterView = dialogView.findViewById(R.id.filter_View);
        filterContent = dialogView.findViewById(R.id.filterContent);

        filterView.setVisibility(View.VISIBLE);

        filterDialog.setOnShowListener(
                new OnDialogShowListener(this)
        );

        // Align to left and top of the screen
        Window window = filterDialog.getWindow();
        // Gravity is written into the window's attributes before show, so the dialog opens at the
        // top-start corner instead of centred.
        window.getAttributes().gravity = Gravity.START | Gravity.TOP;

        filterDialog.show();
    }
}
