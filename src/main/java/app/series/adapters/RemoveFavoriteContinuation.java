/*
 * Coroutine body that writes a series' current favourite flag to the FavoriteCategoryStore of the
 * view model, keyed by series id. create copies the captured view model and series onto a new
 * completion. invokeSuspend is the coroutine entry that performs the write. invoke performs the
 * same write directly without creating a continuation. The value stored is whatever
 * series.getFavorite() returns at run time, so the caller must update the model before launching.
 */
package app.series.adapters;

import com.velvenor.app.data.model.series.SeriesModel;
import com.velvenor.app.ui.series.SeriesViewModel;
import app.data.local.base.util.CoroutineUtils;
import com.velvenor.app.data.source.local.dao.FavoriteCategoryStore;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.velvenor.app.ui.series.SeriesViewModel$removeSeriesFromFavorites$1", f = "SeriesViewModel.kt", l = {}, m = "invokeSuspend")
public final
class RemoveFavoriteContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SeriesModel series;
    public final SeriesViewModel viewModel;

    // Arity 2 passed to SuspendLambda matches the two-argument Function2 this class implements.
    public RemoveFavoriteContinuation(SeriesViewModel model, SeriesModel seriesModel, Continuation<? super RemoveFavoriteContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = model;
        this.series = seriesModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each new coroutine run gets a fresh instance that shares the same view model and series
        // references.
        return (Continuation<Unit>) (Continuation) new RemoveFavoriteContinuation(this.viewModel, this.series, (Continuation) continuation);
    }

    // Runs the body directly instead of going through a new continuation
    @Override
    public Object invoke(Object obj, Object completion) {
        Continuation continuation = (Continuation) completion;
        SeriesViewModel viewModel = this.viewModel;
        SeriesModel series = this.series;
        // The context is fetched only when a completion is given, and the result is not used.
        if (continuation != null) {
            continuation.getContext();
        }
        Unit unit = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(unit);
        FavoriteCategoryStore favoriteCategoryStore = viewModel.favoriteStore;
        Integer seriesId = series.getSeriesId();
        // A series without an id makes checkNotNull throw a NullPointerException before the store
        // is touched.
        Intrinsics.checkNotNull(seriesId);
        favoriteCategoryStore.setFavorite(seriesId, series.getFavorite());
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // obj is the value the coroutine was resumed with, and it is passed to throwOnFailure
        // before any write.
        CoroutineUtils.throwOnFailure(obj);
        FavoriteCategoryStore favoriteCategoryStore = this.viewModel.favoriteStore;
        Integer seriesId = this.series.getSeriesId();
        Intrinsics.checkNotNull(seriesId);
        favoriteCategoryStore.setFavorite(seriesId, this.series.getFavorite());
        return Unit.INSTANCE;
    }
}
