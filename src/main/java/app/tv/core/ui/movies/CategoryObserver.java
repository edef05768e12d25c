/*
 * Observes the movie list of the selected category: each emission launches a main-dispatcher
 * coroutine that hands the list to the screen. The first non-empty list after a category switch
 * also loads the details of its first movie.
 */
package app.tv.core.ui.movies;

import androidx.lifecycle.Observer;

import com.velvenor.app.data.model.movie.MoviesModel;
import com.velvenor.app.ui.movies.MoviesActivity;
import com.velvenor.app.ui.movies.MoviesViewModel;

import app.data.local.base.util.CoroutineUtils;
import app.movies.ui.MoviesResponseCoroutine;

import kotlinx.coroutines.Dispatchers;

import java.util.List;

/**
 * Hands each list of the selected category to the poster grid. After a category change it also
 * loads the first movie's details into the panel.
 */
public final class CategoryObserver implements Observer<List<MoviesModel>> {
    public final MoviesActivity activity;

    public CategoryObserver(MoviesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(List<MoviesModel> list) {
        CoroutineUtils.launch(CoroutineUtils.scopeOf(Dispatchers.getMain()), null, 0, new MoviesResponseCoroutine(activity, list, null), 3, null);
        MoviesViewModel viewModel = activity.getMoviesViewModel();
        // An empty list leaves the flag set, so the first non-empty list that follows still loads
        // its first movie.
        if (viewModel.categoryChanged && !list.isEmpty()) {
            viewModel.categoryChanged = false;
            viewModel.loadMovieInfo(list.get(0));
        }
    }
}
