/*
 * Coroutine body that loads the details of the selected series. It reads the view model's series
 * id string, parses it, and stores the result of the favoriteStore lookup in the view model's
 * seriesDetail field. invoke makes a fresh instance through create, bound to the same view model,
 * and runs it straight away; the body does not suspend.
 */
package app.series.adapters;

import app.data.local.base.util.CoroutineUtils;
import com.velvenor.app.data.source.local.dao.FavoriteCategoryStore;
import com.velvenor.app.ui.series.SeriesViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(
        c = "com.velvenor.app.ui.series.SeriesViewModel$getSeriesById$1",
        f = "SeriesViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class LoadSeriesByIdTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SeriesViewModel model;

    @Override
    public final Object invokeSuspend(Object result) {
        SeriesViewModel model = this.model;
        // A failed resume result is rethrown, so no lookup runs after an error.
        CoroutineUtils.throwOnFailure(result);
        FavoriteCategoryStore store = model.favoriteStore;
        String seriesId = model.getSeriesId();
        // A null series id stops the task with an exception before parsing.
        Intrinsics.checkNotNull(seriesId);
        // seriesId must be a decimal integer string, otherwise parseInt throws
        // NumberFormatException. seriesDetail may end up null, which the check below allows for.
        model.seriesDetail = store.getSeriesById(Integer.parseInt(seriesId));
        if (model.seriesDetail != null) {
            new Integer(model.seriesDetail.getFavorite());
        }

        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each call makes a new instance, so launches keep separate state; only the view model
        // reference is shared.
        return (Continuation<Unit>) (Continuation) (new LoadSeriesByIdTask(this.model, (Continuation) completion));
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((LoadSeriesByIdTask) (Continuation) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public LoadSeriesByIdTask(SeriesViewModel model, Continuation<? super LoadSeriesByIdTask> completion) {
        super(2, (Continuation) completion);
        this.model = model;
    }
}
