/*
 * Coroutine body that saves one series' favorite flag: it writes the series' favorite value under
 * its id through the view model's favoriteStore. invoke builds a fresh instance through create,
 * bound to the same view model and series, and runs invokeSuspend on it at once. The body never
 * suspends, so one call finishes the work.
 */
package app.series.adapters;

import app.data.local.base.util.CoroutineUtils;
import com.velvenor.app.data.source.local.dao.FavoriteCategoryStore;
import com.velvenor.app.data.model.series.SeriesModel;
import com.velvenor.app.ui.series.SeriesViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(
   c = "com.velvenor.app.ui.series.SeriesViewModel$addSeriesToFavorites$1",
   f = "SeriesViewModel.kt",
   l = {},
   m = "invokeSuspend"
)
public final class AddFavoriteTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SeriesViewModel model;
    public final SeriesModel seriesModel;

    @Override
    public final Object invokeSuspend(Object result) {
        SeriesViewModel model = this.model;
        SeriesModel seriesModel = this.seriesModel;
        // If the coroutine was resumed with a failure, this rethrows it, so nothing is written
        // after an error.
        CoroutineUtils.throwOnFailure(result);
        FavoriteCategoryStore store = model.favoriteStore;
        Integer seriesId = seriesModel.getSeriesId();
        // A series with no id stops here with an exception, before the store is touched.
        Intrinsics.checkNotNull(seriesId);
        store.setFavorite(seriesId, seriesModel.getFavorite());
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) (new AddFavoriteTask(this.model, this.seriesModel, (Continuation) completion));
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((AddFavoriteTask) (Continuation) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public AddFavoriteTask(SeriesViewModel model, SeriesModel seriesModel, Continuation<? super AddFavoriteTask> completion) {
        // The arity of 2 matches the two arguments that invoke takes: scope and completion.
        super(2, (Continuation) completion);
        this.model = model;
        this.seriesModel = seriesModel;
    }
}
