/*
 * Coroutine body that saves a movie's favorite state through the view model's
 * FavoriteCategoryStore. create builds a new instance holding the same view model and movie for
 * each start. Both entry points read the stream id, require it to be non-null and call
 * updateFavorite with the movie's current favorite value, then return Unit.
 */
package app.movies.ui;

import com.velvenor.app.data.source.local.dao.FavoriteCategoryStore;
import app.data.local.base.util.CoroutineUtils;
import com.velvenor.app.data.model.movie.MoviesModel;
import com.velvenor.app.ui.movies.MoviesViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.Objects;

/**
 * Writes a movie's favorite flag to the store by stream id. invoke and invokeSuspend run the same write.
 */
@DebugMetadata(
        c = "com.velvenor.app.ui.movies.MoviesViewModel$addMovieToFavorites$1",
        f = "MoviesViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class FavoriteMovieCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MoviesViewModel viewModel;
    public final MoviesModel movie;

    @Override
    public Object invoke(Object scope, Object continuationObject) {
        Continuation continuation = (Continuation) continuationObject;
        if (continuation!=null) continuation.getContext();
        Unit unit = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(unit);
        FavoriteCategoryStore store = viewModel.store;
        Integer streamId = movie.getStreamId();
        // A movie without a stream id throws a NullPointerException here, before anything is
        // written.
        Objects.requireNonNull(streamId);
        // The favorite value is read when the body runs, not when the coroutine is built, so the
        // value the movie holds at that moment is saved.
        store.updateFavorite(streamId, movie.getFavorite());
        return unit;


    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
            FavoriteCategoryStore store = viewModel.store;
            Integer streamId = movie.getStreamId();
            Objects.requireNonNull(streamId);
            store.updateFavorite(streamId, movie.getFavorite());
        return Unit.INSTANCE;

    }

    @Override
    public final Continuation<Unit> create( Object value,  Continuation<?> completion) {
        // Each start gets a new instance carrying the same view model and movie, with completion
        // as its continuation.
        return (Continuation<Unit>) (Continuation)(new FavoriteMovieCoroutine(this.viewModel, this.movie, (Continuation) completion));
    }

    public FavoriteMovieCoroutine( MoviesViewModel viewModel,  MoviesModel movie,  Continuation<? super FavoriteMovieCoroutine> completion) {
        // Arity 2 matches the two-argument invoke of Function2.
        super(2, (Continuation) completion);
        this.viewModel = viewModel;
        this.movie = movie;
    }
}
