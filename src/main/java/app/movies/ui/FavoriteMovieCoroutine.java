package app.movies.ui;

import com.velvenor.app.data.source.local.dao.FavoriteCategoryStore;
import app.data.local.base.util.CoroutineUtils;
import com.velvenor.app.data.model.movie.MoviesModel;
import com.velvenor.app.ui.movies.MoviesViewModel;

import j.j_2;
import j.m.d_2;
import j.m.i.a.e_2;
import j.m.i.a.h_2;
import j.o.a.p;

import java.util.Objects;

/**
 * Writes a movie's favorite flag to the store by stream id. e and h run the same write.
 */
@e_2(
        c = "com.velvenor.app.ui.movies.MoviesViewModel$addMovieToFavorites$1",
        f = "MoviesViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class FavoriteMovieCoroutine extends h_2 implements p {
    public final MoviesViewModel viewModel;
    public final MoviesModel movie;

    @Override
    public Object e(Object scope, Object continuationObject) {
        d_2 continuation = (d_2) continuationObject;
        MoviesViewModel viewModel = this.viewModel;
        MoviesModel movie = this.movie;
        if (continuation!=null) continuation.c();
        j_2 unit = j_2.a;
        CoroutineUtils.throwOnFailure((Object)unit);
        FavoriteCategoryStore store = viewModel.store;
        Integer streamId = movie.getStreamId();
        // A null stream id throws here, before anything is written.
        Objects.requireNonNull(streamId);
        // The flag is stored as the model holds it; this coroutine never changes it.
        store.updateFavorite(streamId, movie.getFavorite());
        return unit;


    }

    @Override
    public final Object h(Object result) {
        // A failed result is rethrown before the store is written.
        CoroutineUtils.throwOnFailure(result);
        MoviesViewModel viewModel = this.viewModel;
        MoviesModel movie = this.movie;
            FavoriteCategoryStore store = viewModel.store;
            Integer streamId = movie.getStreamId();
            Objects.requireNonNull(streamId);
            store.updateFavorite(streamId, movie.getFavorite());
        return j_2.a;

    }

    @Override
    public final d_2<j_2> a( Object value,  d_2<?> completion) {
        // Builds a fresh instance for the same view model and movie with the new completion.
        return (d_2<j_2>) (d_2)(new FavoriteMovieCoroutine(this.viewModel, this.movie, (d_2) completion));
    }

    public FavoriteMovieCoroutine( MoviesViewModel viewModel,  MoviesModel movie,  d_2<? super FavoriteMovieCoroutine> completion) {
        super(2, (d_2) completion);
        this.viewModel = viewModel;
        this.movie = movie;
    }
}
