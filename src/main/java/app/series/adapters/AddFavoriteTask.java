package app.series.adapters;

import app.data.local.base.util.CoroutineUtils;
import com.velvenor.app.data.source.local.dao.FavoriteCategoryStore;
import com.velvenor.app.data.model.series.SeriesModel;
import com.velvenor.app.ui.series.SeriesViewModel;

/**
 * Coroutine body that stores the series' favorite flag under its series id.
 */
@j.m.i.a.e_2(
   c = "com.velvenor.app.ui.series.SeriesViewModel$addSeriesToFavorites$1",
   f = "SeriesViewModel.kt",
   l = {},
   m = "invokeSuspend"
)
public final class AddFavoriteTask extends j.m.i.a.h_2 implements j.o.a.p {
    public final SeriesViewModel model;
    // Held by reference, so the flag written is the one the model holds when the body runs, not at
    // launch.
    public final SeriesModel seriesModel;

    @Override
    public final Object h(Object result) {
        SeriesViewModel model = this.model;
        SeriesModel seriesModel = this.seriesModel;
        CoroutineUtils.throwOnFailure(result);
        FavoriteCategoryStore store = model.favoriteStore;
        // The store takes the id as an Integer. The model must carry one for the write to happen.
        Integer seriesId = seriesModel.getSeriesId();
        j.o.b.g_2.c(seriesId);
        store.setFavorite(seriesId, seriesModel.getFavorite());
        return j.j_2.a;
    }

    @Override
    public final j.m.d_2<j.j_2> a(Object value, j.m.d_2<?> completion) {
        return (j.m.d_2<j.j_2>) (j.m.d_2) (new AddFavoriteTask(this.model, this.seriesModel, (j.m.d_2) completion));
    }

    @Override
    public Object e(Object scope, Object completion) {
        return ((AddFavoriteTask) (j.m.d_2) this.a(scope, (j.m.d_2) completion)).h(j.j_2.a);
    }

    public AddFavoriteTask(SeriesViewModel model, SeriesModel seriesModel, j.m.d_2<? super AddFavoriteTask> completion) {
        super(2, (j.m.d_2) completion);
        this.model = model;
        this.seriesModel = seriesModel;
    }
}
